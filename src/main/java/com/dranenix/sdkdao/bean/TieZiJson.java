package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;
import java.util.ArrayList;

/**
 * A page of topics under the key result, with the number of topics in all (resultCount).
 */
public class TieZiJson extends BaseBean {

    private ArrayList<TieZiBean> result;
    private int resultCount;

    public ArrayList<TieZiBean> getResult() {
        return result;
    }

    public void setResult(ArrayList<TieZiBean> result) {
        this.result = result;
    }

    public int getResultCount() {
        return resultCount;
    }

    public void setResultCount(int resultCount) {
        this.resultCount = resultCount;
    }
}
