/*
 * Holds one circle as plain get/set pairs with no checks, so the fields stay 0 or null until a
 * setter runs.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

/**
 * A circle of the community: its title, description and number of topics.
 */
public class CirclBean extends BaseBean {

    /**
     * The id is a numeric int here, unlike the String id of CommentBean.
     */
    private int id;
    private String title;
    private String content;
    /**
     * A plain int, so a missing value reads 0 rather than null.
     */
    private int quantity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }
}
