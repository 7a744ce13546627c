/*
 * Inherits all behaviour from WXCallbackActivity, adding no members of its own.
 */
package com.dranenix.youkadan.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
