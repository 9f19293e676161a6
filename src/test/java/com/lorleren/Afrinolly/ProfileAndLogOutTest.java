/*
 * Seeds preferences with a user id and details, and adds one download, before HomeActivity starts.
 * It then opens the drawer, taps Log Out and confirms with OK. Afterwards it checks that the
 * splash is current, the id reads back as the default, the details key is gone and no downloads
 * remain.
 */
package com.lorleren.Afrinolly;

import android.os.Bundle;

import com.cytavex.hss.HSSAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 16: the drawer's header shows the signed-in user; its Log Out, once confirmed, forgets the
 * login, deletes the downloads and returns to the splash.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileAndLogOutTest {

    @Test
    public void drawerShowsTheUserAndLogOutReturnsToTheSplash() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.prefs(app.values("xCnAfrinollyId=1001,xCnAfrinollyDetails={\"id\":\"1001\",\"email\":\"ada@example.com\"}"));
            // Added before launch so that an empty download list afterwards shows Log Out removed
            // it.
            HSSAgent.getDownloadManager().addDownload("http://localhost:8765/media/x", null, "", null, 0, true);
            app.grantPermissions(true).launch(HomeActivity.class, new Bundle());
            List<String> texts = app.settle().click("Open drawer").texts();
            assertTrue(texts.toString(), texts.contains("ada@example.com"));
            app.click("Log Out").click("OK");
            assertTrue(app.current() instanceof IntroActivity);
            // "0" is also the default when the key is absent, so this passes whether the id was
            // removed or reset to "0".
            assertEquals("0", app.prefs().getString("xCnAfrinollyId", "0"));
            assertFalse(app.prefs().contains("xCnAfrinollyDetails"));
            assertTrue(HSSAgent.getDownloadManager().getAllDownloads().isEmpty());
        }
    }
}
