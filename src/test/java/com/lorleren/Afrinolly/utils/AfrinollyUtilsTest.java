/*
 * Robolectric tests that call the static AfrinollyUtils helpers directly against the application
 * context. Telephony values are set through Robolectric's ShadowTelephonyManager, and the default
 * Locale is swapped and then restored. The signed-in check is driven by keys written to the
 * default SharedPreferences.
 */
package com.lorleren.Afrinolly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The rules the jobs and screens rest on: YouTube addresses, the user's country and its region,
 * the network code, and the signed-in state that streaming asks for and logout ends.
 */
@RunWith(RobolectricTestRunner.class)
public class AfrinollyUtilsTest {
    /**
     * Application context shared by every test; the TelephonyManager and the default preferences
     * are both reached through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns the Robolectric shadow of the system TelephonyManager, so a test can set the SIM,
     * network and operator values that AfrinollyUtils then reads.
     */
    private ShadowTelephonyManager telephony() {
        return shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));
    }

    @Test
    public void youtubeIdIsFoundInEachAddressFormOrIsNull() {
        // The id is taken from the v parameter even when it is not the first query parameter and
        // other parameters follow it.
        assertEquals("dQw4w9WgXcQ", AfrinollyUtils.getYoutubeVideoId("https://www.youtube.com/watch?feature=share&v=dQw4w9WgXcQ&t=3"));
        assertEquals("dQw4w9WgXcQ", AfrinollyUtils.getYoutubeVideoId("http://youtu.be/dQw4w9WgXcQ"));
        // The short youtu.be form and the embed form give the same id, and the query after the
        // embed id is dropped.
        assertEquals("dQw4w9WgXcQ", AfrinollyUtils.getYoutubeVideoId("https://www.youtube.com/embed/dQw4w9WgXcQ?rel=0"));
        // An address from another host and a null address both give null rather than throwing.
        assertNull(AfrinollyUtils.getYoutubeVideoId("https://vimeo.com/123456789"));
        assertNull(AfrinollyUtils.getYoutubeVideoId(null));
        // The pattern fixes the host, the path and the .jpg ending, but lets the file name be any
        // run of word characters.
        assertTrue(AfrinollyUtils.getYoutubeThumbnailAddress("dQw4w9WgXcQ", context)
                .matches("https://img\\.youtube\\.com/vi/dQw4w9WgXcQ/\\w+\\.jpg"));
    }

    @Test
    public void countryComesFromSimThenNetworkThenLocaleAndDecidesTheRegion() {
        Locale locale = Locale.getDefault();
        // Both ISO values are set empty so the lookup falls through to the default Locale, which
        // is restored straight after.
        Locale.setDefault(Locale.FRANCE);
        telephony().setSimCountryIso("");
        telephony().setNetworkCountryIso("");
        assertEquals("fr", AfrinollyUtils.getCountry(context));
        Locale.setDefault(locale);
        // A network ISO of "GH" wins over the Locale and comes back lowercased as "gh".
        telephony().setNetworkCountryIso("GH");
        assertEquals("gh", AfrinollyUtils.getCountry(context));
        // Once the SIM ISO is set, it wins over the network value.
        telephony().setSimCountryIso("ng");
        assertEquals("ng", AfrinollyUtils.getCountry(context));

        // isOutsideAfrica ignores case, since "ZA" counts as African, and it treats an empty code
        // as outside.
        assertFalse(AfrinollyUtils.isOutsideAfrica("ng"));
        assertFalse(AfrinollyUtils.isOutsideAfrica("ZA"));
        assertTrue(AfrinollyUtils.isOutsideAfrica("gb"));
        assertTrue(AfrinollyUtils.isOutsideAfrica(""));
        // usesEuro is true for Germany but false for a European code outside the euro and for an
        // African code.
        assertTrue(AfrinollyUtils.usesEuro("de"));
        assertFalse(AfrinollyUtils.usesEuro("gb"));
        assertFalse(AfrinollyUtils.usesEuro("ng"));
    }

    @Test
    public void networkCodeSplitsTheOperator() {
        telephony().setNetworkOperator("62130");
        // The operator string "62130" splits after its third digit into the ints 621 and 30.
        assertArrayEquals(new int[]{621, 30}, AfrinollyUtils.getNetworkCode(context));
    }

    @Test
    public void signedInNeedsTodaysDeviceConfirmationAndLogoutEndsIt() {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(context);
        // Today's date as d:M:yyyy with no zero padding, for example 5:3:2017. The confirmation
        // value is the user id, an underscore and this date.
        String today = new SimpleDateFormat("d:M:yyyy").format(Calendar.getInstance().getTime());
        settings.edit().putString("xCnAfrinollyId", "42").putString("xCnAfrinollyDetails", "{}")
                .putString("UserXncConfirm", "42_" + today).putBoolean("sentTokenToServer1", true).commit();
        // isLoggedIn needs the given id to equal the stored id and the confirmation to pair that
        // id with today's date. Ids 7 and 0 fail, and so does an old date for id 42.
        assertTrue(AfrinollyUtils.isLoggedIn("42", settings));
        assertFalse(AfrinollyUtils.isLoggedIn("7", settings));
        assertFalse(AfrinollyUtils.isLoggedIn("0", settings));
        settings.edit().putString("UserXncConfirm", "42_1:1:2000").commit();
        assertFalse(AfrinollyUtils.isLoggedIn("42", settings));

        // The confirmation is reset to today before logout, so the false that follows comes from
        // logout and not from the old date.
        settings.edit().putString("UserXncConfirm", "42_" + today).commit();
        AfrinollyUtils.logout(settings, context);
        // The "missing" and true defaults would show a removed key. logout instead sets the id to
        // "0", removes the details and sets sentTokenToServer1 to false.
        assertEquals("0", settings.getString("xCnAfrinollyId", "missing"));
        assertFalse(settings.contains("xCnAfrinollyDetails"));
        assertFalse(AfrinollyUtils.isLoggedIn("42", settings));
        assertFalse(settings.getBoolean("sentTokenToServer1", true));
    }
}
