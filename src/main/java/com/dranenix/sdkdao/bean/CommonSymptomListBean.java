package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.List;

/**
 * A category of common symptoms (a tab) with its symptoms.
 */
public class CommonSymptomListBean extends BaseBean {
    /**
     * The tab's title. Neither field has a setter.
     */
    private String name;
    /**
     * Null until filled from outside this class.
     */
    private List<WikiCommonSymptomBean> list;

    public String getName() {
        return name;
    }

    public List<WikiCommonSymptomBean> getList() {
        return list;
    }
}
