/*
 * Robolectric tests of the main screen. They cover the four-tab pager and its bottom buttons, when
 * the update dialog appears and what its buttons do, where banner links lead, the push red dot,
 * and leaving with two back presses. Tests wait with Await.until for views that fill in later, and
 * look up pager fragments by their tag. Started intents, dialogs and toasts are read from
 * Robolectric shadows. Shown dialogs are recorded globally, so the update test resets that record
 * between launches.
 */
package com.dranenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.libbase.constants.Constants;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.libbase.view.ImageCycleView;
import com.dranenix.sdknews.NewsFragment;
import com.dranenix.sdksns.SnsFragment;
import com.dranenix.sdkuser.UserFragment;
import com.dranenix.sdkwiki.WikiFragment;
import com.dranenix.sdkwiki.activity.WikiAbMainActivity;
import com.dranenix.testutil.Await;
import com.dranenix.woman.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * FragmentPagerAdapter tags each page fragment "android:switcher:" + pager id + ":" +
     * position. For a page that has not been created yet, the lookup returns null.
     */
    private static Fragment tab(MainActivity main, int index) {
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_main + ":" + index);
    }

    /** The update dialog that shows (the tabs' progress dialogs come and go beside it), or null. */
    private static Dialog shownUpdateDialog() {
        // getShownDialogs also keeps dialogs that have since closed, which is why the next line
        // checks isShowing.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // The update dialog is told apart from other dialogs by its txt_ensure view.
            if (dialog.isShowing() && dialog.findViewById(R.id.txt_ensure) != null) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog updateDialog() throws Exception {
        // The dialog is searched for again after the wait, so the caller gets the one that is
        // actually showing.
        Await.until(() -> shownUpdateDialog() != null);
        return shownUpdateDialog();
    }

    private static String text(Dialog dialog, int id) {
        // The id must name a TextView inside the dialog, or the cast fails.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void fourTabsShowTheirServerDataAndTheBottomButtonsSwitchThem() throws Exception {
        // setupActivity runs the activity through create, start and resume, so the pager and its
        // first fragments already exist.
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);
        assertTrue(tab(main, 0) instanceof WikiFragment);
        assertTrue(tab(main, 1) instanceof SnsFragment);
        assertTrue(tab(main, 2) instanceof NewsFragment);
        assertTrue(tab(main, 3) instanceof UserFragment);

        final ViewGroup wikiDots = (ViewGroup) tab(main, 0).getView().findViewById(R.id.viewGroup);
        final TextView firstPlate = (TextView) tab(main, 2).getView().findViewById(R.id.tv_news_tab1);
        final TextView firstCircle = (TextView) tab(main, 1).getView().findViewById(R.id.tv1);
        // Waits until the wiki banner has three dots, the first news plate has text and the first
        // circle shows the expected name.
        Await.until(() -> wikiDots.getChildCount() == 3 && firstPlate.getText().length() > 0
                && "妇科炎症".equals(firstCircle.getText().toString()));

        // The buttons are paired with pages: rb_main_2 goes to 1, rb_main_3 to 2 and rb_main_4 to
        // 3. rb_main_1 comes last so the loop also checks going back to page 0.
        int[] buttons = {R.id.rb_main_2, R.id.rb_main_3, R.id.rb_main_4, R.id.rb_main_1};
        int[] pages = {1, 2, 3, 0};
        for (int i = 0; i < buttons.length; i++) {
            main.findViewById(buttons[i]).performClick();
            assertEquals(pages[i], pager.getCurrentItem());
        }
        // The user tab shows its login view.
        assertEquals(View.VISIBLE, tab(main, 3).getView().findViewById(R.id.tv_login).getVisibility());
    }

    @Test
    public void anAppBelowAForcedReleaseMustUpdateAndClosesIfItWontThisBuildMayUpdateOnceADay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The mutable PackageInfo lets the test change the versionName that the activity reads at
        // launch.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        String thisBuild = info.versionName;
        // Version 0.9 is set below the forced release, so the dialog must offer only cancel. The
        // test expects cancelling to close the activity.
        info.versionName = "0.9";
        MainActivity forced = Robolectric.setupActivity(MainActivity.class);
        Dialog dialog = updateDialog();
        assertTrue(text(dialog, R.id.tv_title).endsWith("2.1.0"));
        assertEquals("取消", text(dialog, R.id.txt_cancel));
        dialog.findViewById(R.id.ll_cancel).performClick();
        assertTrue(forced.isFinishing());

        info.versionName = thisBuild;
        // Clears the saved date of the last update check so the next launch counts as the day's
        // first check.
        CacheUtil.putVersionDate(Constants.spKeyForCheckUpdate, "");
        // Forgets the forced launch's dialogs, so shownUpdateDialog cannot find the old one.
        ShadowDialog.reset();
        MainActivity optional = Robolectric.setupActivity(MainActivity.class);
        dialog = updateDialog();
        assertEquals("下次提醒", text(dialog, R.id.txt_cancel));
        assertTrue(text(dialog, R.id.tv_content).contains("自查\n2. "));
        // Accepting the optional update opens the download link with ACTION_VIEW and leaves the
        // activity running.
        dialog.findViewById(R.id.ll_affirm).performClick();
        Intent download = shadowOf(optional).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://app.example/download/woman-2.1.0.apk", download.getDataString());
        assertFalse(optional.isFinishing());

        ShadowDialog.reset();
        // A third launch on the same day must not show the dialog again.
        MainActivity sameDay = Robolectric.setupActivity(MainActivity.class);
        View firstCircle = ((SnsFragment) tab(sameDay, 1)).getView().findViewById(R.id.tv1);
        Await.until(() -> ((TextView) firstCircle).getText().length() > 0);
        // Waits for the circle tab to fill, then sleeps and runs one more Await pass. This gives a
        // late update check time to show a dialog before the test asserts that there is none.
        Thread.sleep(300);
        Await.until(() -> true);
        assertNull(shownUpdateDialog());
    }

    @Test
    public void aTappedWikiBannerRoutesByItsLink() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        final ViewGroup wikiDots = (ViewGroup) tab(main, 0).getView().findViewById(R.id.viewGroup);
        Await.until(() -> wikiDots.getChildCount() == 3);
        ViewPager banner = (ViewPager) tab(main, 0).getView().findViewById(R.id.pager_banner);
        // Taps the banner pager's second child when it has more than one, otherwise its only
        // child. The tapped banner must open WikiAbMainActivity with id 47.
        banner.getChildAt(banner.getChildCount() > 1 ? 1 : 0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WikiAbMainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(47, next.getIntExtra("id", 0));
    }

    @Test
    public void eachBannerLinkKindGoesWhereItsIdSays() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // The banner is built here only to call goToAction with main as the context.
        ImageCycleView banner = new ImageCycleView(main, null);
        ViewPager pager = (ViewPager) main.findViewById(R.id.vp_main);

        // Each ui.id picks a target. Ids 1 and 4 switch the main pager, 1 to page 1 and 4 to the
        // page given by column. Id 2 passes column as circlId and 3 passes topicId as the string
        // tieZiBeanId. Ids 5, 7 and 8 start activities by action. Id 6 opens WikiAbMainActivity
        // with column as id.
        follow(banner, main, "http://app.example/ui?ui.id=1");
        assertEquals(1, pager.getCurrentItem());
        assertEquals(5, follow(banner, main, "http://app.example/ui?ui.id=2&column=5").getIntExtra("circlId", 0));
        assertEquals("9", follow(banner, main, "http://app.example/ui?ui.id=3&topicId=9").getStringExtra("tieZiBeanId"));
        follow(banner, main, "http://app.example/ui?ui.id=4&column=2");
        assertEquals(2, pager.getCurrentItem());
        Intent article = follow(banner, main, "http://app.example/ui?ui.id=5&id=3&title=经期");
        assertEquals("com.dranenix.sdknews.activity.NewsWebviewActivity", article.getAction());
        assertEquals(47, follow(banner, main, "http://app.example/ui?ui.id=6&column=47").getIntExtra("id", 0));
        assertEquals("com.dranenix.sdkwiki.activity.WikiDetailsActivity",
                follow(banner, main, "http://app.example/ui?ui.id=7&title=阴道炎").getAction());
        Intent web = follow(banner, main, "http://app.example/ui?ui.id=8&data-name=计算器");
        assertEquals("com.dranenix.libbase.activity.BannerWebViewActivity", web.getAction());
        assertEquals("计算器", web.getStringExtra("title"));
        // resolveActivity checks that the manifest maps the action to BannerWebViewActivity.
        assertEquals(com.dranenix.libbase.activity.BannerWebViewActivity.class.getName(),
                main.getPackageManager().resolveActivity(web, 0).activityInfo.name);
        // An empty data-name still starts the web page, with an empty title.
        assertEquals("", follow(banner, main, "http://app.example/ui?ui.id=8&data-name=").getStringExtra("title"));

        // A link with no query gives the error toast.
        follow(banner, main, "http://app.example/page");
        assertEquals("数据错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aBannerMadeInCodeShowsADotPerItem() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // This constructor takes only a context. setImageResources then adds one dot per item, two
        // here.
        ImageCycleView banner = new ImageCycleView(main);
        ArrayList<BannerBean> items = new ArrayList<BannerBean>();
        for (int i = 1; i <= 2; i++) {
            BannerBean item = new BannerBean();
            item.setImgUrl("http://app.example/files/banner/wiki" + i + ".jpg");
            items.add(item);
        }
        banner.setImageResources(items, new ImageCycleView.ImageCycleViewListener() {
            @Override
            public void displayImage(String imageURL, ImageView imageView) {
            }

            @Override
            public void onImageClick(BannerBean info, int postion, View imageView) {
            }
        });
        assertEquals(2, ((ViewGroup) banner.findViewById(R.id.viewGroup)).getChildCount());
    }

    private static Intent follow(ImageCycleView banner, MainActivity main, String link) {
        // The bean holds only the link. goToAction routes it from main, and the test takes the
        // next activity start recorded for the application.
        BannerBean bean = new BannerBean();
        bean.setLinkUrl(link);
        banner.goToAction(main, bean);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started;
    }

    @Test
    public void aPushSetsTheRedDotAndOpeningItShowsMyReplies() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        View dot = tab(main, 3).getView().findViewById(R.id.iv_new_post);
        Application app = RuntimeEnvironment.getApplication();

        // A received-notification broadcast shows the red dot on the user tab.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED"));
        Await.until(() -> dot.getVisibility() == View.VISIBLE);

        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED"));
        Await.until(() -> true);
        Intent replies = shadowOf(app).getNextStartedActivity();
        // Opening the notification starts the action named after MyReplyActivity with from set to
        // 113. The next assertion shows the manifest resolves that action to MyPostActivity.
        assertEquals("com.dranenix.sdkuser.activity.MyReplyActivity", replies.getAction());
        assertEquals(113, replies.getIntExtra("from", 0));
        assertEquals(com.dranenix.sdkuser.activity.MyPostActivity.class.getName(),
                app.getPackageManager().resolveActivity(replies, 0).activityInfo.name);
    }

    @Test
    public void backTwiceLeavesTheApp() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        // Marks the activity as the task root, where back would leave the app. The first press
        // only shows the toast, and the second finishes the activity.
        shadowOf(main).setIsTaskRoot(true);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
