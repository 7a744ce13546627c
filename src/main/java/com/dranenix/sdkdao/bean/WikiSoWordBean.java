package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * One word of the wiki search history, stored with LitePal; updateTime orders the history.
 */
public class WikiSoWordBean extends BaseBean {

    private String word;
    /**
     * Has a setter but no getter, so ordering by it happens in database queries.
     */
    private long updateTime;

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
