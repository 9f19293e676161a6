/*
 * Sends a device registration request through the record API and records in SharedPreferences
 * whether the server accepted it. onRun enqueues registerDeviceForNotification with the form
 * fields, session values and afrinollyId. The callback parses the reply with UserApiReader and
 * sets the boolean sentTokenToServer1 to true when success == 1 and to false otherwise. Nothing is
 * posted to the EventBus, and a missing body, a parse error or a transport error leaves the flag
 * as it was.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.models.UserApiResult;
import com.lorleren.Afrinolly.retroInterfaces.RecordApiInterface;
import com.lorleren.Afrinolly.utils.UserApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.Serializable;
import java.io.StringReader;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class RegisterDeviceForNotification extends Job implements Serializable {

    /**
     * Priority 100 is below the 150 of the login, registration and payment jobs and above the
     * country list and action jobs.
     */
    public static final int PRIORITY = 100;

    public String trackCode;
    public String sessionId;
    public String lcl;
    public Retrofit retrofit;
    public String afrinollyId;
    public Map<String, String> formElements;
    public SharedPreferences sharedPreferences;

    public RegisterDeviceForNotification(String trackCode, String sessionId, String afrinollyId, String lcl,
                                         Retrofit retrofit, Map<String, String> formElements, SharedPreferences sharedPreferences) {
        super(new Params(PRIORITY).requireNetwork());
        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.afrinollyId = afrinollyId;
        this.lcl = lcl;
        this.retrofit = retrofit;
        this.sharedPreferences = sharedPreferences;
        this.formElements = formElements;
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        RecordApiInterface recordApiInterface = this.retrofit.create(RecordApiInterface.class);
        // afrinollyId goes last, after lcl.
        Call<String> call = recordApiInterface.registerDeviceForNotification(this.formElements, this.trackCode, this.sessionId, this.lcl, this.afrinollyId);
        // The backoff in shouldReRunOnThrowable applies only to exceptions thrown in onRun itself;
        // outcomes of this asynchronous call are handled in the callback.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String recordResponse = response.body();
                // onFailure is empty, so a non-2xx reply leaves sentTokenToServer1 unchanged.
                if (recordResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader reader = new JsonReader(new StringReader(recordResponse));
                // The reply is read with the user reader, and only result.success is used.
                UserApiReader userApiReader = new UserApiReader();

                try {
                    UserApiResult userApiResult = userApiReader.readApiResult(reader);
                    if (userApiResult.result.success == 1) {
                        // apply updates the in-memory value at once and writes to disk in the
                        // background, unlike the commit in the login jobs.
                        sharedPreferences.edit().putBoolean("sentTokenToServer1", true).apply();
                    } else {
                        // An explicit false is stored, so after a rejected reply the key exists
                        // with false rather than being absent.
                        sharedPreferences.edit().putBoolean("sentTokenToServer1", false).apply();
                    }
                } catch (IOException e) {
                    // A parse error is only printed, and the flag keeps its earlier value.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Exponential backoff starts at 1000 ms and doubles with each run: 1000, 2000, 4000 ms.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);

    }
}
