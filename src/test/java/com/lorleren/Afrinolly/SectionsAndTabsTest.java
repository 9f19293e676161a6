package com.lorleren.Afrinolly;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * Job 11: switching a section's tab tracks that screen and tells HomeActivity the collection it
 * maps to that tab.
 */
@RunWith(RobolectricTestRunner.class)
public class SectionsAndTabsTest {

    @Test
    public void switchingTabsTracksTheScreenAndCollection() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity home = (HomeActivity) app.signIn("facebook", "tabs").launch(HomeActivity.class,
                    app.values("mainType=series,collection=latest"));
            app.settle().click("Popular");
            assertEquals("popular", home.collectionType);
            assertEquals("Popular Episodes", app.injected.mTracker.get("&cd"));
            app.click("Popular Series");
            assertEquals("seriespopular", home.collectionType);

            home.changeFragment("celebrities", "popular");
            app.settle().click("Female");
            assertEquals("actresses", home.collectionType);
            assertEquals("Female Celebmeter", app.injected.mTracker.get("&cd"));
        }
    }
}
