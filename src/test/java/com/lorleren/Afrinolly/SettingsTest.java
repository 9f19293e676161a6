package com.lorleren.Afrinolly;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 15: the menu's Settings opens the settings screen, built from R.xml.settings (no setting yet). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void menuOpensTheSettings() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "settings").launch(HomeActivity.class, new Bundle());
            app.click("Settings"); // the options menu's item
            assertTrue(app.current() instanceof SettingsActivity);
            assertEquals(Collections.singletonList("Settings"), app.texts());
        }
    }
}
