/*
 * Signs in, opens HomeActivity and taps layer6Button on the fragment tagged TAB1 to reach
 * GeneralActivity, then checks the screen's texts for the layer's items. One test scrolls past the
 * last item and checks that the item count stays the same. Another clears the active network
 * before the tap and restores it before Retry. A third starts GeneralActivity directly with a
 * ResultLayer, steps away to a second copy of it, and counts the items on return.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lorleren.Afrinolly.fragments.HomeFragment;
import com.lorleren.Afrinolly.models.ResultLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 12: a home layer's "More" without a section of its own lists the layer in GeneralActivity,
 * whose end shows no spinner once the next page brings nothing; opened offline, Retry loads it
 * once the device is back online. Items that arrive while the user has stepped away (to the same
 * list) are there once on return.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreListTest {

    @Test
    public void moreListsTheLayer() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity home = (HomeActivity) app.signIn("facebook", "more").launch(HomeActivity.class, new Bundle());
            app.settle();
            ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("TAB1")).layer6Button.performClick();
            List<String> texts = app.settle().texts();
            assertTrue(app.current() instanceof GeneralActivity);
            assertTrue(texts.toString(), texts.contains("Weekend Binge"));
            assertTrue(texts.toString(), texts.contains("Nairobi Beat"));

            RecyclerView list = (RecyclerView) app.current().findViewById(R.id.my_recycler_view);
            int items = list.getAdapter().getItemCount();
            // Scrolling to the last position and then 1000 more pixels asks for the next page; had
            // a loading row been added, getItemCount would exceed the count taken before
            // scrolling.
            list.scrollToPosition(items - 1);
            list.scrollBy(0, 1000);
            app.settle();
            assertEquals("the end of the list shows no spinner", items, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void retryOnceOnlineLoadsTheListOpenedOffline() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity home = (HomeActivity) app.signIn("facebook", "more").launch(HomeActivity.class, new Bundle());
            app.settle();
            ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
            // The current network is kept so it can be put back; setting null makes
            // getActiveNetworkInfo report no connection.
            NetworkInfo online = network.getActiveNetworkInfo();
            shadowOf(network).setActiveNetworkInfo(null);
            ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("TAB1")).layer6Button.performClick();
            assertTrue(app.settle().texts().toString(), app.texts().contains("No Internet Connection"));
            // Restored before Retry is clicked, so the retried load finds a network.
            shadowOf(network).setActiveNetworkInfo(online);
            List<String> texts = app.click("Retry").texts();
            assertTrue(texts.toString(), texts.contains("Weekend Binge") && texts.contains("Nairobi Beat"));
        }
    }

    @Test
    public void itemsThatArriveWhileTheUserIsAwayAreListedOnce() throws Exception {
        try (AppRunner app = new AppRunner()) {
            ResultLayer layer = new ResultLayer();
            layer.header = "Weekend Binge";
            layer.url = "/v4/layer/6";
            Intent more = new Intent(RuntimeEnvironment.getApplication(), GeneralActivity.class).putExtra("result", layer);
            // The second screen is a copy of the same Intent, so the user steps away to an
            // identical list.
            GeneralActivity list = (GeneralActivity) app.launchAndStepAway(more, new Intent(more));
            assertTrue(app.texts().toString(), app.texts().contains("Nairobi Beat"));
            // Seven items are expected; a delivery listed twice on return would raise the count.
            assertEquals(7, list.fastAdapter.getAdapterItemCount());
        }
    }
}
