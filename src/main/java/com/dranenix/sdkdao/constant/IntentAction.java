/*
 * Maps screens to the intent action strings used to start them, so a caller can open an activity
 * in another module without a compile-time reference to its class. Each value is a fully qualified
 * activity class name. An implicit intent only resolves if the target activity declares that
 * string as an intent-filter action.
 */
package com.dranenix.sdkdao.constant;

public class IntentAction {
    /***
     * 登录
     */
    public static final String Login = "com.dranenix.libbase.activity.LoginActivity";
    /**
     * 图片浏览
     */
    public static final String BigPictureView = "com.dranenix.libbase.activity.ViewPagerActivity";
    /**
     * 广告网页
     */
    public static final String BannerWebActivity = "com.dranenix.libbase.activity.BannerWebViewActivity";
    /**
     * 圈子课堂详情页
     */
    public static final String SnSDisActivity = "com.dranenix.sdksns.SNSDisActivity";
    /**
     * 资讯页面
     */
    public static final String NewsDetail = "com.dranenix.sdknews.activity.NewsWebviewActivity";

    /**
     * Same action string as SnSDisActivity, so both open the same screen.
     */
    public static final String TIZIDIS = "com.dranenix.sdksns.SNSDisActivity";
    /**
     * 百科详情
     */
    public static final String WikiDetails = "com.dranenix.sdkwiki.activity.WikiDetailsActivity";
    /**
     * 圈子大分类页面
     */
    public static String OnecClassSnsActivity = "com.dranenix.sdksns.OneClassActivity";
    /**
     * 消息界面
     */
    public static final String MyReply = "com.dranenix.sdkuser.activity.MyReplyActivity";

}
