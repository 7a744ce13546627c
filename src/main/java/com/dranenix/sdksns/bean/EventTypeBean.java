/*
 * Carries one event: a type code, a post and two kinds of comment bean, each set and read through
 * plain accessors. SnsFragment reads only the post, matching it by id to update the praise and
 * comment counts of listed posts.
 */
package com.dranenix.sdksns.bean;

import com.dranenix.sdkdao.bean.CommentBean;
import com.dranenix.sdkdao.bean.CommentBean2;
import com.dranenix.sdkdao.bean.TieZiBean;

public class EventTypeBean {

    private int type;
    private TieZiBean tieZiBean;

    private CommentBean commentBean;

    private CommentBean2 commentBean2;

    public CommentBean getCommentBean() {
        return commentBean;
    }

    public void setCommentBean(CommentBean commentBean) {
        this.commentBean = commentBean;
    }

    public CommentBean2 getCommentBean2() {
        return commentBean2;
    }

    public void setCommentBean2(CommentBean2 commentBean2) {
        this.commentBean2 = commentBean2;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TieZiBean getTieZiBean() {
        return tieZiBean;
    }

    public void setTieZiBean(TieZiBean tieZiBean) {
        this.tieZiBean = tieZiBean;
    }
}
