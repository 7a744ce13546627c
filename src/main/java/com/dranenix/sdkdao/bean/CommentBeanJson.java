/*
 * Response wrapper extending BaseBean that carries a list of CommentBean items in result, which
 * stays null until set.
 */
package com.dranenix.sdkdao.bean;

import com.dranenix.libbase.template.BaseBean;

import java.util.ArrayList;

public class CommentBeanJson extends BaseBean{
    private ArrayList<CommentBean> result;

        public ArrayList<CommentBean> getResult() {
                return result;
        }

        public void setResult(ArrayList<CommentBean> result) {
                this.result = result;
        }
}
