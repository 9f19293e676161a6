package com.lorleren.Afrinolly;

import android.content.SharedPreferences;

import com.lorleren.Afrinolly.jobs.CheckLoggedInForDayServerJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 8, behind the licence gate: on a later day's start of a stored user, the daily check that
 * IntroActivity queues confirms the device with the backend and stores the day's confirmation,
 * and the screen the splash then opens keeps the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedInStartTest {

    @Test
    public void dailyCheckConfirmsTheDeviceForToday() throws Exception {
        try (AppRunner app = new AppRunner()) {
            SharedPreferences prefs = app.prefs(app.values("xCnTrackcodeId=AND17start")).signIn("phone", "daily").prefs();
            String id = prefs.getString("xCnAfrinollyId", "0");
            prefs.edit().putString("UserXncConfirm", id + "_1:3:2017").commit(); // confirmed on an earlier day
            app.jobs().addJobInBackground(new CheckLoggedInForDayServerJob(prefs.getString("xCnAfrinollyLoginType", "none"),
                    "AND17start", "later", id, "en", app.injected.userRetrofit, prefs));
            app.settle();
            assertEquals(id + "_" + new SimpleDateFormat("d:M:yyyy").format(new Date()), prefs.getString("UserXncConfirm", "0"));
            app.launch(HomeActivity.class, app.values("caller=IntroActivity")); // the splash's next screen keeps the user
            assertTrue(app.settle().current() instanceof HomeActivity);
        }
    }
}
