/*
 * Launches IntroActivity with permissions granted, then takes PHONE and EMAIL in turn. For each,
 * it calls the matching open method and inspects the next activity Intent it started, checking the
 * target class and the login type of the AccountKitConfiguration carried in it.
 */
package com.lorleren.Afrinolly;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 5 and 6, behind the licence gate: the phone and email buttons' actions open AccountKit's
 * login with a configuration for that login type, under the key AccountKit reads.
 */
@RunWith(RobolectricTestRunner.class)
public class LogInByPhoneAndEmailTest {

    @Test
    public void phoneAndEmailHandAccountKitTheirConfiguration() throws Exception {
        try (AppRunner app = new AppRunner()) {
            IntroActivity intro = (IntroActivity) app.grantPermissions(true).launch(IntroActivity.class, new Bundle());
            for (LoginType type : new LoginType[]{LoginType.PHONE, LoginType.EMAIL}) {
                if (type == LoginType.PHONE) intro.openPhoneLogin(); else intro.openEmailLogin();
                // Each pass takes the next started Intent, so the phone Intent is consumed before
                // the email one is checked.
                Intent login = shadowOf(intro).getNextStartedActivity();
                assertEquals(AccountKitActivity.class.getName(), login.getComponent().getClassName());
                // Read under the extra key that AccountKitActivity defines; a configuration stored
                // under another key comes back null and makes the next line fail.
                AccountKitConfiguration configuration = login.getParcelableExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION);
                assertEquals(type, configuration.getLoginType());
            }
        }
    }
}
