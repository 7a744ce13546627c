/*
 * Looks up local posts whose id column equals topicId and caps the list at ten rows.
 */
package com.dranenix.sdksns.bean.dao;

import com.dranenix.sdkdao.bean.TieZiBean;

import java.util.List;

import org.litepal.crud.DataSupport;

//本地的帖子 数据表相关处理需要
public class TieZiDao {
    public static List<TieZiBean> getTieZiList(String topicId) {
        return DataSupport.where("id=?", topicId).limit(10).find(TieZiBean.class);
    }
}
