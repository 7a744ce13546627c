package com.dranenix.sdkdao.bean;

import java.io.Serializable;

/**
 * A line of text under a self-check question: a medical term and its explanation.
 */
public class TipsBean implements Serializable {
    /**
     * title is the term and content its explanation; neither has a setter.
     */
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
