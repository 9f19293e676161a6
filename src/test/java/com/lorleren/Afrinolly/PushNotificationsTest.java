/*
 * Checks push handling. After sign-in, HomeActivity starts a service that runStartedService runs
 * by hand; the backend must then hold a token for the user, and a preference flag must be set. A
 * broadcast of the receive action leads to a notification, and sending its PendingIntent opens
 * IntroActivity with the content's link. The second test feeds bundles straight to
 * onMessageReceived. notification() reads the notification posted with id 0, so each check relies
 * on the new message replacing the last.
 */
package com.lorleren.Afrinolly;

import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.lorleren.Afrinolly.services.AfrinollyGcmListenerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 29: the home page starts RegistrationIntentService, whose token (GCM stand-in) the backend
 * records for the user; a delivered message becomes a notification whose tap opens its deep link.
 * Then the links the listener builds for each kind of message.
 */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationsTest {
    private final Application context = RuntimeEnvironment.getApplication();

    /** Runs the service the app started last, as Android would. */
    private void runStartedService() throws ClassNotFoundException {
        // Robolectric records started services without running them. The last recorded Intent is
        // taken, its class is loaded by name, and the IntentService is built, created, handed the
        // Intent and destroyed, so the service's work runs on the test thread.
        List<Intent> services = shadowOf(context).getAllStartedServices();
        // Throws if no service was started, since an empty list has no last element.
        Intent start = services.get(services.size() - 1);
        Robolectric.buildIntentService(Class.forName(start.getComponent().getClassName()).asSubclass(IntentService.class), start)
                .create().handleIntent().destroy();
    }

    private Notification notification() {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
    }

    @Test
    public void tokenIsRegisteredAndAMessagesNotificationOpensItsLink() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "push").launch(HomeActivity.class, new Bundle());
            app.settle();
            runStartedService();
            app.settle();
            // Length above 20 only checks that some token was stored under the user's id; a
            // missing entry makes length() throw NullPointerException.
            assertTrue(app.backend.notificationTokens().get(app.prefs().getString("xCnAfrinollyId", "0")).length() > 20);
            assertTrue(app.prefs().getBoolean("sentTokenToServer1", false));

            // contentType and contentId choose the link, and message becomes the notification's
            // content text.
            context.sendBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "000000000000")
                    .putExtra("contentType", "movies").putExtra("contentId", "102").putExtra("message", "Now showing: Gold Coast Blues"));
            // Idling the main looper delivers the broadcast, whose handling starts the service
            // that the next line runs.
            shadowOf(Looper.getMainLooper()).idle();
            runStartedService();
            assertEquals("Now showing: Gold Coast Blues", shadowOf(notification()).getContentText());
            notification().contentIntent.send();
            // The list is read after settle so that the activity opened by the PendingIntent is
            // its last entry.
            Intent opened = app.settle().started.get(app.started.size() - 1);
            assertEquals(IntroActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("https://m.filmportal.example/movies/d/102", opened.getDataString());
        }
    }

    /** "contentType" with "collection" or "contentId", or "update": the link the notification opens. */
    @Test
    public void eachKindOfMessageLinksWhereItSays() {
        AfrinollyGcmListenerService listener = Robolectric.setupService(AfrinollyGcmListenerService.class);
        // Each row holds key, value, second key, second value and expected link; the update row
        // has no second key.
        String[][] cases = {
                {"contentType", "celebrities", "contentId", "501", "https://m.filmportal.example/celebs/d/501"},
                {"contentType", "Series", "collection", "popular", "https://m.filmportal.example/series/popular"},
                {"contentType", "celebrities", "collection", "female", "https://m.filmportal.example/actresses/popular"},
                {"contentType", "celebrities", "collection", "male", "https://m.filmportal.example/actors/popular"},
                {"contentType", "cinemas", "contentId", "3", "https://m.filmportal.example"},
                {"update", "4.1.0", null, null, "https://play.google.com/store/apps/details?id=com.lorleren.Afrinolly"},
        };
        for (String[] c : cases) {
            Bundle message = new Bundle();
            message.putString(c[0], c[1]);
            message.putString(c[2], c[3]);
            listener.onMessageReceived("000000000000", message);
            // Reads the Intent saved in the notification's PendingIntent; because every case posts
            // under id 0, this is the notification just built.
            assertEquals(c[4], shadowOf(notification().contentIntent).getSavedIntent().getDataString());
        }
        // Unlike 4.1.0 above, update 4.0.8 yields the generic text and an Intent without data, so
        // the version value decides whether the store link is used.
        Bundle current = new Bundle();
        current.putString("update", "4.0.8");
        listener.onMessageReceived("000000000000", current);
        assertEquals("Watch new content in Afrinolly", shadowOf(notification()).getContentText());
        assertNull(shadowOf(notification().contentIntent).getSavedIntent().getData());
    }
}
