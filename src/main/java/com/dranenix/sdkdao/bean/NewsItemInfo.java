package com.dranenix.sdkdao.bean;

import java.io.Serializable;

public class NewsItemInfo implements Serializable {

    /**
     * Two items are equal when their id values match, so list contains and remove find items by id
     * alone.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof NewsItemInfo) {
            NewsItemInfo info = (NewsItemInfo) o;
            return this.id == info.id;
        } else {
            // Against any other type this falls back to identity equality, and hashCode is not
            // overridden to match.
            return super.equals(o);
        }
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
