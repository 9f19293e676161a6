/*
 * Robolectric tests for HomeActivity. One test signs in, launches a section with extras built by
 * app.values, clicks tabs by their label, and reads the public collectionType field and the
 * tracker's "&cd" screen-name entry. The other test walks each section through launchAndStepAway
 * and inspects every child list fragment's adapter by reflection.
 */
package com.lorleren.Afrinolly;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lorleren.Afrinolly.items.ContentGridItem;
import com.lorleren.Afrinolly.items.ContentItem;
import com.mikepenz.fastadapter.adapters.FastItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 11: switching a section's tab tracks that screen and tells HomeActivity the collection it
 * maps to that tab. Each section's first pages that arrive while the user has stepped away (to the
 * same section) are listed once on return.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsAndTabsTest {

    @Test
    public void switchingTabsTracksTheScreenAndCollection() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity home = (HomeActivity) app.signIn("facebook", "tabs").launch(HomeActivity.class,
                    app.values("mainType=series,collection=latest"));
            app.settle().click("Popular");
            // In the series section the "Popular" tab maps to the collection "popular", while the
            // tracked screen name reads "Popular Episodes". The next tab maps to "seriespopular".
            assertEquals("popular", home.collectionType);
            assertEquals("Popular Episodes", app.injected.mTracker.get("&cd"));
            app.click("Popular Series");
            assertEquals("seriespopular", home.collectionType);

            // changeFragment switches section without a new launch, so the same HomeActivity
            // instance is checked for the celebrity tabs, where "Female" maps to "actresses".
            home.changeFragment("celebrities", "popular");
            app.settle().click("Female");
            assertEquals("actresses", home.collectionType);
            assertEquals("Female Celebmeter", app.injected.mTracker.get("&cd"));
        }
    }

    @Test
    public void pagesThatArriveWhileTheUserIsAwayAreListedOnce() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "away");
            // All six sections share one sign-in, and each HomeActivity is finished before the
            // next section is launched.
            for (String section : new String[]{"movies", "shortfilms", "series", "trailers", "musicvideos", "celebrities"}) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("mainType", section);
                HomeActivity home = (HomeActivity) app.launchAndStepAway(intent, new Intent(intent));
                // The section name is the assertion message, so a failure names the section whose
                // progress bar stayed visible.
                assertEquals(section, View.GONE, home.progressBar.getVisibility());
                for (Fragment list : home.fm.findFragmentByTag(home.activeTag).getChildFragmentManager().getFragments()) {
                    // fastAdapter is looked up with getField, so each child fragment class must
                    // expose it as a public field, or the lookup throws.
                    List<?> items = ((FastItemAdapter<?>) list.getClass().getField("fastAdapter").get(list)).getAdapterItems();
                    Set<Integer> ids = new HashSet<>();
                    // Items must be ContentItem or ContentGridItem; any other item type fails the
                    // cast.
                    for (Object item : items) ids.add(item instanceof ContentItem ? ((ContentItem) item).content.id : ((ContentGridItem) item).content.id);
                    // A set the same size as the list means no content id appears twice. An empty
                    // list also fails, so each list must hold its first page.
                    assertTrue(list + " " + ids, !items.isEmpty() && ids.size() == items.size());
                }
                home.finish();
            }
        }
    }
}
