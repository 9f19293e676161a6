/*
 * Reports to the user API that this device is logged in with the given loginType and, once the
 * server accepts, records in SharedPreferences that the check is done for the day. The value
 * stored under "UserXncConfirm" joins afrinollyId and today's date, so a caller comparing it can
 * skip a second call on the same day for the same user. No event is posted: a refusal is only
 * logged, and the failure callback has an empty body.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.models.ContentIndApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyUserApiInterface;
import com.lorleren.Afrinolly.utils.ContentIndApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CheckLoggedInForDayServerJob extends Job {
    /**
     * Lower than the priority-150 jobs, so those run before it when both are queued.
     */
    public static final int PRIORITY = 100;
    public String fullUrl;
    public String loginType;
    public String lcl;
    public Retrofit retrofit;
    public String trackCode;
    public String sessionId;
    public String afrinollyId;
    public SharedPreferences sharedPreferences;

    public CheckLoggedInForDayServerJob(String loginType,String trackCode, String sessionId, String afrinollyId,
                                        String lcl,Retrofit retrofit, SharedPreferences sharedPreferences) {
        super(new Params(PRIORITY).requireNetwork());

        this.loginType = loginType;
        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.afrinollyId = afrinollyId;
        this.lcl = lcl;
        this.retrofit = retrofit;
        this.sharedPreferences = sharedPreferences;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        String reqString = "loggedin";
        String host_url = "https://user.service.example/v1/";

        // Joins the fixed host, "loggedin", "/device/" and loginType, so a loginType "email" gives
        // ".../v1/loggedin/device/email"; the request itself is made through the Retrofit
        // interface below.
        this.fullUrl = host_url.concat(reqString) + "/device/" + this.loginType;

        AfrinollyUserApiInterface userApiInterface = this.retrofit.create(AfrinollyUserApiInterface.class);

        Call<String> call = userApiInterface.loginDeviceForUser(this.loginType,this.trackCode,this.sessionId, this.lcl,this.afrinollyId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String userResponse = response.body();
                if (userResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                JsonReader reader = new JsonReader(new StringReader(userResponse));
                ContentIndApiResult contentIndApiResult;

                ContentIndApiReader contentIndApiReader = new ContentIndApiReader();

                try {
                    contentIndApiResult = contentIndApiReader.readApiResult(reader);
                    if (contentIndApiResult.result.success == 1) {
                        //edit the shared preferences to prevent another check for the day.
                        Calendar c = Calendar.getInstance();
                        // The pattern writes day and month without leading zeros, and the calendar
                        // uses the default time zone, so the stored day changes at local midnight.
                        SimpleDateFormat sdf = new SimpleDateFormat("d:M:yyyy");
                        String strDate = sdf.format(c.getTime());
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // The value is afrinollyId, an underscore, then the formatted date, which
                        // ties the mark to both the user and the day.
                        editor.putString("UserXncConfirm",  afrinollyId + "_" + strDate);
                        // commit writes synchronously, so the mark is stored before this callback
                        // returns.
                        editor.commit();
                    }
                    else {
                        Log.i("Logged in " + loginType, "Success = 0 Error =" + contentIndApiResult.result.error.type + " " +
                                contentIndApiResult.result.error.message);
                        // The failure callback below has an empty body, so the log line above is
                        // the only trace of a refusal and nothing is stored.
                        onFailure(call, new Throwable("Did not Register"));
                    }

                } catch (IOException e) {
                    // A parse error is printed and nothing is stored, so the day stays
                    // unconfirmed.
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
        // Throws from onRun are retried after a delay that starts at 1000 ms and grows with
        // runCount.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
}
