package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.lorleren.Afrinolly.db.ContentDb;
import com.lorleren.Afrinolly.db.ContentDbDao;
import com.lorleren.Afrinolly.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;

import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 10: a signed-in user's first home page shows the featured slider and list and the layers;
 * a later start fetches again the featured list and the layers cached before, in their place, and so does Retry
 * after a start offline; layers fetched again while the user has stepped away are there on return.
 */
@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    @Test
    public void firstRunShowsFeaturedAndLayersAndStaleLayersAreFetchedAgain() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity first = (HomeActivity) app.signIn("facebook", "home").launch(HomeActivity.class, new Bundle());
            List<String> texts = app.settle().texts();
            assertTrue(texts.toString(), texts.contains("Featured"));
            assertTrue(texts.toString(), texts.contains("Latest Movies"));
            int featured = ((HomeFragment) first.fm.findFragmentByTag("TAB1")).featuredLL.getChildCount();
            staleCache(app);
            HomeActivity later = (HomeActivity) app.launch(HomeActivity.class, new Bundle());
            texts = app.settle().texts();
            assertTrue(texts.toString(), texts.contains("Latest Movies"));
            assertFalse(texts.toString(), texts.contains("Earlier Movies"));
            // the server's featured list replaces the stale one
            assertEquals(featured, ((HomeFragment) later.fm.findFragmentByTag("TAB1")).featuredLL.getChildCount());
        }
    }

    @Test
    public void retryAfterAnOfflineStartFetchesTheStaleLayers() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "home").launch(HomeActivity.class, new Bundle());
            staleCache(app.settle());
            ConnectivityManager manager = (ConnectivityManager) app.current().getSystemService(Context.CONNECTIVITY_SERVICE);
            ShadowConnectivityManager network = shadowOf(manager);
            NetworkInfo online = manager.getActiveNetworkInfo();
            network.setActiveNetworkInfo(null);
            app.launch(HomeActivity.class, new Bundle());
            List<String> texts = app.settle().texts();
            assertTrue(texts.toString(), texts.contains("Earlier Movies"));
            network.setActiveNetworkInfo(online);
            texts = app.click("Retry").texts();
            assertTrue(texts.toString(), texts.contains("Latest Movies"));
            assertFalse(texts.toString(), texts.contains("Earlier Movies"));
        }
    }

    @Test
    public void layersFetchedAgainWhileTheUserIsAwayAreShownOnReturn() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity first = (HomeActivity) app.signIn("facebook", "home").launch(HomeActivity.class, new Bundle());
            staleCache(app.settle());
            HomeFragment beneath = (HomeFragment) first.fm.findFragmentByTag("TAB1");
            int featured = beneath.featuredLL.getChildCount();
            HomeActivity home;
            synchronized (app.backend) { // the server answers once the user has stepped away from the cached layers
                home = (HomeActivity) app.launch(HomeActivity.class, new Bundle());
                HomeFragment shown = (HomeFragment) home.fm.findFragmentByTag("TAB1");
                for (int i = 0; i < 500 && shown.eventHasArrived.size() < 6; i++) {
                    Thread.sleep(10);
                    shadowOf(Looper.getMainLooper()).idle();
                }
                app.launch(new Intent(home, SettingsActivity.class));
            }
            app.settle().current().finish();
            List<String> texts = app.settle().texts();
            assertTrue(texts.toString(), texts.contains("Latest Movies"));
            assertEquals(View.GONE, home.progressBar.getVisibility());
            assertEquals(featured, beneath.featuredLL.getChildCount()); // the home screen beneath took none of it
        }
    }

    /** Every cached reply as cached 75 minutes ago, before the server renamed a layer. */
    private static void staleCache(AppRunner app) {
        ContentDbDao cache = app.injected.daoSession.getContentDbDao();
        for (ContentDb row : cache.loadAll()) {
            row.setResult(row.getResult().replace("Latest Movies", "Earlier Movies"));
            row.setDateInput(new Date(System.currentTimeMillis() - 75 * 60 * 1000L));
            cache.update(row);
        }
    }
}
