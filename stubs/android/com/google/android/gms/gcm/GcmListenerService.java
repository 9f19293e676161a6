package com.google.android.gms.gcm;

import android.app.IntentService;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for Play services' GCM listener service (not served). {@link GcmReceiver} hands it
 * each delivered message; it calls onMessageReceived on its worker thread with the sender and
 * the message's data.
 */
public abstract class GcmListenerService extends IntentService {

    public GcmListenerService() {
        super("GcmListenerService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle data = intent.getExtras() != null ? new Bundle(intent.getExtras()) : new Bundle();
        String from = data.getString("from");
        data.remove("from");
        onMessageReceived(from, data);
    }

    /** Called for each message: from is its sender id, data its key/value pairs. */
    public abstract void onMessageReceived(String from, Bundle data);
}
