/*
 * Shows the about-us screen with its title bar and a help row that opens a bundled usage-tip HTML
 * page in the help web view.
 */
package com.dranenix.sdkuser.activity;

import android.os.Bundle;
import android.view.View;

import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.sdkuser.R;
import com.dranenix.sdkuser.web.HelpWebviewActivity;

public class AboutUsActivity extends BaseActivity {

	@Override
	public int setContentView() {
		return R.layout.about_us_activity;
	}

	@Override
	public void setupViews(Bundle savedInstanceState) {
		setTitleBar(true, getString(R.string.about_us), null, null);
		
		v(R.id.rl_help).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				HelpWebviewActivity.launch(AboutUsActivity.this, "file:///android_asset/usage_tip.html");
			}
		});
	}

	
}
