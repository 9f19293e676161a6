/*
 * Signs in, has the backend grant title 102 to the stored user id, opens the library and taps
 * Watch. It then checks that the player activity opened and that its visible texts include the
 * licence refusal.
 */
package com.lorleren.Afrinolly;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 28: a title streamed from the library plays in the player, which shows the licence refusal. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void streamShowsTheLicenceRefusal() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "player");
            // The grant is made before the library is launched, so the title is already granted
            // when the library first loads.
            app.backend.grant(app.prefs().getString("xCnAfrinollyId", "0"), 102, 7);
            app.launch(MediaLibraryActivity.class, new Bundle());
            app.settle().click("Watch");
            assertTrue(app.current() instanceof AfrinollyPlayerAboveHCActivity);
            assertTrue(app.texts().toString(), app.texts().toString().contains("licence refused"));
        }
    }
}
