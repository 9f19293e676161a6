package com.lorleren.Afrinolly;

import android.app.Activity;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Job 1: started from the launcher with the real application, whose SDK stand-in refuses the
 * licence, the splash shows the refusal, and OK closes the app without opening anything behind it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLicenceGateTest {

    @Test
    public void launcherShowsTheLicenceRefusalAndOkClosesTheApp() throws Exception {
        try (AppRunner app = new AppRunner()) {
            Activity intro = app.grantPermissions(true).launch(null, new Bundle());
            assertTrue(intro instanceof IntroActivity);
            assertEquals(Arrays.asList("HSS", "No valid license was found. You won't be able to use HSS features", "OK"),
                    app.settle().texts());
            app.click("OK");
            assertTrue(intro.isFinishing());
            assertNull(app.current());
            assertTrue(app.started.isEmpty());
        }
    }
}
