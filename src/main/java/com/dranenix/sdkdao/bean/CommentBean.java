/*
 * Holds one comment as get/set pairs: author, text, creation time, an image URL, a style code, a
 * count and a nested list of CommentBean2 replies. commentCount and the coms list are set
 * independently, so the list may hold fewer replies than the count says, and nothing here keeps
 * the two in step.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;
import java.util.List;

/**
 * A comment on a topic, with its first replies.
 */
public class CommentBean extends BaseBean {

    /**
     * The id is a String, while CirclBean uses an int id and ReplyBean an int topicId.
     */
    private String id;
    private String userId;
    private String uname;
    private String content;
    private String ctime;
    private String imgUrl;
    private int style;
    private int commentCount;
    /**
     * This stays null until setComs runs, so callers of getComs must allow for null as well as an
     * empty list.
     */
    private List<CommentBean2> coms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCtime() {
        return ctime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public List<CommentBean2> getComs() {
        return coms;
    }

    public void setComs(List<CommentBean2> coms) {
        this.coms = coms;
    }
}
