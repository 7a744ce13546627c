package com.dranenix.sdkdao.bean;

import java.io.Serializable;

public class NewsItemInfo implements Serializable {

    // The serial id the class had before hashCode was added, so lists cached earlier still read.
    private static final long serialVersionUID = -9129243420183501042L;

    /**
     * Two items are equal when their id values match, so list contains and remove find items by id
     * alone; hashCode is the id to match.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof NewsItemInfo) {
            NewsItemInfo info = (NewsItemInfo) o;
            return this.id == info.id;
        } else {
            // Against any other type this falls back to identity equality.
            return super.equals(o);
        }
    }

    @Override
    public int hashCode() {
        return id;
    }

    public String rownum;
    public String content;// 内容
    public int yn;
    public int sort;
    public String utime;
    public String keyword;
    public int plateId;
    public String ctime;
    public String rundown;// 简述
    public String title;// 中国公民享受国家规定的带薪年休假
    public int orationId;
    public int id;
    public String imgUrl;// 图片
    public String files_url_prefix;
}
