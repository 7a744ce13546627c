package com.dranenix.libbase.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * One banner: its picture and the link a tap follows.
 */
public class BannerBean extends BaseBean {

    /**
     * Both fields stay null until they are set.
     */
    private String imgUrl;
    private String linkUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
