package com.lorleren.Afrinolly;

import com.lorleren.Afrinolly.jobs.SendSessionCodeJob;
import com.lorleren.Afrinolly.jobs.SendTrackingCodeJob;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 3, behind the licence gate: the tracking and session codes, queued as IntroActivity queues
 * them, reach the device service set in the app's settings, which records them; the tracking
 * code's timestamp is the time it was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingAndSessionCodesTest {

    @Test
    public void codesReachTheDeviceService() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.jobs().addJobInBackground(new SendTrackingCodeJob("AND16first", "firstsession", new ToStringConverterFactory()));
            app.jobs().addJobInBackground(new SendSessionCodeJob("AND16first", "latersession", "1.0", new ToStringConverterFactory()));
            app.settle();
            assertTrue(app.backend.devices().containsKey("AND16first"));
            long sent = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").parse(app.backend.devices().get("AND16first")).getTime();
            assertTrue(app.backend.devices().toString(), Math.abs(System.currentTimeMillis() - sent) < 60000);
            assertEquals("AND16first", app.backend.sessions().get("latersession").get("trackingCode"));
        }
    }
}
