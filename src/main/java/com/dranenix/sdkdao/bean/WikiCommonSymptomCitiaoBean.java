package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * A wiki entry related to a common symptom, known by its name.
 */
public class WikiCommonSymptomCitiaoBean extends BaseBean {
    private String name;

    public String getName() {
        return name;
    }
}
