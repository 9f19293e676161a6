/*
 * Fetches the cinema listing for the given tracking, session, locale and user values and reports
 * it over EventBus as a MessageEvent. onRun builds the API service from the supplied Retrofit and
 * enqueues the call, so the response is handled in Retrofit's callback after onRun has already
 * returned. A body whose JSON success field is 1 is posted as its raw string. Other handled
 * outcomes post a MessageEvent holding null, so subscribers must treat null as failure: no body,
 * success other than 1, unparsable JSON, or a network failure.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.MessageEvent;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyContentApiInterface;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetCinemaListJob extends Job{

    public final static int PRIORITY = 100;

    public String trackCode;
    public String sessionId;
    public String lcl;
    public String afrinollyId;

    public Retrofit retrofit;


    public GetCinemaListJob(String trackCode, String sessionId, String afrinollyId, String lcl, Retrofit retrofit) {
        // Priority 100 with requireNetwork, so the queue holds the job until a network is
        // available before running it.
        super(new Params(PRIORITY).requireNetwork());
        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.afrinollyId = afrinollyId;
        this.lcl = lcl;
        this.retrofit = retrofit;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {


        AfrinollyContentApiInterface apiService = retrofit.create(AfrinollyContentApiInterface.class);

        Call<String> call = apiService.getCinemaResult(trackCode, sessionId, lcl, afrinollyId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String apiString = response.body();
                // Retrofit gives a null body for a non-2xx status. That case is passed to
                // onFailure with the HTTP code, so it ends in the same null event as a network
                // error.
                if (apiString == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                try {
                    JSONObject apiJson = new JSONObject(apiString);

                    // getInt throws JSONException when success is missing or not a number, which
                    // lands in the catch below and also posts null.
                    if (apiJson.getInt("success") == 1){
                        EventBus.getDefault().post(new MessageEvent(apiString));
                    }
                    else{
                        EventBus.getDefault().post(new MessageEvent(null));

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    EventBus.getDefault().post(new MessageEvent(null));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                EventBus.getDefault().post(new MessageEvent(null));
            }
        });

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables from onRun itself reach this method, such as a failure in
        // retrofit.create. Errors inside the enqueued callback are turned into events instead. The
        // retry delay grows with runCount from a 1000 ms base.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }


}
