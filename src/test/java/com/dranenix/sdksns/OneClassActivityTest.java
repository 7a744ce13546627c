/*
 * Tests the screen for one circle: its header and topic list from the server, paging, the post
 * button's login check, opening a topic, an unknown circle and the offline retry panel. The list
 * goes through a header-wrapping adapter, so raw positions start at 2 for the first topic while
 * row counts come from the wrapped adapter.
 */
package com.dranenix.sdksns;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.sdkdao.bean.TieZiBean;
import com.dranenix.sdkdao.constant.IntentAction;
import com.dranenix.testutil.Await;
import com.dranenix.testutil.Backend;
import com.dranenix.testutil.Pull;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OneClassActivityTest {

    @Before
    public void loggedOut() {
        GlobalVar.clearData();
    }

    private static OneClassActivity start(int circlId) {
        // Started by its action, and the intent is built the way the posting test's circle screen
        // receives it.
        Intent intent = new Intent(IntentAction.OnecClassSnsActivity).putExtra("circlId", circlId);
        return Robolectric.buildActivity(OneClassActivity.class, intent).setup().get();
    }

    private static int rows(ListView list) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    @Test
    public void circleShowsItsHeaderAndTopicsPagesAndPostsOnlyWhenLoggedIn() throws Exception {
        Intent byAction = new Intent(IntentAction.OnecClassSnsActivity);
        assertEquals(OneClassActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(byAction, 0).activityInfo.name);
        OneClassActivity activity = start(1);
        final PullToRefreshListView pull = (PullToRefreshListView) activity.findViewById(R.id.lv_class_sns);
        final ListView list = pull.getRefreshableView();
        final TextView title = (TextView) activity.findViewById(R.id.tv_title);
        // Circle 1's first page holds 10 topics, and the header title comes from the same load.
        Await.until(() -> rows(list) == 10 && "妇科炎症".equals(title.getText().toString()));
        assertEquals("炎症困扰？在这里交流经验、互相鼓励。", ((TextView) activity.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(R.drawable.kaibingtucao, shadowOf(((ImageView) activity.findViewById(R.id.iv_one_head))
                .getDrawable()).getCreatedFromResId());
        for (int i = 0; i < 10; i++) {
            // The offset of 2 skips the header entries, and every topic on the page must belong to
            // circle 1.
            assertEquals("1", ((TieZiBean) list.getItemAtPosition(i + 2)).getCircleId());
        }
        // The header's total keeps the paging check valid for a circle of any size. After one
        // pull-up the list has min(total, 20) rows, for example 14 when the circle has 14 topics.
        int total = Integer.parseInt(((TextView) activity.findViewById(R.id.tv_all_count)).getText().toString());

        Pull.up(pull);
        Await.until(() -> rows(list) == Math.min(total, 20));

        // Logged out, the post button starts login; logged in, it starts the posting screen with
        // this circle's id.
        activity.findViewById(com.dranenix.libbase.R.id.rightBtn).performClick();
        assertEquals(IntentAction.Login, shadowOf(activity).getNextStartedActivity().getAction());

        Backend.loggedIn();
        activity.findViewById(com.dranenix.libbase.R.id.rightBtn).performClick();
        Intent posting = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaTieActivity.class.getName(), posting.getComponent().getClassName());
        assertEquals(1, posting.getIntExtra("circleId", 0));

        // A null view is enough for performItemClick here, and position 2 is the first topic.
        list.performItemClick(null, 2, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SNSDisActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(((TieZiBean) list.getItemAtPosition(2)).getId(), ((TieZiBean) detail.getSerializableExtra("tieZiBean")).getId());
    }

    @Test
    public void aCircleTheServerDoesNotKnowShowsItsAnswerAndTheRetryPanel() throws Exception {
        // Circle 99 is unknown to the server: its message is toasted, the list is hidden and the
        // retry panel is shown.
        OneClassActivity activity = start(99);
        final View retry = activity.findViewById(R.id.rl_no_network);
        Await.until(() -> retry.getVisibility() == View.VISIBLE);
        assertEquals("圈子不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.lv_class_sns).getVisibility());
    }

    @Test
    public void offlineShowsTheRetryPanelWhichReloadsOnceOnline() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // The network info is kept so it can be restored, then cleared so the screen starts
        // offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        OneClassActivity activity = start(2);
        View list = activity.findViewById(R.id.lv_class_sns);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_network).getVisibility());
        assertEquals(View.GONE, list.getVisibility());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // A retry after the network returns reloads circle 2's header and topics, shows the list
        // and hides the panel.
        activity.findViewById(R.id.fuke_net_refresh).performClick();
        final TextView title = (TextView) activity.findViewById(R.id.tv_title);
        Await.until(() -> list.getVisibility() == View.VISIBLE && "备孕怀孕".equals(title.getText().toString()));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_network).getVisibility());
        assertNotNull(((PullToRefreshListView) list).getRefreshableView().getItemAtPosition(2));
    }
}
