/*
 * Groups the string constants for social sharing setup: a descriptor plus the app keys, secrets
 * and ids for Renren, QZone and Weixin. They are static final String literals, so the compiler
 * copies their values into any class that reads them.
 */
package com.dranenix.libbase.umeng;

public class ConsUmeng {
    public static final String DESCRIPTOR = "com.umeng.share";
    public static final String Renren_APPKEY = "YOUR_RENREN_APPKEY";
    public static final String Renren_Secretkey = "YOUR_RENREN_SECRETKEY";
    public static final String Renren_ID = "YOUR_RENREN_ID";
    public static final String QZONE_APPID = "YOUR_QZONE_APPID";
    public static final String QZONE_APPKEY = "YOUR_QZONE_APPKEY";
    public static final String Weixin_APPID = "YOUR_WEIXIN_APPID";
    public static final String Weixin_SECRET = "YOUR_WEIXIN_SECRET";
}
