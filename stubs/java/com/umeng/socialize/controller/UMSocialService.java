// Stand-in for the Umeng social SDK: share controller; written from this project's callers,
// not the vendor's code.
package com.umeng.socialize.controller;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Share controller. It answers as a phone without the WeChat/QQ clients would: every share
 * starts and then completes with status 40002 (client not installed) for WeChat.
 */
public class UMSocialService {

    private static final int ST_CODE_CLIENT_NOT_INSTALLED = 40002;

    private final SocializeConfig config = new SocializeConfig();

    UMSocialService() {
    }

    public SocializeConfig getConfig() {
        return config;
    }

    /**
     * Shares a titled text with a link from the given activity. The listener gets onStart() and
     * then onComplete(WEIXIN, 40002, entity), synchronously on the calling thread.
     */
    public void openShare(Activity activity, String title, String text, String url,
                          SocializeListeners.SnsPostListener listener) {
        if (listener == null) {
            return;
        }
        // Shows no share board, unlike Umeng's controller, which lets the user pick a platform.
        listener.onStart();
        listener.onComplete(SHARE_MEDIA.WEIXIN, ST_CODE_CLIENT_NOT_INSTALLED, new SocializeEntity());
    }
}
