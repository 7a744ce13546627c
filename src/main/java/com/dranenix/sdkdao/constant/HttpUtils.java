/*
 * Holds the backend request URLs and web page addresses as string constants. Every URL except
 * upload is built by appending a path to HOST_IN, and the pages shown in WebViews sit under
 * HOST_H5. Callers pass these constants straight to APIClient.postJson or to WebView loads. Some
 * constants are only prefixes, and the caller appends a query value to them.
 */
package com.dranenix.sdkdao.constant;

public class HttpUtils {

    private static final String HOST_IN = "https://app.example";
    /**
     * Base for the H5 pages from womantreat to shareUrl, so they follow HOST_IN if it changes.
     */
    private static final String HOST_H5 = HOST_IN + "/h5";
    public static final String getCirclelDis = HOST_IN + "/gmlb/circle/cdetail";//圈子课堂详情
    public static final String getColumnsAndHotWords = HOST_IN + "/gmlb/encyclopedias/getColumnsAndHotWords";//获取所有栏目和热点词汇
    public static final String getOrationsByPlateId = HOST_IN + "/gmlb/oration/getOrationsByPlateId";//根据版块id获取文章列表
    public static final String getOrationByOrationId = HOST_IN + "/gmlb/oration/getOrationByOrationId";//根据文章id获取详情
    public static final String getOrationsByUserId = HOST_IN + "/gmlb/oration/getOrationsByUserId";//获取用户发表的文章列表
    public static final String getOrationByKeyword = HOST_IN + "/gmlb/oration/getOrationByKeyword";//根据关键词获取文章
    public static final String search = HOST_IN + "/gmlb/encyclopedias/search";//搜索
    public static final String getAllPlates = HOST_IN + "/gmlb/oration/getAllPlates";//获取所有版块
    public static final String getTopPicturesByType = HOST_IN + "/gmlb/picture/getTopPicturesByType";//获取最热图片
    public static final String getLatestVersion = HOST_IN + "/gmlb/version/getLatestVersion";//获取最新的版本
    public static final String loginVerifyCode = HOST_IN + "/gmlb/loginVerifyCode";// 获取登录验证码
    public static final String registerVerifyCode = HOST_IN + "/gmlb/registerVerifyCode";// 获取注册验证码
    public static final String resetVerifyCode = HOST_IN + "/gmlb/resetVerifyCode";// 获取找回密码验证码
    public static final String login = HOST_IN + "/gmlb/login";// 登陆
    public static final String register = HOST_IN + "/gmlb/register";// 注册
    public static final String reset = HOST_IN + "/gmlb/reset";// 修改密码
    public static final String info = HOST_IN + "/gmlb/user/info";//个人资料

    public static final String circlecomment = HOST_IN + "/gmlb/circle/comment";//圈子评论

    public static final String circletopic = HOST_IN + "/gmlb/circle/topic";//圈子话题

    public static final String circlelist = HOST_IN + "/gmlb/circle/list";//圈子列表

    /**
     * The same endpoint both adds and removes a collection. NewsWebviewActivity picks the action
     * with the "style" field: 1 adds and 2 removes.
     */
    public static final String collection = HOST_IN + "/gmlb/Collect/record";//收藏

    /**
     * NewsWebviewActivity reads the "result" field of this reply as its collection flag.
     */
    public static final String collection_status = HOST_IN + "/gmlb/circle/myrecord";//获取收藏状态

    public static final String sendcomment = HOST_IN + "/gmlb/send/comment";//发布评论
    public static final String getTopicDetail = HOST_IN + "/gmlb/circle/getTopicDetail";//获取话题详情

    public static final String reply = HOST_IN + "/gmlb/circle/mycomment";//我的评论

    public static final String mypraise = HOST_IN + "/gmlb/circle/mypraise";//我的赞

    public static final String sendtopic = HOST_IN + "/gmlb/send/topic";//发布话题

    /**
     * The only URL with its own literal host instead of HOST_IN.
     */
    public static final String upload = "https://erp.example/upload";//上传

    public static final String sendreport = HOST_IN + "/gmlb/send/report";//发送举报

    public static final String encyclopediaslist = HOST_IN + "/gmlb/encyclopedias/list";//百科列表

    public static final String getMyCollection = HOST_IN + "/gmlb/encyclopedias/getMyCollection";//百科 我的收藏

    public static final String wikiDetailStatus = HOST_IN + "/gmlb/encyclopedias/isCollection";//百科详情收藏状态

    public static final String womantreat = HOST_H5 + "/womantreat.html";
    public static final String femaleInfo = HOST_H5 + "/femaleInfo.html";
    /**
     * NewsWebviewActivity appends "?id=" and the article id, giving for id 42 the address
     * newsDetail + "?id=42".
     */
    public static final String newsDetail = HOST_H5 + "/news.html";// 资讯
    /**
     * Ends with "topicId=", so a caller must append the topic id to get a usable link.
     */
    public static final String shareUrl = HOST_H5 + "/postdetail.html?topicId=";//分享地址
    /**
     * Used by NewsWebviewActivity.clickSave for type 1, the view count.
     */
    public static final String clickSave = HOST_IN + "/gmlb/statistic/clickSave";// 点击统计
    /**
     * Used by NewsWebviewActivity.clickSave for every type other than 1.
     */
    public static final String sharedSave = HOST_IN + "/gmlb/statistic/sharedSave";// 分享统计
    /**
     * Resolves to the same address as saveReport.
     */
    public static final String contentLaboratoryNum = HOST_IN + "/gmlb/saveReport";
    public static final String saveReport = HOST_IN + "/gmlb/saveReport";
    public static final String saveFeedback = HOST_IN + "/gmlb/saveFeedback";//意见反馈
}
