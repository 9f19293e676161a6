/*
 * Logs a user in through the user API's noFacebookLogin request and reports the result as a
 * NoFacebookLoginEvent on the default EventBus. onRun enqueues the call, and the callback parses
 * the body with UserApiReader. When success == 1, the callback saves the user id, the fixed login
 * type "nofacebook", a phone or email sub-type, the login time in seconds and the user as JSON
 * into the given SharedPreferences, plus a dated UserXncConfirm entry for allowed users, and then
 * posts. A missing body, a parse error or a transport error all go through onFailure, which posts
 * a null user with an ApiError of type 100.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.NoFacebookLoginEvent;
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

public class NoFacebookLoginJob extends Job {

    public static final int PRIORITY = 150;

    public String trackCode;
    public String sessionId;
    public String lcl;
    public Retrofit retrofit;
    public Map<String, String> formElements;
    public SharedPreferences sharedPreferences;

    /**
     * No login type is taken here, because the type written to preferences is fixed.
     */
    public NoFacebookLoginJob(String trackCode, String sessionId, String lcl,
                              Retrofit retrofit, Map<String, String> formElements, SharedPreferences sharedPreferences) {
        // The queue holds the job until a network connection is available.
        super(new Params(PRIORITY).requireNetwork());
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

        // Unlike loginUser, this request sends no login type, only the form fields and the three
        // session values.
        Call<String> call = userApiInterface.noFacebookLogin(this.formElements, this.trackCode, this.sessionId, this.lcl);

        // The call runs asynchronously, so onRun returns and the job completes before either
        // callback runs.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String userResponse = response.body();
                // A non-2xx reply has a null body and goes to onFailure; for example, a 404 gives
                // the message "HTTP 404".
                if (userResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader reader = new JsonReader(new StringReader(userResponse));
                UserApiReader userApiReader = new UserApiReader();
                try {
                    UserApiResult userApiResult = userApiReader.readApiResult(reader);
                    // Data and error are both taken here, and the success check below clears one
                    // of them.
                    User user = userApiResult.result.data;
                    ApiError resultError = userApiResult.result.error;
                    if (userApiResult.result.success == 1) {
                        resultError = null;
                        //save information to sharedPreferences

                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // user.id is read directly, so a successful reply must contain a data
                        // object.
                        editor.putString("xCnAfrinollyId", user.id);
                        // The value is the fixed string "nofacebook", so xCnAfrinollyLoginType
                        // reads the same for every login made through this job.
                        editor.putString("xCnAfrinollyLoginType", "nofacebook");

                        // The sub-type is phone only when the returned phone is non-null and
                        // non-empty; a phone of "" or null stores email, even for a user with
                        // neither.
                        if (user.phone != null && !user.phone.isEmpty()) {
                            editor.putString("xCnAfrinollyLoginTypeSub", "phone");
                        } else {
                            editor.putString("xCnAfrinollyLoginTypeSub", "email");
                        }
                        // The time is stored in whole seconds; 1234567 ms is stored as 1234.
                        editor.putLong("xCnAfrinollyLoginDate", System.currentTimeMillis() / 1000);

                        Gson gson = new Gson();
                        // The user is stored as Gson JSON under xCnAfrinollyDetails.
                        editor.putString("xCnAfrinollyDetails", gson.toJson(user, User.class));
                        //check if user is allowed by Afrinolly
                        if (user.allowed == 1) {
                            //set user xncConfirm
                            Calendar c = Calendar.getInstance();
                            // The date has no zero padding: day 5 of month 3 becomes "5:3:" plus
                            // the year, so id 42 stores "42_5:3:" followed by the year.
                            SimpleDateFormat sdf = new SimpleDateFormat("d:M:yyyy");
                            String strDate = sdf.format(c.getTime());
                            editor.putString("UserXncConfirm", user.id + "_" + strDate);
                        }

                        // The synchronous commit finishes before the event below is posted, so
                        // subscribers already see the saved values.
                        editor.commit();
                    } else {
                        user = null;
                        // The error object is read directly, so a reply with success other than 1
                        // is expected to include one.
                        Log.i("NoFacebook Login ", "Success = 0 Error =" + userApiResult.result.error.type + " " + userApiResult.result.error.message);
                    }
                    // This event has no type field and carries either a user or an error.
                    EventBus.getDefault().post(new NoFacebookLoginEvent(user, resultError));

                } catch (IOException e) {
                    e.printStackTrace();
                    // A JSON parse error is passed to onFailure, so subscribers get type 100 with
                    // the reader's message.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                ApiError userApiError = new ApiError();
                // 100 marks a failed call with no parsed server error.
                userApiError.type = 100;
                userApiError.message = t.getMessage();
                // The failure event always has a null user.
                EventBus.getDefault().post(new NoFacebookLoginEvent(null, userApiError));

            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // No retry is made; this only covers throwables raised before the asynchronous call is
        // enqueued.
        return RetryConstraint.CANCEL;
    }
}
