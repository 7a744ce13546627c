/*
 * Holds one symptom as a read-only view: the class has only getters and no constructor that takes
 * values, so its fields change only by means outside its methods.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.List;

/**
 * One common symptom: its category, name, explanation and the related wiki entries.
 */
public class WikiCommonSymptomBean extends BaseBean {
    private String parentName;
    private String name;
    private String content;
    /**
     * This is null until filled, so check it before iterating.
     */
    private List<WikiCommonSymptomCitiaoBean> entry;

    public String getParentName() {
        return parentName;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public List<WikiCommonSymptomCitiaoBean> getEntry() {
        return entry;
    }
}
