package com.lorleren.Afrinolly;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Job 30: a screen view (the splash's, through AfrinollyTracker) and an event (the phone login
 * option's) reach the Google Analytics Tracker as hits. The library's dry run keeps them from
 * being sent and reports each in its log.
 */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

    private static List<String> hits() {
        List<String> hits = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GAv4")) {
            if (item.msg.contains("Would have sent hit")) hits.add(item.msg);
        }
        return hits;
    }

    @Test
    public void screenViewAndEventReachTheTracker() throws Exception {
        ShadowLog.setLoggable("GAv4", Log.VERBOSE);
        GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(true);
        try (AppRunner app = new AppRunner()) {
            IntroActivity intro = (IntroActivity) app.grantPermissions(true).launch(IntroActivity.class, new Bundle());
            intro.openPhoneLogin();
            for (int wait = 0; hits().size() < 2 && wait < 50; wait++) Thread.sleep(100); // the library sends from its own thread
            String hits = hits().toString();
            assertTrue(hits, hits.contains("cd=Splash Screen") && hits.contains("t=screenview"));
            assertTrue(hits, hits.contains("ea=Selected, ec=Enter Option, el=phone") && hits.contains("t=event"));
        } finally {
            GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).setDryRun(false);
        }
    }
}
