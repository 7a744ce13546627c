// Stand-in for the Umeng social SDK: share platforms; written from this project's callers,
// not the vendor's code.
package com.umeng.socialize.bean;

/**
 * Platforms a share can go to. Callers only read {@code name()}; the constants are the platforms
 * ConsUmeng holds keys for.
 */
public enum SHARE_MEDIA {
    /**
     * Umeng's enum lists many more platforms, such as SINA.
     */
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    RENREN
}
