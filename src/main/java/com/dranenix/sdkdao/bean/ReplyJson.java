/*
 * Response wrapper extending BaseBean that carries a list of ReplyBean items in result, which
 * stays null until set.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.ArrayList;

public class ReplyJson extends BaseBean {
    private ArrayList<ReplyBean> result;

        public ArrayList<ReplyBean> getResult() {
                return result;
        }

        public void setResult(ArrayList<ReplyBean> result) {
                this.result = result;
        }
}
