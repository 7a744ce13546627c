package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.ArrayList;

/**
 * One page of topics under the key result, with the count of all topics in resultCount.
 */
public class TieZiJson extends BaseBean {
    /**
     * Null until filled.
     */
    private ArrayList<TieZiBean> result;
    /**
     * Counts all topics, so it can exceed the size of this page's result.
     */
    private int resultCount;

    public ArrayList<TieZiBean> getResult() {
        return result;
    }

    public int getResultCount() {
        return resultCount;
    }
}
