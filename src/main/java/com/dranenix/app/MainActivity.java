/*
 * Hosts four tabs in a pager that cannot be swiped, kept in step with a radio group. It also
 * checks for a newer release when a network is present and routes banner click events to a tab or
 * to another screen. Tapping a radio button moves the pager, and a page change checks the matching
 * button, so each side drives the other. setupViews wires both listeners, starts the update check
 * and registers the push alias for a logged-in user. onEventMainThread is the EventBus main-thread
 * handler for BannerLinkEvent; by the event's uid it switches tab or launches an activity with
 * extras.
 */
package com.dranenix.app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.dranenix.libbase.bean.BannerLinkEvent;
import com.dranenix.libbase.bean.Version;
import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.http.APIClient;
import com.dranenix.libbase.http.core.RequestOneHandler;
import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.template.BaseActivity;
import com.dranenix.libbase.utils.AppUtil;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.utils.IntentParam;
import com.dranenix.libbase.utils.IntentUtil;
import com.dranenix.libbase.utils.Log;
import com.dranenix.libbase.view.MyViewPager;
import com.dranenix.sdkdao.bean.NewsItemInfo;
import com.dranenix.sdkdao.bean.NewsPlateInfo;
import com.dranenix.sdkdao.bean.WikiCitiaoBean;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.sdknews.NewsFragment;
import com.dranenix.sdksns.SnsFragment;
import com.dranenix.sdkuser.UserFragment;
import com.dranenix.sdkuser.view.dialog.CustomDialog;
import com.dranenix.sdkwiki.WikiFragment;
import com.dranenix.sdkwiki.activity.WikiAbMainActivity;
import com.dranenix.woman.R;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class MainActivity extends BaseActivity {

    MainPagerAdapter mMainPagerAdapter;
    private MyViewPager vp_main;
    private RadioGroup rg_main;

    private RadioButton rb1;
    private RadioButton rb2;
    private RadioButton rb3;
    private RadioButton rb4;
    /**
     * Built in setContentView with this activity as context; both update prompts in isUpdated
     * reuse this one instance.
     */
    private CustomDialog customDialog;

    @Override
    public int setContentView() {
        customDialog = new CustomDialog(this);
        return R.layout.activity_main;
    }

    @Override
    public void setupViews(Bundle savedInstanceState) {

        //设置业务中切换屏幕时，是否获取存在的Fragment实例
        this.setExsitFragment(true);
        // Automatic activity duration tracking is turned off for analytics, remote parameters are
        // fetched, and the SDK runs in debug mode.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(mContext);
        MobclickAgent.setDebugMode(true);

        vp_main = v(R.id.vp_main);
        rg_main = v(R.id.rg_main);
        //创建MainPagerAdapter
        mMainPagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        //设置Adapter
        vp_main.setAdapter(mMainPagerAdapter);
        // With four pages, a limit of three keeps every tab fragment alive beside the current one,
        // so switching tabs never destroys one.
        vp_main.setOffscreenPageLimit(3);
        //设置不能左右滑动
        vp_main.setScrollble(false);

        rb1 = v(R.id.rb_main_1);
        rb2 = v(R.id.rb_main_2);
        rb3 = v(R.id.rb_main_3);
        rb4 = v(R.id.rb_main_4);


        // Since swiping is off, page changes come only from setCurrentItem calls. Checking the
        // matching button keeps the bar in step. The radio listener then asks for the page already
        // shown, which changes nothing, so the two listeners do not loop.
        vp_main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 to 3 arrive, because the adapter reports four pages.
                switch (position){
                    case 0:
                        rb1.setChecked(true);
                        break;
                    case 1:
                        rb2.setChecked(true);
                        break;
                    case 2:
                        rb3.setChecked(true);
                        break;
                    case 3:
                        rb4.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        rg_main.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the first three buttons falls through to the fourth tab,
                // including -1 sent when the group is cleared.
                if(checkedId == R.id.rb_main_1){
                    vp_main.setCurrentItem(0);
                }else if(checkedId == R.id.rb_main_2){
                    vp_main.setCurrentItem(1);
                }else if(checkedId == R.id.rb_main_3){
                    vp_main.setCurrentItem(2);
                }else {
                    vp_main.setCurrentItem(3);
                }
            }
        });


        // Runs only when isConnNet reports a connection; otherwise no check happens until
        // setupViews runs again.
        if (AppUtil.isConnNet())//有网络连接
        {
            isUpdated();
        }

        // For a logged-in user, the trimmed user id is registered as the push alias; with no user
        // this step is skipped.
        if (GlobalVar.getUser() != null)
        {
            GlobalVar.setAliasAndTags(GlobalVar.getUserId().trim());
        }

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The push SDK is told of each resume, paired with the pause call in onPause.
        JPushInterface.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    /**
     * FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for a
     * position, so each tab fragment is built once and then reattached.
     */
    class MainPagerAdapter extends FragmentPagerAdapter {

        public MainPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Positions must match the radio buttons and the onPageSelected switch: 0
            // WikiFragment, 1 SnsFragment, 2 NewsFragment, 3 UserFragment; any other index yields
            // null.
            Fragment f = null;
            switch (i){
                case 0:
                    f = new WikiFragment();
                    break;
                case 1:
                    f = new SnsFragment();
                    break;
                case 2:
                    f = new NewsFragment();

                    //新闻频道
                    break;

                case 3:
                    f = new UserFragment();
                    //我
                    break;
                default:
                    break;
            }
            return f;
        }

        @Override
        public int getCount() {
            // Fixed at four to match the four radio buttons and the getItem switch;
            // onEventMainThread also relies on tabs 1 and 2 existing.
            return 4;
        }
    }

    /**
     * Posts the installed version and platform to the version endpoint and acts on the parsed
     * Version. It records whether a newer version exists and may show an update prompt.
     */
    private void isUpdated() {

        HashMap<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("userId", "");
        requestMap.put("token", "");
        requestMap.put("platform", "1");
        requestMap.put("versionNo", AppUtil.getVersion());

        APIClient.getInstance().postJson(this, "https://update.example/gmlb/version/getLatestVersion",
                requestMap, Version.class, new RequestOneHandler<Version>() {

                    @Override
                    public void onSuccess(int returnCode, String message, Version version) {
                        // A nonzero code with a message shows that message and stops. A nonzero
                        // code with an empty message is not stopped here and goes on to the null
                        // check and the version handling.
                        if (0 != returnCode && !TextUtils.isEmpty(message)) {
                            Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        if (version == null) {
                            Toast.makeText(MainActivity.this, "返回版本信息为空！", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // isFlag() false is treated as a newer version being available: the cached
                        // flag is set and the prompt depends on the update type.
                        if (version.isFlag() == false)
                        {
                            CacheUtil.putVersionFlag(Constants.spKeyForHasNewVersion, true);
                            SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd");
                            // Holds the last day the optional prompt was shown, in yyyy-MM-dd
                            // form, or the empty default before it was ever shown.
                            String today = CacheUtil.getVersionDate(Constants.spKeyForCheckUpdate, "");
                            // For VERSION_TYPE_NOT_NEEDED the prompt appears at most once per
                            // calendar day. On the first check of a day the stored date differs,
                            // so today is saved and the dialog shows. A later launch that same day
                            // finds the dates equal and returns.
                            if (version.getUpdateType().equals(Constants.VERSION_TYPE_NOT_NEEDED)) {

                                if (!s.format(new Date()).equals(today)) {
                                    CacheUtil.putVersionDate(Constants.spKeyForCheckUpdate, s.format(new Date()));
                                } else {
                                    return;
                                }

                                // The title is the app name with the version number appended;
                                // confirming opens the download URL through an ACTION_VIEW intent.
                                customDialog.versionTip(MainActivity.this, getString(R.string.app_name) + version.getVersionNo(), version.getUpdateContent(), new CustomDialog.PositiveOnClick() {
                                    @Override
                                    public void onPositiveClick() {
                                        String loadUrl = version.getDownloadUrl();
                                        Intent intent_h5_extra = new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl));
                                        startActivity(intent_h5_extra);
                                    }
                                });

                            } else if (version.getUpdateType().equals(Constants.VERSION_TYPE_NEEDED)) {

                                // For VERSION_TYPE_NEEDED there is no daily limit, so the prompt
                                // shows on every check. Both buttons end in
                                // GlobalVar.clearActivity, and confirm first starts the download
                                // view.
                                customDialog.versionTip(MainActivity.this, getString(R.string.app_name) + version.getVersionNo(), version.getUpdateContent(), new CustomDialog.PositiveOnClick() {
                                    @Override
                                    public void onPositiveClick() {
                                        String loadUrl = version.getDownloadUrl();
                                        Intent intent_h5_extra = new Intent(Intent.ACTION_VIEW, Uri.parse(loadUrl));
                                        startActivity(intent_h5_extra);

                                        // Called after startActivity, so the view intent has
                                        // already been sent when clearActivity runs.
                                        GlobalVar.clearActivity();
                                    }
                                }, new CustomDialog.NegativeOnClick() {

                                    @Override
                                    public void onNegativeClick() {
                                        GlobalVar.clearActivity();
                                    }
                                });
                            }
                        } else {
                            // isFlag() true means no newer version, so a flag left set by an
                            // earlier check is cleared.
                            CacheUtil.putVersionFlag(Constants.spKeyForHasNewVersion, false);
                        }

                    }

                    // A failed request shows nothing and leaves the cached version flag as it was.
                    @Override
                    public void onFail(int statusCode, String errormsg) {

                    }

                });
    }

    /**
     * Builds a JSON string holding the Wi-Fi MAC and a device id. The device id is the telephony
     * id, or the MAC if that is empty, or ANDROID_ID if both are empty. Any exception, such as a
     * missing phone-state permission, is printed and null is returned.
     */
    public static String getDeviceInfo(Context context) {
        try {
            org.json.JSONObject json = new org.json.JSONObject();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            String mac = wifi.getConnectionInfo().getMacAddress();

            // With org.json, putting a null value removes the key, so a null MAC leaves no "mac"
            // entry.
            json.put("mac", mac);

            if (TextUtils.isEmpty(device_id)) {
                device_id = mac;
            }

            if (TextUtils.isEmpty(device_id)) {
                device_id = android.provider.Settings.Secure.getString(context.getContentResolver(),
                        android.provider.Settings.Secure.ANDROID_ID);
            }

            json.put("device_id", device_id);

            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Integer.valueOf throws NumberFormatException for a non-numeric uid, column or id, and this
     * method does not catch it.
     */
    public void onEventMainThread(BannerLinkEvent bannerLinkEvent){

        int uid = Integer.valueOf(bannerLinkEvent.getUid());

        switch (uid){
            case 1:
                // uid 1 shows tab 1; onPageSelected then checks rb2.
                vp_main.setCurrentItem(1);
                break;
            case 2:
                IntentParam intent_circle = new IntentParam();
                // uid 2 opens the OnecClassSnsActivity action with the column parsed to an int
                // under the key circlId.
                intent_circle.putExtra("circlId", Integer.valueOf(bannerLinkEvent.getColumn()));
                Log.d("column"+bannerLinkEvent.getColumn());
                IntentUtil.launch(this, intent_circle, IntentAction.OnecClassSnsActivity);

                break;
            case 3:
                //帖子
                IntentParam tiezi = new IntentParam();
                // uid 3 passes topicId unparsed as tieZiBeanId.
                tiezi.putExtra("tieZiBeanId", bannerLinkEvent.getTopicId());
                IntentUtil.launch(this,tiezi , "com.dranenix.sdksns.SNSDisActivity");
                break;
            case 4:
                //新闻
                vp_main.setCurrentItem(2);

                // uid 4 first shows tab 2, then posts a NewsPlateInfo with the column as typeFlag
                // for bus subscribers.
                NewsPlateInfo newsPlateInfo = new NewsPlateInfo();
                newsPlateInfo.setFlag(true);
                newsPlateInfo.setTypeFlag(Integer.valueOf(bannerLinkEvent.getColumn()));
                EventBus.getDefault().post(newsPlateInfo);

                break;
            case 5:
                // uid 5 builds a NewsItemInfo with only id and title set and passes it as
                // newDetail.
                NewsItemInfo item = new NewsItemInfo();
                item.id = Integer.valueOf(bannerLinkEvent.getId());
                item.title = bannerLinkEvent.getTitle();
                IntentParam intent_new2 = new IntentParam();
                intent_new2.putExtra("newDetail" , item);
                IntentUtil.launch(mContext , intent_new2 , "com.dranenix.sdknews.activity.NewsWebviewActivity");

                break;

            case 6:
                //wiki
                String indexid = bannerLinkEvent.getColumn();
                // uid 6 parses the column as the wiki id; the name extra is always the same string
                // resource, whatever the column.
                IntentParam intent1 = new IntentParam();
                intent1.putExtra("id", Integer.valueOf(indexid));
                intent1.putExtra("name", this.getString(R.string.wiki_level1_fuke1));
                IntentUtil.launch(this, intent1, WikiAbMainActivity.class);
                break;
            case 7:
                //百科

                WikiCitiaoBean bean = new WikiCitiaoBean();
                // uid 7 passes a WikiCitiaoBean whose only field set is the name, taken from the
                // event title.
                bean.setName(bannerLinkEvent.getTitle());
                IntentParam intent_new1 = new IntentParam();
                intent_new1.putExtra("wikiItem" , bean);
                IntentUtil.launch(mContext , intent_new1 , "com.dranenix.sdkwiki.activity.WikiDetailsActivity");

                break;
            case 8:
                //web
                IntentParam intent_new = new IntentParam();
                // uid 8 opens the banner web view with the event's link URL and title as given.
                intent_new.putExtra("url", bannerLinkEvent.getLinkUrl());
                intent_new.putExtra("title" , bannerLinkEvent.getTitle());
                IntentUtil.launch(this, intent_new, "com.dranenix.libbase.activity.BannerWebViewActivity");
                break;
            // Any uid outside 1 to 8 does nothing.
            default:
                break;
        }


    }



}
