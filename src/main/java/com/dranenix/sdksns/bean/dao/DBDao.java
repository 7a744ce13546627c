/*
 * Static LitePal queries over the local post, banner and circle tables. Each method calls
 * DataSupport directly, so nothing is kept between calls.
 */
package com.dranenix.sdksns.bean.dao;

import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.sdkdao.bean.CirclBean;
import com.dranenix.sdkdao.bean.TieZiBean;

import java.util.List;

import org.litepal.crud.DataSupport;

//数据库相关的工具类
public class DBDao {

    //获取本地的帖子列表（最多10条），cId 为 "0" 时不分圈子
    public static List<TieZiBean> getTieZiList(String cId) {
        // With cId "0" no where clause applies, so up to ten posts from any circle come back. Any
        // other value is bound as the circleId parameter.
        return "0".equals(cId) ? DataSupport.limit(10).find(TieZiBean.class)
                : DataSupport.where("circleId=?", cId).limit(10).find(TieZiBean.class);
    }

    //获取所有轮播图数据
    public static List<BannerBean> getAllBanner() {
        return DataSupport.findAll(BannerBean.class);
    }

    //删除所有轮播图数据
    public static void deleAllBanner() {
        DataSupport.deleteAll(BannerBean.class);
    }

    //获取指定id的小组信息
    public static List<CirclBean> getCirclDis(int cid) {
        // The int id becomes a string because where() takes string arguments. With limit(1) the
        // list holds zero or one circle.
        return DataSupport.where("id=?", String.valueOf(cid)).limit(1)
                .find(CirclBean.class);
    }
}
