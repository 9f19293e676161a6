package im.delight.apprater;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

/**
 * Stand-in for the im.delight AppRater library (not served). Each show() counts a launch; once
 * the launches and the days since the first launch are both due, it shows the rating dialog with
 * the given phrases. "Now" opens the app's store page and, like "never", ends the prompts;
 * "later" starts the count again. Its counts live in its own SharedPreferences file.
 */
public class AppRater {

    private static final String LAUNCHES = "launches";
    private static final String FIRST_LAUNCH = "firstLaunch";
    private static final String DONE = "done";
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    private final Context context;
    private final SharedPreferences prefs;
    private int daysBeforePrompt;
    private int launchesBeforePrompt;
    private int title;
    private int explanation;
    private int now;
    private int later;
    private int never;

    public AppRater(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("im.delight.apprater.AppRater", Context.MODE_PRIVATE);
    }

    public void setDaysBeforePrompt(int days) {
        daysBeforePrompt = days;
    }

    public void setLaunchesBeforePrompt(int launches) {
        launchesBeforePrompt = launches;
    }

    /** String resources for the dialog's title, explanation and its three buttons. */
    public void setPhrases(int title, int explanation, int now, int later, int never) {
        this.title = title;
        this.explanation = explanation;
        this.now = now;
        this.later = later;
        this.never = never;
    }

    /** Counts this launch; shows and returns the rating dialog when it is due, else null. */
    public AlertDialog show() {
        if (prefs.getBoolean(DONE, false)) {
            return null;
        }
        long time = System.currentTimeMillis();
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, time);
        int launches = prefs.getInt(LAUNCHES, 0) + 1;
        prefs.edit().putLong(FIRST_LAUNCH, firstLaunch).putInt(LAUNCHES, launches).apply();
        if (launches < launchesBeforePrompt || time - firstLaunch < daysBeforePrompt * DAY_MS) {
            return null;
        }
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(explanation)
                .setPositiveButton(now, (d, which) -> {
                    prefs.edit().putBoolean(DONE, true).apply();
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // no store app on this device
                    }
                })
                .setNeutralButton(later, (d, which) -> prefs.edit().remove(FIRST_LAUNCH).remove(LAUNCHES).apply())
                .setNegativeButton(never, (d, which) -> prefs.edit().putBoolean(DONE, true).apply())
                .create();
        dialog.show();
        return dialog;
    }
}
