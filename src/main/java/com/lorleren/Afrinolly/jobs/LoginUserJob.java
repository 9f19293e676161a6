/*
 * Runs a login of a given type through the user API and reports the outcome as a LoginUserEvent on
 * the default EventBus. onRun enqueues the call, and the response callback parses the body with
 * UserApiReader. When success == 1, the callback writes the user id, login type, login time, the
 * user as JSON and, for allowed users, a UserXncConfirm stamp into the given SharedPreferences
 * before it posts. A missing body, a parse error or a transport error all end in onFailure, which
 * posts a null user with an ApiError of type 100.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.LoginUserEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.User;
import com.lorleren.Afrinolly.models.UserApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyUserApiInterface;
import com.lorleren.Afrinolly.utils.UserApiReader;
import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class LoginUserJob extends Job {

    /**
     * The queue runs higher priorities first, so this 150 runs ahead of the device registration
     * (100), country list (80) and action (50) jobs.
     */
    public static final int PRIORITY = 150;

    public String loginType;
    public String trackCode;
    public String sessionId;
    public String lcl;
    public Retrofit retrofit;
    public String afrinollyId;
    /**
     * The job keeps the caller's map reference, so changes the caller makes before the job runs
     * reach the request.
     */
    public Map<String, String> formElements;
    public SharedPreferences sharedPreferences;

    public LoginUserJob(String loginType, String trackCode, String sessionId, String lcl,
                        Retrofit retrofit, Map<String, String> formElements, SharedPreferences sharedPreferences) {
        // requireNetwork makes the queue hold the job until a connection is available.
        super(new Params(PRIORITY).requireNetwork());
        this.loginType = loginType;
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
        // A new proxy is made on each run; the call yields the body as a String, which
        // UserApiReader parses below.
        AfrinollyUserApiInterface userApiInterface = retrofit.create(AfrinollyUserApiInterface.class);

        Call<String> call = userApiInterface.loginUser(this.loginType, this.formElements, this.trackCode, this.sessionId, this.lcl);

        // enqueue returns at once, so onRun finishes and the job counts as done before the reply
        // arrives; results reach the app only through the events posted below.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String userResponse = response.body();
                // body() is null for a non-2xx reply, so the status becomes a failure; for
                // example, a 500 reply posts an error with message "HTTP 500".
                if (userResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader reader = new JsonReader(new StringReader(userResponse));
                UserApiReader userApiReader = new UserApiReader();
                try {
                    UserApiResult userApiResult = userApiReader.readApiResult(reader);
                    // Both data and error are read here, and the branch below keeps one, so the
                    // event carries a user or an error, never both.
                    User user = userApiResult.result.data;
                    ApiError resultError = userApiResult.result.error;
                    if (userApiResult.result.success == 1) {
                        resultError = null;
                        //save information to sharedPreferences

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // user.id is read directly, so a success reply needs a data object; all
                        // these writes stay pending in the editor until commit.
                        editor.putString("xCnAfrinollyId", user.id);
                        editor.putString("xCnAfrinollyLoginType", loginType);
                        // The time is stored in whole seconds, so 1234567 ms becomes 1234.
                        editor.putLong("xCnAfrinollyLoginDate", System.currentTimeMillis() / 1000);

                        Gson gson = new Gson();
                        // The whole user is stored as Gson JSON, which Gson can read back into a
                        // User.
                        editor.putString("xCnAfrinollyDetails", gson.toJson(user, User.class));

                        //check if user is allowed by Afrinolly
                        if (user.allowed == 1) {
                            //set user xncConfirm
                            Calendar c = Calendar.getInstance();
                            // The pattern d:M:yyyy has no zero padding and uses the default locale
                            // and time zone; day 5 of month 3 gives "5:3:" plus the four-digit
                            // year, so id 42 stores "42_5:3:" followed by the year.
                            SimpleDateFormat sdf = new SimpleDateFormat("d:M:yyyy");
                            String strDate = sdf.format(c.getTime());
                            editor.putString("UserXncConfirm", user.id + "_" + strDate);
                        }

                        // commit writes synchronously before the event is posted, so a subscriber
                        // that reads these preferences when handling the event already sees them.
                        editor.commit();
                    } else {
                        // A failed login posts no user, even if the reply carried data.
                        user = null;
                        // error.type and error.message are read directly, so an unsuccessful reply
                        // is expected to include an error object.
                        Log.i("Login " + loginType, "Success = 0 Error =" + userApiResult.result.error.type + " " + userApiResult.result.error.message);
                    }
                    // The event is posted from Retrofit's callback thread, which on Android
                    // defaults to the main thread.
                    EventBus.getDefault().post(new LoginUserEvent(loginType, user, resultError));

                } catch (IOException e) {
                    e.printStackTrace();
                    // A parse failure is reported like a transport failure and carries the
                    // reader's exception message.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                ApiError userApiError = new ApiError();
                // Type 100 is set only here, where the call failed without a server reply it could
                // read.
                userApiError.type = 100;
                userApiError.message = t.getMessage();
                // The failure event carries loginType as a success event does, so a subscriber can
                // match it to the attempt.
                EventBus.getDefault().post(new LoginUserEvent(loginType, null, userApiError));

            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Any throwable from onRun cancels the job; because the request is asynchronous, this only
        // covers errors thrown before enqueue returns.
        return RetryConstraint.CANCEL;
    }
}
