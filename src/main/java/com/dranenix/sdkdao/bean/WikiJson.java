/*
 * Response wrapper extending BaseBean that carries a list of WikiCitiaoBean entries in result,
 * null until set.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.ArrayList;

public class WikiJson extends BaseBean {
    private ArrayList<WikiCitiaoBean> result;

    public ArrayList<WikiCitiaoBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<WikiCitiaoBean> result) {
        this.result = result;
    }
}
