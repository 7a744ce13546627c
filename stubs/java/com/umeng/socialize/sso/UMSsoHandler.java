// Stand-in for the Umeng social SDK: single-sign-on handler; written from this project's callers,
// not the vendor's code.
package com.umeng.socialize.sso;

import android.content.Intent;

/**
 * Would finish a platform login from onActivityResult. No login ever happens, so it does nothing.
 */
public class UMSsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
