/*
 * Bundles a list of WikiCitiaoBean entries, a list of WikiCategoryBean columns and a level1Id
 * number. Each value passes through its accessor unchanged, and both lists stay null until set.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.List;

public class WikiListBean extends BaseBean {

    private List<WikiCitiaoBean> diseases;

    private List<WikiCategoryBean> secondColumns;

    /**
     * This is held apart from the level1Id on each WikiCitiaoBean and defaults to 0 when not set.
     */
    private int level1Id;

    public List<WikiCitiaoBean> getDiseases() {
        return diseases;
    }

    public void setDiseases(List<WikiCitiaoBean> diseases) {
        this.diseases = diseases;
    }

    public List<WikiCategoryBean> getSecondColumns() {
        return secondColumns;
    }

    public void setSecondColumns(List<WikiCategoryBean> secondColumns) {
        this.secondColumns = secondColumns;
    }

    public int getLevel1Id() {
        return level1Id;
    }

    public void setLevel1Id(int level1Id) {
        this.level1Id = level1Id;
    }
}
