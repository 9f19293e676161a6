/*
 * Obtains a GCM registration token and queues a job that sends it to the server, along with the
 * app version and stored tracking values. Dependencies are injected in onCreate, before
 * onHandleIntent reads them. Whether the token request succeeds or fails, a local
 * "registrationComplete" broadcast is sent afterwards.
 */
package com.lorleren.Afrinolly.services;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.birbit.android.jobqueue.JobManager;
import com.lorleren.Afrinolly.HSSAfrinollyApplication;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.jobs.RegisterDeviceForNotification;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.google.android.gms.iid.InstanceID;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;

public class RegistrationIntentService extends IntentService {

    private static final String TAG = "RegIntentService";
    private static final String[] TOPICS = {"global"};
    @Inject
    public SharedPreferences settings;
    @Inject
    @Named("recordRetrofit")
    Retrofit recordRetrofit;
    @Inject
    JobManager jobManager;
    public String lcl;
    public String sessionId;
    public String afrinollyId;
    public String trackCode;

    public RegistrationIntentService() {
        super(TAG);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before onHandleIntent, which dereferences settings, jobManager and
        // recordRetrofit.
        HSSAfrinollyApplication.getComponent(this.getBaseContext()).inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Each identifier falls back to the string "0" when it has not been stored yet.
        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        trackCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        lcl = Locale.getDefault().getLanguage();
        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken does blocking network I/O, which is why it runs here on the IntentService
            // worker thread rather than the main thread.
            String token = instanceID.getToken(getString(R.string.gcm_senderId),
                    "GCM", null);
            Log.i(TAG, "GCM Registration Token received");

            Map<String, String> postParams = new HashMap<>();
            postParams.put("reg_id", token);
            postParams.put("app_version", AfrinollyUtils.getVersionName(this.getBaseContext()));

            // The job gets the default preferences rather than the injected settings. Sending
            // happens later through the job queue, so this method returns before the server has
            // the token.
            RegisterDeviceForNotification registerDeviceForNotification = new RegisterDeviceForNotification(trackCode, sessionId, afrinollyId, lcl , recordRetrofit, postParams, sharedPreferences);
            jobManager.addJobInBackground(registerDeviceForNotification);
        } catch (Exception e) {
            Log.d(TAG, "Failed to complete token refresh", e);
            // Any exception in the try block, including a failed token request, leaves
            // sentTokenToServer1 false.
            sharedPreferences
                    .edit()
                    .putBoolean("sentTokenToServer1", false)
                    .apply();
        }
        // Notify UI that registration has completed, so the progress indicator can be hidden.
        Intent registrationComplete = new Intent("registrationComplete");
        // Sent after both outcomes, so listeners learn that the attempt finished, not that it
        // succeeded.
        LocalBroadcastManager.getInstance(this).sendBroadcast(registrationComplete);
    }

}
