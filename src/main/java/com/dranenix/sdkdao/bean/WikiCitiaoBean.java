/*
 * Encyclopedia entry read through accessors. The only derived value is getCapitalIndex, which
 * turns the pinyin into a single upper-case index letter or "#".
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

public class WikiCitiaoBean extends BaseBean {
    private int click_rate;
    private int encyclopedias_disease_id;
    private String name;
    private String pinyin;
    private int second_column_id;
    private int level1Id;

    public int getClick_rate() {
        return click_rate;
    }

    public void setClick_rate(int click_rate) {
        this.click_rate = click_rate;
    }

    public int getEncyclopedias_disease_id() {
        return encyclopedias_disease_id;
    }

    public void setEncyclopedias_disease_id(int encyclopedias_disease_id) {
        this.encyclopedias_disease_id = encyclopedias_disease_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPinyin() {
        return pinyin;
    }
    // First letter of the pinyin in upper case, "#" if it is not A-Z
    public String getCapitalIndex() {
        if (pinyin == null || pinyin.isEmpty()) {
            return "#";
        }
        // Takes one UTF-16 char and upper-cases it using the device's default locale, so under a
        // Turkish locale an initial i becomes İ, which falls outside the range below.
        String index = pinyin.substring(0,1).toUpperCase();
        char c = index.charAt(0);
        // Codes 65 to 90 are 'A' to 'Z'. For example, "guanjie" gives "G", while "3d" or a leading
        // Chinese character gives "#".
        if (c < 65 || c >90){
            index = "#";
        }
        return index;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public int getSecond_column_id() {
        return second_column_id;
    }

    public void setSecond_column_id(int second_column_id) {
        this.second_column_id = second_column_id;
    }

    public int getLevel1Id() {
        return level1Id;
    }

    public void setLevel1Id(int level1Id) {
        this.level1Id = level1Id;
    }
}
