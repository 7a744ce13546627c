/*
 * A BaseActivity subclass that returns layout id 0 from setContentView and sets up no views.
 */
package com.dranenix.sdksns;

import android.os.Bundle;

import com.dranenix.libbase.template.BaseActivity;

public class SNSActivity extends BaseActivity {

    @Override
    public int setContentView() {
        return 0;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {
    }
}
