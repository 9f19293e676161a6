package com.lorleren.Afrinolly.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Environment;
import android.os.StatFs;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.WindowManager;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Static helpers shared by the screens and jobs: device and screen details, the user's country
 * and its region rules, YouTube addresses, codes and times, and the signed-in state.
 */
public class AfrinollyUtils {

    /**
     * Address of the SQS queue that SendActionJob sends likes and shares to. The application sets
     * it from the string resource action_queue.
     */
    public static String ACTION_QUEUE;

    /** ISO-2 codes of the countries and territories of Africa. */
    private static final Set<String> AFRICA = new HashSet<>(Arrays.asList(
            "DZ", "AO", "BJ", "BW", "BF", "BI", "CV", "CM", "CF", "TD", "KM", "CD", "CG", "CI",
            "DJ", "EG", "GQ", "ER", "SZ", "ET", "GA", "GM", "GH", "GN", "GW", "KE", "LS", "LR",
            "LY", "MG", "MW", "ML", "MR", "MU", "MA", "MZ", "NA", "NE", "NG", "RW", "ST", "SN",
            "SC", "SL", "SO", "ZA", "SS", "SD", "TZ", "TG", "TN", "UG", "ZM", "ZW", "EH", "RE",
            "YT", "SH"));

    /** ISO-2 codes of the countries whose currency is the euro. */
    private static final Set<String> EURO = new HashSet<>(Arrays.asList(
            "AT", "BE", "BG", "HR", "CY", "EE", "FI", "FR", "DE", "GR", "IE", "IT", "LV", "LT",
            "LU", "MT", "NL", "PT", "SK", "SI", "ES", "AD", "MC", "SM", "VA", "ME", "XK"));

    /** The 11-character video id in the usual YouTube address forms. */
    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtu\\.be/|youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/))([A-Za-z0-9_-]{11})");

    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();

    /** {width, height} of the default display in pixels. */
    public static int[] getScreenDetails(WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /** dp in pixels on this screen, rounded. */
    public static int getPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics()));
    }

    /**
     * The user's country as a lower-case ISO-2 code: the SIM's, else the network's, else the
     * locale's ("" when none knows it).
     */
    public static String getCountry(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String country = tm.getSimCountryIso();
            if (country == null || country.length() != 2) {
                country = tm.getNetworkCountryIso();
            }
            if (country != null && country.length() == 2) {
                return country.toLowerCase(Locale.US);
            }
        }
        return Locale.getDefault().getCountry().toLowerCase(Locale.US);
    }

    /** True unless the ISO-2 code (any case) is an African country's. */
    public static boolean isOutsideAfrica(String country) {
        return country == null || !AFRICA.contains(country.toUpperCase(Locale.US));
    }

    /** True when the ISO-2 code (any case) is a euro country's. */
    public static boolean usesEuro(String country) {
        return country != null && EURO.contains(country.toUpperCase(Locale.US));
    }

    /** The video id of a YouTube address, or null when the address has none. */
    public static String getYoutubeVideoId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Address of a video's thumbnail: the 480x360 one on dense screens (xhdpi and up), else the
     * 320x180 one.
     */
    public static String getYoutubeThumbnailAddress(String videoId, Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        String quality = density >= 2f ? "hqdefault" : "mqdefault";
        return "https://img.youtube.com/vi/" + videoId + "/" + quality + ".jpg";
    }

    /** The current year, e.g. "2026". */
    public static String getYearString() {
        return String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    }

    /** length random letters and digits. */
    public static String getRandomString(int length) {
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return builder.toString();
    }

    /** Milliseconds since the epoch. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** The app's version name, or "" when the package manager does not know it. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name != null ? name : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The SIM's phone number, or null when the device does not give it. */
    public static String getPhone(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String number = tm != null ? tm.getLine1Number() : null;
            return number != null && !number.isEmpty() ? number : null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * {mcc, mnc} of the network the phone is on (e.g. {621, 30}), else of the SIM's
     * configuration; 0 where unknown.
     */
    public static int[] getNetworkCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String operator = tm != null ? tm.getNetworkOperator() : null;
        if (operator != null && operator.matches("[0-9]{5,6}")) {
            return new int[]{Integer.parseInt(operator.substring(0, 3)), Integer.parseInt(operator.substring(3))};
        }
        Configuration configuration = context.getResources().getConfiguration();
        return new int[]{configuration.mcc, configuration.mnc};
    }

    /**
     * True when a user is signed in and the server has confirmed this device for today: the
     * confirmation (pref UserXncConfirm) is "id_d:M:yyyy" of today. It is written at login only
     * for an allowed user, and again by the daily check only when the server accepts the device.
     */
    public static boolean isLoggedIn(String afrinollyId, SharedPreferences settings) {
        if (afrinollyId == null || afrinollyId.equals("0")) {
            return false;
        }
        String today = new SimpleDateFormat("d:M:yyyy").format(Calendar.getInstance().getTime());
        return settings.getString("UserXncConfirm", "0").equals(afrinollyId + "_" + today);
    }

    /**
     * Forgets the signed-in user: the id reads "0" again and the user's details, login type,
     * date and device confirmation are removed. The device's notification token is marked as not
     * sent, so that it is registered again for the next user.
     */
    public static void logout(SharedPreferences settings, Context context) {
        settings.edit()
                .putString("xCnAfrinollyId", "0")
                .remove("xCnAfrinollyDetails")
                .remove("xCnAfrinollyLoginType")
                .remove("xCnAfrinollyLoginTypeSub")
                .remove("xCnAfrinollyLoginDate")
                .remove("UserXncConfirm")
                .commit();
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putBoolean("sentTokenToServer1", false).commit();
    }

    /** Free space of the internal storage in MB. */
    public static long getInternalAvailableSize() {
        return availableMb(Environment.getDataDirectory().getPath());
    }

    /** Free space of the external storage in MB, 0 when it is not mounted. */
    public static long getExternalAvailableSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return 0;
        }
        return availableMb(Environment.getExternalStorageDirectory().getPath());
    }

    private static long availableMb(String path) {
        StatFs stat = new StatFs(path);
        return stat.getAvailableBlocksLong() * stat.getBlockSizeLong() / (1024 * 1024);
    }
}
