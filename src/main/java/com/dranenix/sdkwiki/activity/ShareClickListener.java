/*
 * On a tap, counts an event and shares a fixed title, text and page link through the activity's
 * share helper. The result callback turns one status code into a toast and ignores every other
 * outcome.
 */
package com.dranenix.sdkwiki.activity;

import android.view.View;

import com.dranenix.libbase.utils.ToastUtils;
import com.dranenix.libbase.utils.TongJiUtil;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * The self-check result's share button: shares the self-check page; a missing client app is
 * told.
 */
class ShareClickListener implements View.OnClickListener {

    private final DiagnoseResultActivity activity;

    ShareClickListener(DiagnoseResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Counted on every tap, before the share starts and whether or not it succeeds.
        TongJiUtil.onEvent(activity, 18);
        activity.share.share("【健康宝】", "我正在“健康宝app”使用女性健康自测功能，你也来测测吧。",
                "http://app.example/h5/womantreat.html", new SocializeListeners.SnsPostListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity) {
                        // Only status 40002 gives a toast, which names the platform by its enum
                        // name; any other code is ignored.
                        if (stCode == 40002) {
                            ToastUtils.showToast(activity, "您还没有安装" + platform.name());
                        }
                    }
                });
    }
}
