package com.dranenix.libbase.umeng;

import android.app.Activity;

import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

/**
 * Shares a page from a screen through the Umeng share service.
 */
public class UmengShare {

    private final Activity activity;
    private final UMSocialService controller;

    public UmengShare(Activity activity) {
        this.activity = activity;
        // One service per UmengShare, looked up under ConsUmeng.DESCRIPTOR.
        this.controller = UMServiceFactory.getUMSocialService(ConsUmeng.DESCRIPTOR);
    }

    public UMSocialService getController() {
        return controller;
    }

    /** Shares title, text and link; the listener hears how it went. */
    public void share(String title, String text, String url, SocializeListeners.SnsPostListener listener) {
        // Opens the share panel over the activity given at construction.
        controller.openShare(activity, title, text, url, listener);
    }
}
