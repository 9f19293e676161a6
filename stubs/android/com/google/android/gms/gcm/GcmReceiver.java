package com.google.android.gms.gcm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Stand-in for Play services' GCM receiver (not served): it hands a delivered message
 * (com.google.android.c2dm.intent.RECEIVE) to the app's service that declares the same action,
 * its {@link GcmListenerService}.
 */
public class GcmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Intent message = new Intent(intent.getAction()).setPackage(context.getPackageName());
        List<ResolveInfo> services = context.getPackageManager().queryIntentServices(message, 0);
        if (services.isEmpty()) {
            return;
        }
        message.setClassName(context, services.get(0).serviceInfo.name);
        if (intent.getExtras() != null) {
            message.putExtras(intent.getExtras());
        }
        context.startService(message);
    }
}
