/*
 * Sends a phone-number form to the user API and reports the outcome as a PhoneAddedEvent on the
 * default EventBus. onRun builds the service from the given Retrofit and enqueues the call, so it
 * returns before any reply; a parsed reply, an empty body or a parse error all end in one event
 * carrying a success flag and an ApiError. The job needs a network connection to start and is not
 * re-run after throwing.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.PhoneAddedEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.UserApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyUserApiInterface;
import com.lorleren.Afrinolly.utils.UserApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class AddPhoneJob extends Job {
    /**
     * Passed to Params; the job queue runs higher-priority jobs first, so this outranks the
     * priority-100 login check.
     */
    public static final int PRIORITY = 150;
    public String lcl;
    public Retrofit retrofit;
    public String trackCode;
    public String sessionId;
    public String afrinollyId;
    public Map<String,String> formElements;
    public SharedPreferences sharedPreferences;

    public AddPhoneJob(String trackCode, String sessionId, String afrinollyId,
                        String lcl, Retrofit retrofit, Map<String,String> formElements,
                       SharedPreferences sharedPreferences) {
        // requireNetwork holds the job in the queue until the device has a connection.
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
        AfrinollyUserApiInterface userApiInterface = retrofit.create(AfrinollyUserApiInterface.class);

        // formElements is sent as the form body; the call is asynchronous, so errors raised after
        // this point never reach shouldReRunOnThrowable.
        Call<String> call = userApiInterface.addPhone(formElements,trackCode,sessionId, lcl,afrinollyId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String userResponse = response.body();
                if (userResponse == null) {
                    // A null body, as Retrofit gives for a non-2xx status, is routed to onFailure
                    // with the status code in the message, e.g. "HTTP 500".
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                JsonReader reader = new JsonReader(new StringReader(userResponse));
                UserApiResult userApiResult;

                UserApiReader userApiReader = new UserApiReader();

                try {
                    userApiResult = userApiReader.readApiResult(reader);
                    boolean success = false;
                    ApiError error = userApiResult.result.error;
                    // Only success == 1 counts; on success the error is dropped so subscribers get
                    // a null error, otherwise the server's error is passed on.
                    if (userApiResult.result.success == 1) {
                        success = true;
                        error = null;
                    }
                    else {
                        success = false;
                        Log.i("Add Phone ", "Success = 0 Error =" + userApiResult.result.error.type + " " +
                                userApiResult.result.error.message);
                    }

                    EventBus.getDefault().post(new PhoneAddedEvent(success, error));
                }
                catch (IOException e){
                    // A parse failure is reported as a failed call.
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ApiError apiError = new ApiError();
                // Type 100 marks a failed call (no reply, an error status or an unreadable reply),
                // carrying the throwable's message.
                apiError.type = 100;
                apiError.message = t.getMessage();
                EventBus.getDefault().post(new PhoneAddedEvent(false,apiError));
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // CANCEL means a throw from onRun drops the job instead of retrying it.
        return RetryConstraint.CANCEL;
    }
}
