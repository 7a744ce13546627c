// Stand-in for the Umeng social SDK: WeChat callback screen; written from this project's callers,
// not the vendor's code.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

/**
 * Screen WeChat would return to after a share or login. There is no WeChat result to handle, so it
 * closes at once.
 */
public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
