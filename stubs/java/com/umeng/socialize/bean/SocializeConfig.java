// Stand-in for the Umeng social SDK: share configuration; written from this project's callers,
// not the vendor's code.
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

/**
 * Configuration of a share controller. No single-sign-on handler is ever registered.
 */
public class SocializeConfig {

    /** Returns the SSO handler for an activity request code; always null here. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        return null;
    }
}
