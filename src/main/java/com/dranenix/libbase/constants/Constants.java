/*
 * Holds shared string constants for the app: keys for saved user state, intent extra keys,
 * version-type flags, and two lookup tables keyed by screen class name or action key. PAGE_MAP
 * gives each key a Chinese display name and PAGE_CODE gives the same key a numeric code stored as
 * a string, so code that records a page can look up both with one key. Every field is static but
 * not final, so these are shared values that any code could reassign, not compile-time constants.
 */
package com.dranenix.libbase.constants;

import java.util.HashMap;
import java.util.Map;

public class Constants {

    /**
     * Key strings used by the code that saves and reads user state; the spelling must match what
     * was stored earlier, or values saved before are not found.
     */
    public static String spKeyForUserBean = "userBean";
    public static String spKeyForIsLogin = "isLogin";
    public static String spKeyForUserId = "userId";

    public static String PROJECT_NAME = "GUIMI";
    public static String SP_NOW_TIWEN = "NOW_TIWEN";
    public static String SP_NOW_DIANLIANG = "NOW_DIANLIANG";
    public static String spKeyForJPushFlag = "JPushFlag";
    public static String spKeyForCheckUpdate = "checkUpdateDate";
    public static String spKeyForHasNewVersion = "hasNewVersion";
    public static String spKeyForNewsPlateKey = "news_plate_key";

    /**
     * Intent extras from the self-check to its result screen: the advice text and the diseases.
     */
    public static String key_diagnose_advice = "diagnose_advice";
    public static String key_diagnose_disease = "diagnose_disease";



    /**
     * Version-type flags are compared as strings, so a caller must test against these exact
     * values, for example "0".equals(type), rather than parse a number.
     */
    public static String VERSION_TYPE_NEEDED = "0";
    public static String VERSION_TYPE_NOT_NEEDED = "1";

    //页面对应的名称
    public static Map<String, String> PAGE_MAP = new HashMap<String, String>() {
        {
            put("MainActivity", "启动");
            put("WelcomeActivity", "欢迎页");
            put("RegisterActivity", "注册");   //注册
            put("LoginActivity", "登录");   //登录
            put("QuickLoginActivity", "快捷登录");   //快捷登录
            put("FindPasswordActivity", "找回密码");   //找回密码
            put("CompleteBabyInforActivity", "完善宝宝信息");
            put("SidebarNavigationDrawerActivity", "首页");
            put("CareSettingActivity", "看护设置");
            put("AccountSettingActivity", "账户设置");
            put("ResetPasswordActivity", "重置密码");
            put("AdviceFeedbackActivity", "意见反馈");
            put("AboutUsActivity", "关于我们");
            put("LookRecordActivity", "看护记录列表");
            put("HotRecordActivity", "看护处理");
            put("HotDealActivity", "健康贴士列表");
            put("ShareWebviewActivity", "健康贴士详情");
            put("BbsActivity", "广场");
            put("QuesWebviewActivity", "问题");
            put("SidebarDrawerFragment", "侧导航设置");   //侧导航
            put("currentversion", "当前版本");
            put("addtreat", "手动添加");
            put("alerttreat", "弹出处理");
            put("share", "分享");
            put("allquestion", "诊播室");   //诊播室
            put("myquestion", "我的提问");   //我的提问
            put("help", "帮助");   //帮助
            put("agreement", "注册协议");   //注册协议
        }
    };

    //添加页面对应的编号
    public static Map<String, String> PAGE_CODE = new HashMap<String, String>() {
        {
            put("MainActivity", "1");   //启动页
            put("WelcomeActivity", "2");   //欢迎页
            put("RegisterActivity", "3");   //注册页
            put("LoginActivity", "4"); //登录页
            put("QuickLoginActivity", "5");   //快捷登录页
            put("FindPasswordActivity", "6");   //找回密码页

            put("CompleteBabyInforActivity", "7");   //完善宝宝信息页
            put("SidebarNavigationDrawerActivity", "8");   //首页
            put("SidebarDrawerFragment", "9");   //侧导航设置区域

            put("CareSettingActivity", "10");   //看护设置页
            put("AccountSettingActivity", "11");   //账户设置页
            put("ResetPasswordActivity", "12");   //重置密码页
            put("AdviceFeedbackActivity", "13");   //意见反馈页
            put("AboutUsActivity", "14");   //关于我们
            put("currentversion", "15");   //当前版本
            put("LookRecordActivity", "16");   //看护记录
            put("HotRecordActivity", "17");   //看护处理
            put("addtreat", "18");   //手动添加
            put("alerttreat", "19");   //弹出处理
            put("HotDealActivity", "20");   //健康贴士列表
            put("ShareWebviewActivity", "21");   //健康贴士详情
            put("share", "22");   //分享
            put("BbsActivity", "23");   //广场
            put("allquestion", "24");   //诊播室
            put("myquestion", "25");   //我的提问
            put("QuesWebviewActivity", "26");   //问题
            put("help", "27");   //帮助
            put("agreement", "28");   //注册协议


        }
    };

    public Constants() {

    }
}
