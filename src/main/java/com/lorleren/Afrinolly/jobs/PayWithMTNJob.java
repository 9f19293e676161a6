/*
 * Sends an MTN payment request through the record API and reports the outcome as an
 * MTNPaymentEvent on the default EventBus. onRun enqueues payWithMTN with the form fields, session
 * values and afrinollyId, and the callback parses the body with RecordApiReader. On success == 1
 * the event carries the returned ContentRecord; otherwise it carries the server's ApiError. A
 * missing body, a parse error or a transport error goes to onFailure, which posts a null record
 * with an ApiError of type 100.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.MTNPaymentEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.lorleren.Afrinolly.models.RecordApiResult;
import com.lorleren.Afrinolly.retroInterfaces.RecordApiInterface;
import com.lorleren.Afrinolly.utils.RecordApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class PayWithMTNJob extends Job {

    public static final int PRIORITY = 150;
    public String trackCode;
    public String sessionId;
    public String lcl;
    public Retrofit retrofit;
    public Map<String, String> formElements;
    public SharedPreferences sharedPreferences;
    /**
     * This value is passed as the last argument of payWithMTN, after lcl.
     */
    public String afrinollyId;


    public PayWithMTNJob(String trackCode, String sessionId, String afrinollyId, String lcl, Retrofit retrofit, Map<String, String> formElements, SharedPreferences sharedPreferences) {
        // The job waits in the queue until a network connection exists.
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
        Call<String> call = recordApiInterface.payWithMTN(this.formElements, this.trackCode, this.sessionId, this.lcl, this.afrinollyId);
        // enqueue returns immediately, so onRun ends and the job completes before the payment
        // reply arrives.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String recordResponse = response.body();
                // Retrofit gives a null body for a non-2xx status, so a 502 reply, for example,
                // posts an error with message "HTTP 502".
                if (recordResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader reader = new JsonReader(new StringReader(recordResponse));
                RecordApiReader recordApiReader = new RecordApiReader();
                try {
                    RecordApiResult recordApiResult = recordApiReader.readApiResult(reader);
                    // The record comes from result.dataObject and is passed on only when success
                    // == 1.
                    ContentRecord contentRecord = recordApiResult.result.dataObject;
                    ApiError resultError = recordApiResult.result.error;
                    if (recordApiResult.result.success == 1) {
                        resultError = null;
                    } else {
                        contentRecord = null;
                        // The log reads the local resultError, so a failed reply is expected to
                        // include an error object.
                        Log.i("MTN Payment ", "Success = 0 Error =" + resultError.type + " " + resultError.message);
                    }
                    // The event holds either the record or the error; the other is null.
                    EventBus.getDefault().post(new MTNPaymentEvent(contentRecord, resultError));
                } catch (IOException e) {
                    e.printStackTrace();
                    // A parse failure reaches subscribers as a type 100 error carrying the
                    // reader's message.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ApiError userApiError = new ApiError();
                // Type 100 is used for failed calls, the same as in the user jobs.
                userApiError.type = 100;
                userApiError.message = t.getMessage();
                // The record is always null on this path.
                EventBus.getDefault().post(new MTNPaymentEvent(null, userApiError));
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Cancel without retry; only errors thrown before enqueue returns reach this method.
        return RetryConstraint.CANCEL;
    }
}
