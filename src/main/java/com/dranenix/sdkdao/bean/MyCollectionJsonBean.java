package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * Whether the user collected a topic: result "1" yes, "0" no.
 */
public class MyCollectionJsonBean extends BaseBean {

    /**
     * Text, not a number: compare with "1" as a string.
     */
    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
