package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * Whether the user has collected a thing: result "1" collected, "0" not; isCollection says the same.
 */
public class CollectionStatusBean extends BaseBean {

    public String result;
    public boolean isCollection;
}
