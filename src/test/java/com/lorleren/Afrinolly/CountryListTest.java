package com.lorleren.Afrinolly;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.lorleren.Afrinolly.jobs.ProcessCountryListJob;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 4, behind the licence gate: the country list, loaded from the app's assets by the job
 * IntroActivity queues, places a user in the United Kingdom in Europe, so a title offered in
 * Africa alone is not available in their region.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryListTest {

    @Test
    public void listPlacesTheUsersCountryOnItsContinent() throws Exception {
        try (AppRunner app = new AppRunner()) {
            Context context = RuntimeEnvironment.getApplication();
            shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("gb");
            app.signIn("facebook", "countries");
            app.jobs().addJobInBackground(new ProcessCountryListJob(context.getAssets(), app.injected.daoSession));
            app.settle().launch(FullMovieDetailsActivity.class, app.values("content=movies/103"));
            assertTrue(app.settle().texts().toString(), app.texts().contains("Not available in your region"));
            app.launch(FullMovieDetailsActivity.class, app.values("content=movies/102"));
            assertFalse(app.settle().texts().toString(), app.texts().contains("Not available in your region"));
        }
    }
}
