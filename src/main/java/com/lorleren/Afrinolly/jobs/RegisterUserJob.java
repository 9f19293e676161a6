/*
 * Registers a user of the given registerType through the user API and reports the result as a
 * RegisterUserEvent on the default EventBus. onRun enqueues registerUser, and the callback parses
 * the body with UserApiReader. The callback then posts either the returned User (success == 1) or
 * the server's ApiError, each tagged with registerType. Unlike the login jobs, it writes nothing
 * to SharedPreferences on success. A missing body, a parse error or a transport error goes to
 * onFailure, which posts a null user with an ApiError of type 100.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.RegisterUserEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.User;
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

public class RegisterUserJob extends Job {

    public static final int PRIORITY = 150;

    /**
     * registerType is the first argument of registerUser and is repeated in every event this job
     * posts.
     */
    public String registerType;
    public String trackCode;
    public String sessionId;
    public String lcl;
    public Retrofit retrofit;
    public String afrinollyId;
    public Map<String, String> formElements;
    public SharedPreferences sharedPreferences;

    public RegisterUserJob(String registerType, String trackCode, String sessionId, String lcl,
                           Retrofit retrofit, Map<String, String> formElements, SharedPreferences sharedPreferences) {
        // The queue starts the job only when a network connection is available.
        super(new Params(PRIORITY).requireNetwork());
        this.registerType = registerType;
        this.trackCode = trackCode;
        this.sessionId = sessionId;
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

        // registerType goes first, then the form fields and the three session values.
        Call<String> call = userApiInterface.registerUser(this.registerType, this.formElements, this.trackCode, this.sessionId, this.lcl);

        // The call is asynchronous, so the job is finished for the queue once enqueue returns.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String userResponse = response.body();
                // A non-2xx status leaves body() null; for example, a 400 reply becomes an error
                // with message "HTTP 400".
                if (userResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader reader = new JsonReader(new StringReader(userResponse));
                UserApiReader userApiReader = new UserApiReader();

                try {
                    UserApiResult userApiResult = userApiReader.readApiResult(reader);
                    // data and error are both taken, and the branch below keeps only one.
                    User user = userApiResult.result.data;
                    ApiError resultError = userApiResult.result.error;
                    if (userApiResult.result.success == 1) {
                        resultError = null;
                    } else {
                        // A failed registration posts no user, even if data was returned.
                        user = null;
                        // error.type and error.message are read directly, so an unsuccessful reply
                        // is expected to carry an error.
                        Log.i("Register " + registerType, "Success = 0 Error =" + userApiResult.result.error.type + " " + userApiResult.result.error.message);
                    }
                    // The event carries registerType with either the user or the error.
                    EventBus.getDefault().post(new RegisterUserEvent(registerType, user, resultError));

                } catch (IOException e) {
                    e.printStackTrace();
                    // A parse error is reported as a type 100 failure with the reader's message.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ApiError userApiError = new ApiError();
                // 100 is the same failure type the other jobs in this package use for a call with
                // no usable server reply.
                userApiError.type = 100;
                userApiError.message = t.getMessage();
                EventBus.getDefault().post(new RegisterUserEvent(registerType, null, userApiError));


            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // There is no retry; only throwables raised before enqueue returns reach this method.
        return RetryConstraint.CANCEL;
    }
}
