/*
 * Holds one reply with the same author name, text, creation time and style code as CommentBean,
 * but it carries no id, user id or image of its own.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * A reply to a comment.
 */
public class CommentBean2 extends BaseBean {

    private String uname;
    private String content;
    private String ctime;
    /**
     * The same int style code as in CommentBean; it defaults to 0.
     */
    private int style;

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

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
