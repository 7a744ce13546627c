package com.dranenix.sdkdao.bean;

/**
 * A hot-word column of the wiki.
 */
public class HotWordInfo {
}
