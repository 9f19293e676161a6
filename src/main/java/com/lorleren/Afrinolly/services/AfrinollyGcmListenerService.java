/*
 * Turns incoming GCM messages into a single system notification whose tap target depends on the
 * payload. onMessageReceived reads the data bundle into a content type, either a collection or a
 * numeric content ID, and a message text. Without a content type, it may instead derive an update
 * prompt from an "update" key. sendNotification then picks the target: a web URI on
 * m.filmportal.example opened in IntroActivity, a Play Store details link, or a plain
 * IntroActivity launch with fallback text. It posts the result under a fixed notification ID.
 */
package com.lorleren.Afrinolly.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.lorleren.Afrinolly.IntroActivity;
import com.lorleren.Afrinolly.R;
import com.google.android.gms.gcm.GcmListenerService;

public class AfrinollyGcmListenerService extends GcmListenerService {

    private static final String TAG = "MyGcmListenerService";

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param data Data bundle containing message data as key/value pairs.
     *             For Set of keys use data.keySet().
     */
    @Override
    public void onMessageReceived(String from, Bundle data) {
        // contentId 0 means no ID was sent; sendNotification only builds an ID link when it is
        // above 0.
        String contentType = null;
        int contentId = 0;
        String collection = null;
        String message = null;

        if (data.containsKey("contentType")) {
            contentType = data.getString("contentType");
            // collection takes precedence over contentId; when both keys are present the ID is
            // never read.
            if (data.containsKey("collection")) {
                collection = data.getString("collection");
            } else if (data.containsKey("contentId")) {
                // contentId must be a decimal integer string, otherwise Integer.parseInt throws
                // NumberFormatException and no notification is posted.
                contentId = Integer.parseInt(data.getString("contentId"));
            }


            // message stays null if the payload has no message key, and the notification then has
            // no body text.
            message = data.getString("message");

        } else if (data.containsKey("update")) {
            String updateVersion = data.getString("update");
            String versionName = "4.0.8";
            // Compares against the hard-coded version; e.g. update "4.0.9" yields the update
            // prompt, while "4.0.8" in any case leaves message null, so the fallback IntroActivity
            // notification is shown.
            if (!updateVersion.equalsIgnoreCase(versionName)) {
                message = "A new version of Afrinolly is available. Click to Update and get more content.";
            } else {
                message = null;
            }
        }

        sendNotification(contentType, collection, contentId, message);
    }

    /**
     * Create and show a simple notification containing the received GCM message.
     *
     * @param message GCM message received.
     */
    private void sendNotification(String contentType, String collection, int contentId, String message) {
        Intent intent;
        // A non-null contentType always opens IntroActivity; if neither a collection nor a
        // positive contentId is set, the intent carries no data URI and no fromNotification extra.
        if (contentType != null) {
            intent = new Intent(this, IntroActivity.class);
            if (collection != null) {
                Uri.Builder builder = new Uri.Builder();
                if (contentType.equalsIgnoreCase("movies") || contentType.equalsIgnoreCase("shortfilms") || contentType.equalsIgnoreCase("trailers") || contentType.equalsIgnoreCase("musicvideos") || contentType.equalsIgnoreCase("series") || contentType.equalsIgnoreCase("episodes")) {
                    builder.scheme("https").authority("m.filmportal.example").appendPath(contentType.toLowerCase()).appendPath(collection);
                } else if (contentType.equalsIgnoreCase("celebrities")) {
                    // For celebrities the collection only selects the path: "female" gives
                    // /actresses/popular, "male" gives /actors/popular, anything else
                    // /celebs/popular.
                    if (collection.equalsIgnoreCase("female")) {
                        builder.scheme("https").authority("m.filmportal.example").appendPath("actresses").appendPath("popular");
                    } else if (collection.equalsIgnoreCase("male")) {
                        builder.scheme("https").authority("m.filmportal.example").appendPath("actors").appendPath("popular");
                    } else {
                        builder.scheme("https").authority("m.filmportal.example").appendPath("celebs").appendPath("popular");
                    }
                } else {
                    // Any other content type falls back to the site root with no path.
                    builder.scheme("https").authority("m.filmportal.example");
                }

                Uri myUri = builder.build();
                intent.setData(myUri);
                intent.putExtra("fromNotification", true);
            } else if (contentId > 0) {
                Uri.Builder builder = new Uri.Builder();
                if (contentType.equalsIgnoreCase("movies") || contentType.equalsIgnoreCase("shortfilms") || contentType.equalsIgnoreCase("trailers") || contentType.equalsIgnoreCase("musicvideos") || contentType.equalsIgnoreCase("series") || contentType.equalsIgnoreCase("episodes")) {
                    builder.scheme("https").authority("m.filmportal.example").appendPath(contentType.toLowerCase()).appendPath("d").appendPath(String.valueOf(contentId));
                } else if (contentType.equalsIgnoreCase("celebrities")) {
                    builder.scheme("https").authority("m.filmportal.example").appendPath("celebs").appendPath("d").appendPath(String.valueOf(contentId));
                } else {
                    builder.scheme("https").authority("m.filmportal.example");
                }

                Uri myUri = builder.build();
                intent.setData(myUri);
                intent.putExtra("fromNotification", true);
            }
        } else {
            // A message without a contentType is treated as an update prompt and opens the Play
            // Store details page for com.lorleren.Afrinolly.
            if (message != null) {
                intent = new Intent(Intent.ACTION_VIEW);
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https").authority("play.google.com").appendPath("store").appendPath("apps").appendPath("details").appendQueryParameter("id", "com.lorleren.Afrinolly");
                Uri myUri = builder.build();
                intent.setData(myUri);
            }
            else {
                // Reached when there is no contentType and no message, such as an update key equal
                // to the current version.
                intent = new Intent(this, IntroActivity.class);
                message = "Watch new content in Afrinolly";
            }
        }
        // If the target activity is already in the task, the activities above it are cleared so
        // the tap lands on it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Afrinolly")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The fixed ID 0 means each new message replaces the notification currently shown instead
        // of adding another.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
