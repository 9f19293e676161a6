package com.lorleren.Afrinolly;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 15: the menu's Settings opens the settings screen, built from R.xml.settings (no setting yet). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void menuOpensTheSettings() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity home = (HomeActivity) app.signIn("facebook", "settings").launch(HomeActivity.class, new Bundle());
            shadowOf(home).clickMenuItem(R.id.action_settings);
            app.settle();
            assertTrue(app.current() instanceof SettingsActivity);
            assertEquals(Collections.singletonList("Settings"), app.texts());
        }
    }
}
