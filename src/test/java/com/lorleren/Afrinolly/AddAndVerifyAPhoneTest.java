package com.lorleren.Afrinolly;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;

import com.lorleren.Afrinolly.fragments.dialogs.PaymentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 26: paying by phone credit without a phone opens AddPhoneActivity; the number added is
 * verified with the code the backend sent, and the caller, given its process back, goes on with
 * the charge: MTN's, on MTN Nigeria's network, which answers unpaid. A phone added, and a code
 * verified, while the user has stepped away go on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AddAndVerifyAPhoneTest {

    @Test
    public void addedPhoneIsVerifiedAndTheCallerGoesOnWithTheCharge() throws Exception {
        try (AppRunner app = new AppRunner()) {
            ShadowTelephonyManager telephony = shadowOf((TelephonyManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.TELEPHONY_SERVICE));
            telephony.setSimCountryIso("ng");
            telephony.setNetworkOperator("62130");
            FullMovieDetailsActivity movie = (FullMovieDetailsActivity) app.signIn("phone", "p1")
                    .launch(FullMovieDetailsActivity.class, app.values("content=movies/102"));
            app.settle().click("Pay \u20a6500");
            ((PaymentDialog) movie.getSupportFragmentManager().findFragmentByTag("payment")).optionList.performItemClick(null, 0, 0);
            AddPhoneActivity add = (AddPhoneActivity) app.settle().current();
            add.phoneText.setText("0803123");
            add.addPhone.performClick();
            assertEquals("Please correct the errors above.", add.errorTextView.getText().toString());
            add.phoneText.setText("08031234567");
            add.addPhone.performClick();
            VerifyPhoneActivity verify = (VerifyPhoneActivity) app.settle().current();
            assertTrue(app.texts().toString(), app.texts().contains("Enter the 5-digit code sent to 08031234567"));
            String code = app.backend.verificationCode("08031234567");
            verify.codeText.setText(code.equals("00000") ? "11111" : "00000");
            assertTrue(app.click("Verify").texts().contains("This code does not exist."));
            verify.codeText.setText(code);
            app.click("Verify");
            assertSame(movie, app.current());
            assertEquals("The payment was not confirmed.", ShadowToast.getTextOfLatestToast());
            Map<String, String> charge = app.backend.transactions().get(0);
            assertEquals("mtnnigeria", charge.get("kind"));
            assertEquals("08031234567", charge.get("phone"));
        }
    }

    @Test
    public void phoneAddedAndVerifiedWhileTheUserIsAwayGoOn() throws Exception {
        try (AppRunner app = new AppRunner()) {
            AddPhoneActivity add = (AddPhoneActivity) app.signIn("phone", "p2").launch(AddPhoneActivity.class, new Bundle());
            add.phoneText.setText("08031234567");
            VerifyPhoneActivity verify = (VerifyPhoneActivity) tapAndStepAway(app, add.addPhone);
            verify.codeText.setText(app.backend.verificationCode("08031234567"));
            tapAndStepAway(app, verify.verifyBtn);
            assertTrue(verify.isFinishing());
        }
    }

    /** Taps the button and steps away (to the settings) before its job runs; the screen on top once it has run. */
    private static Activity tapAndStepAway(AppRunner app, View button) {
        app.jobs().stop();
        button.performClick();
        app.launch(SettingsActivity.class, new Bundle());
        app.jobs().start();
        return app.settle().current();
    }
}
