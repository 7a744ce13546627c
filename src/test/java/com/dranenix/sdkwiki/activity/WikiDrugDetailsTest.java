/*
 * Tests the drug details screen. It is opened with a drug bean that holds only an id, and it
 * fetches that drug's fields from the server to fill its label and value views. Tests wait for the
 * name view or the drug's page URL to be filled, since the fetch is asynchronous. The buy button
 * needs a login, and a buy click starts the drug's web page screen. After each test the global
 * login is logged out.
 */
package com.dranenix.sdkwiki.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dranenix.libbase.init.GlobalVar;
import com.dranenix.libbase.bean.UserBean;
import com.dranenix.sdkdao.bean.WikiDrugBean;
import com.dranenix.sdkwiki.R;
import com.dranenix.testutil.Await;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WikiDrugDetailsTest {

    @After
    public void logOut() {
        // Undoes the login that buyOpensTheBuyPageWhenLoggedInAndTheLoginOtherwise sets, so later
        // tests start signed out.
        GlobalVar.logout();
    }

    private static String text(WikiDrugDetailsActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The screen for a plain drug (no sku), whose details it loads from the server. */
    private static WikiDrugDetailsActivity open(int id) {
        // Only the id is set; the name, price and other fields must come from the server.
        WikiDrugBean drug = new WikiDrugBean();
        drug.setId(id);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WikiDrugDetailsActivity.class)
                .putExtra("wikidrug", drug);
        return Robolectric.buildActivity(WikiDrugDetailsActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheDrugsFieldsAndItsPriceInYuan() throws Exception {
        final WikiDrugDetailsActivity activity = open(2);
        // The drug's name appears once the server's answer has been applied, so the other fields
        // can be read after this wait.
        Await.until(() -> "保妇康栓".equals(text(activity, R.id.itemnameTv)));
        // The price is shown with the yuan sign and two decimals.
        assertEquals("￥36.00", text(activity, R.id.itemPriceTv));
        assertEquals("1.74g×8粒", text(activity, R.id.itemSpecTv));
        assertEquals("行气破瘀，生肌止痛。用于湿热瘀滞所致的带下病。", text(activity, R.id.itemTv));
        // Fields are shown as bracketed labels, each beside a value view, for example name2/val2
        // and name9/val9.
        assertEquals("【药品成分】", text(activity, R.id.name2Tv));
        assertEquals("莪术油、冰片", text(activity, R.id.val2Tv));
        assertEquals("【批准文号】", text(activity, R.id.name9Tv));
        assertEquals("国药准字Z00000002", text(activity, R.id.val9Tv));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_content).getVisibility());
    }

    @Test
    public void buyOpensTheBuyPageWhenLoggedInAndTheLoginOtherwise() throws Exception {
        final WikiDrugDetailsActivity activity = open(1);
        // The drug field is read directly, which works because the test shares the activity's
        // package. A non-null H5 URL means the details have loaded, so the buy tap has a page to
        // open.
        Await.until(() -> activity.drug.getH5Url() != null);

        activity.findViewById(R.id.druggobuy).performClick();
        // Signed out, buy opens the login screen instead.
        assertEquals("com.dranenix.libbase.activity.LoginActivity", shadowOf(activity).getNextStartedActivity().getAction());

        UserBean user = new UserBean();
        user.setUserId("10000001");
        // A user id alone is enough for the buy tap to count as signed in; no token is set.
        GlobalVar.setLoginData(user);
        activity.findViewById(R.id.druggobuy).performClick();
        Intent buy = shadowOf(activity).getNextStartedActivity();
        assertEquals(WikiDrugDetailsH5Activity.class.getName(), buy.getComponent().getClassName());
        // The buy intent is used to build the web page screen, which loads the drug's page by id
        // and takes the drug's name as its title.
        WikiDrugDetailsH5Activity page = Robolectric.buildActivity(WikiDrugDetailsH5Activity.class, buy).setup().get();
        WebView web = (WebView) page.findViewById(R.id.wb_client);
        assertEquals("http://app.example/h5/drug.html?id=1", shadowOf(web).getLastLoadedUrl());
        assertEquals("甲硝唑阴道泡腾片", ((TextView) page.findViewById(R.id.titleTv)).getText().toString());
    }

    @Test
    public void offlineShowsTheRetryWhichReloadsAndAnUnknownDrugShowsNoContent() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network is kept so it can be restored before the retry.
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        final WikiDrugDetailsActivity activity = open(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_no_network).getVisibility());

        shadowOf(cm).setActiveNetworkInfo(online);
        // The retry button fetches again once the network is back, filling the fields and hiding
        // the no-network panel.
        activity.findViewById(R.id.fuke_net_refresh).performClick();
        Await.until(() -> "甲硝唑阴道泡腾片".equals(text(activity, R.id.itemnameTv)));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_no_network).getVisibility());
        assertEquals("￥18.50", text(activity, R.id.itemPriceTv));

        final WikiDrugDetailsActivity unknown = open(99);
        // Id 99 is unknown to the server, so the no-content view shows once the answer arrives.
        Await.until(() -> unknown.findViewById(R.id.rl_no_content).getVisibility() == View.VISIBLE);
    }
}
