package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * A news plate (a column of articles): its id, sent as plateId, and the name shown on its tab.
 */
public class NewsPlateBean extends BaseBean {

    private int id;
    private String name;

    /**
     * The empty constructor keeps creation without arguments possible.
     */
    public NewsPlateBean() {
    }

    /**
     * The only way to give a plate values in code, as there are no setters.
     */
    public NewsPlateBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
