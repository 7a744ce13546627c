// Stand-in for the Umeng social SDK: listener types; written from this project's callers,
// not the vendor's code.
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

/**
 * Holder of the share listener interface.
 */
public final class SocializeListeners {

    private SocializeListeners() {
    }

    /**
     * Told when a share starts and how it ended. stCode 200 is success, 40002 means the
     * platform's client app is not installed.
     */
    public interface SnsPostListener {
        void onStart();

        void onComplete(SHARE_MEDIA platform, int stCode, SocializeEntity entity);
    }
}
