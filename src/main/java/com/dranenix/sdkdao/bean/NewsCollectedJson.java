/*
 * Response wrapper extending BaseBean that holds collected news items as a NewsItemInfo list under
 * orations, null until set.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.ArrayList;

public class NewsCollectedJson extends BaseBean {
    
    private ArrayList<NewsItemInfo> orations;

    public ArrayList<NewsItemInfo> getOrations() {
        return orations;
    }

    public void setOrations(ArrayList<NewsItemInfo> orations) {
        this.orations = orations;
    }
}
