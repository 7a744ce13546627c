package com.dranenix.sdkdao.bean;

/**
 * A line of text under a self-check question.
 */
public class TipsBean {
}
