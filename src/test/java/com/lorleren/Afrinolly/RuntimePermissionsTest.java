package com.lorleren.Afrinolly;

import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 2: started from the launcher without the three runtime permissions, the splash asks for
 * them; all allowed leads on to the start's work (here the licence gate's message), a refusal
 * shows must_permit.
 */
@RunWith(RobolectricTestRunner.class)
public class RuntimePermissionsTest {

    @Test
    public void allowedLeadsOnAndRefusedShowsMustPermit() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.launch(null, new Bundle());
            assertEquals(Arrays.asList("You need to grant access to Store Content on External Storage, Read Phone State, "
                    + "Device Details for DRM Protection", "Cancel", "OK"), app.settle().texts());
            assertEquals("HSS", app.click("OK").texts().get(0));

            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(AppRunner.RUNTIME_PERMISSIONS.toArray(new String[0]));
            app.allowPermissions = false;
            app.launch(null, new Bundle());
            assertEquals(Arrays.asList("Sorry", "Afrinolly needs these permissions to work.", "Cancel", "OK"), app.settle().click("OK").texts());
        }
    }
}
