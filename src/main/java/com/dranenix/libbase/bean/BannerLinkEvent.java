/*
 * Holds six text fields, each written and read only through its own setter and getter, with no
 * parsing or checks; a field never set stays null.
 */
package com.dranenix.libbase.bean;

/**
 * A tapped banner's link, read from its linkUrl, for the main screen to route.
 */
public class BannerLinkEvent {

    private String uid;
    private String column;
    private String topicId;
    private String id;
    private String title;
    /**
     * The link as it was given, kept next to the parts taken from it, so the receiver can still
     * use it whole.
     */
    private String linkUrl;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getColumn() {
        return column;
    }

    public void setColumn(String column) {
        this.column = column;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
