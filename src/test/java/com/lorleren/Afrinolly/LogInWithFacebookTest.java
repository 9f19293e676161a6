package com.lorleren.Afrinolly;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 7, behind the licence gate: the Facebook token goes to the backend in LoginUserJob, queued
 * as the login button's callback queues it; the splash takes the login's event and opens
 * HomeActivity, which keeps the stored user; also when the login ends while the user has stepped
 * away.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInWithFacebookTest {

    @Test
    public void facebookTokenSignsInAndOpensHome() throws Exception {
        try (AppRunner app = new AppRunner()) {
            IntroActivity intro = (IntroActivity) app.grantPermissions(true).launch(IntroActivity.class, new Bundle());
            intro.activityName = "HomeActivity"; // the page the splash's start opens when no other is asked for
            app.signIn("facebook", "fb-token");
            assertTrue(intro.isFinishing());
            assertTrue(app.current() instanceof HomeActivity);
            assertEquals("facebook", app.prefs().getString("xCnAfrinollyLoginType", null));
        }
    }

    @Test
    public void loginThatEndsWhileTheUserIsAwayGoesOn() throws Exception {
        try (AppRunner app = new AppRunner()) {
            IntroActivity intro = (IntroActivity) app.grantPermissions(true).launch(IntroActivity.class, new Bundle());
            intro.activityName = "HomeActivity";
            app.launch(SettingsActivity.class, new Bundle()); // the user steps away while the login runs
            app.signIn("facebook", "fb-away");
            assertTrue(intro.isFinishing());
        }
    }
}
