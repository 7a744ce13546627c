/*
 * Saved encyclopedia entry extending BaseBean. Its fields share names with WikiCitiaoBean's, but
 * it has no level1Id and no capital index, and values pass through the accessors unchanged.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

public class WikiCollection extends BaseBean {
    private int encyclopedias_disease_id;
    private String name;
    /**
     * Held as a String, unlike the int click_rate in WikiCitiaoBean, so copying a value between
     * the two classes needs a conversion.
     */
    private String click_rate;
    private String pinyin;
    private int second_column_id;

    public void setEncyclopedias_disease_id(int encyclopedias_disease_id) {
        this.encyclopedias_disease_id = encyclopedias_disease_id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setClick_rate(String click_rate) {
        this.click_rate = click_rate;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSecond_column_id(int second_column_id) {
        this.second_column_id = second_column_id;
    }

    public int getEncyclopedias_disease_id() {
        return encyclopedias_disease_id;
    }

    public String getName() {
        return name;
    }

    public String getClick_rate() {
        return click_rate;
    }

    public String getPinyin() {
        return pinyin;
    }

    public int getSecond_column_id() {
        return second_column_id;
    }
}
