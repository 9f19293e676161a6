/*
 * The start (not a test): runs the app in Robolectric with the backend stand-in, launches the
 * manifest's launcher activity or the one named, lets it settle, prints the texts on screen and
 * saves a PNG of the window. Choices are system properties (README, "Start"): activity, extras,
 * prefs, signin, permissions, click, png, log.
 */
package com.lorleren.Afrinolly;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    public static void main(String[] args) {
        System.setProperty("java.vm.name", "Dalvik"); // as for the tests (pom.xml): Retrofit delivers replies on the main thread, as on Android
        Result result = JUnitCore.runClasses(Start.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String activity = System.getProperty("activity", ""), signIn = System.getProperty("signin", "");
        String click = System.getProperty("click", ""), png = System.getProperty("png", "target/start.png");
        if (!System.getProperty("log", "").isEmpty()) ShadowLog.stream = System.out; // the app's log, as logcat shows it
        try (AppRunner app = new AppRunner()) {
            String permissions = System.getProperty("permissions", "granted"); // or asked: "allow", "deny"
            app.grantPermissions(permissions.equals("granted"));
            app.allowPermissions = !permissions.equals("deny");
            app.prefs(app.values(System.getProperty("prefs", "")));
            if (!signIn.isEmpty()) app.signIn(signIn.split(":")[0], signIn.contains(":") ? signIn.split(":", 2)[1] : "start");
            app.launch(activity.isEmpty() ? null : AppRunner.activityClass(activity),
                    app.values(System.getProperty("extras", "")));
            show(app.settle(), png);
            String[] clicks = click.isEmpty() ? new String[0] : click.split(",");
            for (int i = 0; i < clicks.length; i++) {
                System.out.println("-- click \"" + clicks[i] + "\"");
                show(app.click(clicks[i]), png.replace(".png", "-" + (i + 1) + ".png"));
            }
        }
    }

    /** How many of the intents handed to other apps have been printed. */
    private static int handedOut;

    private static void show(AppRunner app, String png) throws Exception {
        for (; handedOut < app.handedOut.size(); handedOut++) {
            Intent intent = app.handedOut.get(handedOut), shared = intent.getParcelableExtra(Intent.EXTRA_INTENT); // a chooser's
            System.out.println("-> to another app: " + (shared != null && shared.hasExtra(Intent.EXTRA_TEXT) ? "share \"" + shared.getStringExtra(Intent.EXTRA_TEXT) + "\""
                    : (intent.getAction() != null ? intent.getAction() : intent.getComponent().getClassName()) + (intent.getData() != null ? " " + intent.getData() : "")));
        }
        Activity top = app.current();
        System.out.println("== " + (top == null ? "(the app has closed)" : top.getClass().getSimpleName()));
        for (String text : app.texts()) System.out.println("  " + text.replace("\n", "\n  "));
        if (ShadowToast.getLatestToast() != null) System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        if (app.png(new File(png))) System.out.println("  (window saved to " + png + ")");
    }
}
