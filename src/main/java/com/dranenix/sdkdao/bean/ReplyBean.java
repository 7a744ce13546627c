/*
 * Holds a reply notice as get/set pairs in two groups: the reply itself, and the topic it belongs
 * to with that topic's counts and images. No method derives one field from another, so each getter
 * returns exactly the value that was last set on that field.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * A reply to one of the user's topics or comments, with the topic it belongs to.
 */
public class ReplyBean extends BaseBean {

    /**
     * style and type are plain ints, so an absent value reads 0, not null.
     */
    private int style;
    private String userName;
    private String utime;
    private String comContent;
    private String comImgUrl;
    private int type;
    private String title;
    private String content;
    /**
     * topicId is an int while the topic's counts are Integer, so a missing id reads 0 but a
     * missing count reads null.
     */
    private int topicId;
    private String topicCtime;
    /**
     * topicContent has a getter but no setter, so within this class it is only read; it stays null
     * unless the field is filled by some means other than these setters.
     */
    private String topicContent;
    /**
     * classic, praise and comment are boxed Integers and may be null; unboxing one, as in
     * getPraise() + 1, would throw a NullPointerException.
     */
    private Integer classic;
    private Integer praise;
    private Integer comment;
    private String topicImgUrl;
    private String imgUrls;

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUtime() {
        return utime;
    }

    public void setUtime(String utime) {
        this.utime = utime;
    }

    public String getComContent() {
        return comContent;
    }

    public void setComContent(String comContent) {
        this.comContent = comContent;
    }

    public String getComImgUrl() {
        return comImgUrl;
    }

    public void setComImgUrl(String comImgUrl) {
        this.comImgUrl = comImgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }

    public String getTopicCtime() {
        return topicCtime;
    }

    public void setTopicCtime(String topicCtime) {
        this.topicCtime = topicCtime;
    }

    public String getTopicContent() {
        return topicContent;
    }

    public Integer getClassic() {
        return classic;
    }

    public void setClassic(Integer classic) {
        this.classic = classic;
    }

    public Integer getPraise() {
        return praise;
    }

    public void setPraise(Integer praise) {
        this.praise = praise;
    }

    public Integer getComment() {
        return comment;
    }

    public void setComment(Integer comment) {
        this.comment = comment;
    }

    public String getTopicImgUrl() {
        return topicImgUrl;
    }

    public void setTopicImgUrl(String topicImgUrl) {
        this.topicImgUrl = topicImgUrl;
    }

    public String getImgUrls() {
        return imgUrls;
    }

    public void setImgUrls(String imgUrls) {
        this.imgUrls = imgUrls;
    }
}
