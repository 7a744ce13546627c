package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * Whether the user has collected a thing: result "1" or "0", and the same as a boolean.
 */
public class CollectionStatusBean extends BaseBean {

    public String result;

    /**
     * A public field beside result; nothing here keeps the two in step.
     */
    public boolean isCollection;
}
