/*
 * Reports one analytics event through MobclickAgent.onEvent, picking the event ID from a fixed
 * table of integer codes 0 to 24. The class holds no state, and each call sends at most one event
 * with the caller's context.
 */
package com.dranenix.libbase.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

public class TongJiUtil {

    /**
     * 按编号上报统计事件
     */
    public static void onEvent(Context context, int action) {

        // A code outside 0 to 24 matches no case, so the call returns without reporting anything
        // and without any error. Callers get no sign that they passed a wrong number.
        switch (action) {
            // Codes follow the alphabetical order of the event IDs, so 0 sends the first ID in
            // that order and 24 the last. Changing which ID a number sends changes what every
            // caller passing that number reports.
            case 0:
                // The string is sent as the event ID exactly as written. Changing its spelling
                // reports under a different event rather than renaming this one.
                MobclickAgent.onEvent(context, "communityAdClickRate");//点击广告率
                break;
            case 1:
                MobclickAgent.onEvent(context, "communityConsultDetailCollect");//常见社区详情中收藏
                break;
            case 2:
                MobclickAgent.onEvent(context, "communityConsultDetailShare");//常见社区详情中分享
                break;
            case 3:
                MobclickAgent.onEvent(context, "communityNewTopicAnonymity");//社区新帖子匿名
                break;
            case 4:
                MobclickAgent.onEvent(context, "consultingChecking");//我的资讯没有大家查阅的页面
                break;
            case 5:
                MobclickAgent.onEvent(context, "consultingDetailCollection");//我的资讯详情收藏
                break;
            case 6:
                MobclickAgent.onEvent(context, "consultingDetailShare");//我的资讯详情中分享
                break;
            case 7:
                MobclickAgent.onEvent(context, "consultingDisease");//我的资讯疾病
                break;
            case 8:
                MobclickAgent.onEvent(context, "consultingMotherhood");//我的资讯分类进入某一列表
                break;
            case 9:
                MobclickAgent.onEvent(context, "currentVersion");//定位当前版本
                break;
            case 10:
                MobclickAgent.onEvent(context, "evaluateUs");//设置条评价我们
                break;
            case 11:
                MobclickAgent.onEvent(context, "feedbackCount");//意见反馈
                break;
            case 12:
                MobclickAgent.onEvent(context, "myCollections");//我的收藏首页
                break;
            case 13:
                MobclickAgent.onEvent(context, "myCollectionsReading");//我的收藏疾病百科查阅
                break;
            case 14:
                MobclickAgent.onEvent(context, "myCollectionsTopics");//我的收藏社区话题查阅
                break;
            case 15:
                MobclickAgent.onEvent(context, "myCollectionsWiki");//我的收藏疾病百科查阅
                break;
            case 16:
                MobclickAgent.onEvent(context, "myTopicReplyLIst");//我评论的话题列表
                break;
            case 17:
                MobclickAgent.onEvent(context, "myTopicsList");//我的话题列表
                break;
            case 18:
                MobclickAgent.onEvent(context, "selfDiagnoseShare");//自我诊断分享结果
                break;
            case 19:
                MobclickAgent.onEvent(context, "selfDiagnoseToCommunityCircle");//自我诊断点击相关社区话题
                break;
            case 20:
                MobclickAgent.onEvent(context, "selfDiagnoseToConsulting");//自我诊断点击引申阅读
                break;
            case 21:
                MobclickAgent.onEvent(context, "selfDiagnoseToWiki");//自我诊断点击相关健康常识
                break;
            case 22:
                MobclickAgent.onEvent(context, "wikiItemDetail");//常见健康详情查阅
                break;
            case 23:
                MobclickAgent.onEvent(context, "wikiTiemDetailCollect");//常见健康详情中收藏操作
                break;
            // Code 24 is the highest. A new event needs its own case here and callers that pass
            // its number.
            case 24:
                MobclickAgent.onEvent(context, "wikiTtemDetailShare");//常见健康详情中分享
                break;

        }


    }
}
