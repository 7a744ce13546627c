/*
 * Checks the wiki tab, opened with MainTabs.open(0), both online and offline. Online, the banner
 * dots in viewGroup must reach the server's three banners, and the same list must be cached under
 * wiki_banner_key. Each entry view is then tapped and the intent it starts is checked. Offline,
 * banners put into the cache beforehand are shown instead, and the no-network toast appears.
 */
package com.dranenix.sdkwiki;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;

import com.dranenix.libbase.bean.BannerBean;
import com.dranenix.libbase.utils.CacheUtil;
import com.dranenix.sdkwiki.activity.QuesWebviewActivity;
import com.dranenix.sdkwiki.activity.WikiAbMainActivity;
import com.dranenix.sdkwiki.activity.WikiLaboratoryActivity;
import com.dranenix.sdkwiki.activity.WikiSearchResultActivity;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.MainTabs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WikiFragmentTest {


    @Test
    public void homeShowsTheServersBannersAndOpensEachEntry() throws Exception {
        WikiFragment fragment = MainTabs.open(0);
        FragmentActivity activity = fragment.getActivity();
        final ViewGroup dots = (ViewGroup) fragment.getView().findViewById(R.id.viewGroup);
        // There is one dot per banner, so waiting for three children waits for the server's
        // banners. The cached list is then checked for the same count.
        Await.until(() -> dots.getChildCount() == 3);
        assertEquals(3, ((ArrayList<?>) CacheUtil.getObject("wiki_banner_key")).size());

        fragment.getView().findViewById(R.id.wiki_hotword1).performClick();
        // Each getNextStartedActivity call takes the intent started by the tap just made.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("阴道炎", next.getStringExtra("word"));
        // The hot extra defaults to 0 here, so reading 1 shows the tap set it.
        assertEquals(1, next.getIntExtra("hot", 0));

        fragment.getView().findViewById(R.id.wiki_fuke1).performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiAbMainActivity.class.getName(), next.getComponent().getClassName());
        // The id is read with a default of 0, so 47 must come from the extra that wiki_fuke1
        // sends.
        assertEquals(47, next.getIntExtra("id", 0));
        assertEquals("妇科炎症", next.getStringExtra("name"));

        fragment.getView().findViewById(R.id.ll_zizhen).performClick();
        assertEquals(QuesWebviewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.getView().findViewById(R.id.ll_cghyd).performClick();
        assertEquals(WikiLaboratoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void offlineShowsTheCachedBannersAndSaysSo() {
        ArrayList<BannerBean> cached = new ArrayList<BannerBean>();
        // Two banners are cached, differing only in image URL. Two dots therefore show the cache
        // was used rather than the server's three.
        for (int i = 1; i <= 2; i++) {
            BannerBean banner = new BannerBean();
            banner.setImgUrl("http://app.example/files/banner/wiki" + i + ".jpg");
            cached.add(banner);
        }
        CacheUtil.putData("wiki_banner_key", cached);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network info makes the system report no connection before the fragment is
        // built.
        shadowOf(cm).setActiveNetworkInfo(null);

        WikiFragment fragment = MainTabs.open(0);

        assertEquals(2, ((ViewGroup) fragment.getView().findViewById(R.id.viewGroup)).getChildCount());
        assertEquals("当前网络不可用，请检查您的网络", ShadowToast.getTextOfLatestToast());
    }
}
