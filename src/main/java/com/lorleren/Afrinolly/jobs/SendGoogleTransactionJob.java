/*
 * Posts a Google transaction's form fields to the record API and delivers the result as a
 * GooglePaymentEvent on the default EventBus. The queue starts onRun only when a network
 * connection is available. onRun builds and enqueues the call, and the outcome is decided in the
 * asynchronous callback. A success flag of 1 yields the returned record with no error. Any other
 * flag yields the server's error with no record. A transport failure yields a local error of type
 * 100 with the throwable's message.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.GooglePaymentEvent;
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

public class SendGoogleTransactionJob extends Job {
    public String trackCode;
    public String sessionId;
    public String afrinollyId;
    public String lcl;
    /**
     * Caller-provided client; the reply must arrive as a plain String for the JSON reader below.
     */
    public Retrofit retrofit;
    public Map<String,String> formElements;
    public SharedPreferences sharedPreferences;
    /**
     * Same priority as the other payment jobs, and above the priority-1 device jobs.
     */
    public static final int PRIORITY = 150;

    public SendGoogleTransactionJob(String trackCode, String sessionId, String afrinollyId, String lcl, Retrofit retrofit, Map<String, String> formElements, SharedPreferences sharedPreferences) {
        // Without network the queue does not start the job.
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
        // job has been scheduled to be executed
        // if needed, this is a place to update the database to persist the information
    }

    @Override
    public void onRun() throws Throwable {
        RecordApiInterface recordApiInterface = retrofit.create(RecordApiInterface.class);
        // Parameter order is form fields, track code, session id, lcl, afrinollyId, which differs
        // from the constructor's order.
        Call<String> call = recordApiInterface.sendGoogleTransaction(formElements,trackCode, sessionId, lcl, afrinollyId);
        // Enqueueing returns immediately; the result is handled later in this callback, after
        // onRun has finished.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String recordResponse = response.body();
                JsonReader jsonReader = new JsonReader(new StringReader(recordResponse));
                RecordApiReader readRecordApiResultData = new RecordApiReader();
                try {
                    RecordApiResult recordSearchResult = readRecordApiResultData.readApiResult(jsonReader);
                    ContentRecord record = recordSearchResult.result.dataObject;
                    ApiError apiError = recordSearchResult.result.error;
                    // Only the value 1 marks success; 0 or any other number is treated as a
                    // server-side error.
                    if(recordSearchResult.result.success == 1){
                        record = recordSearchResult.result.dataObject;
                        apiError = null;
                    }else{
                        record = null;
                        apiError = recordSearchResult.result.error;
                        Log.i("Google Payment ","Success = 0 Error =" + recordSearchResult.result.error.type + " " + recordSearchResult.result.error.message );
                    }
                    // One event is posted per parsed reply, carrying either the record or the
                    // error, never both.
                    EventBus.getDefault().post(new GooglePaymentEvent(record, apiError));
                } catch (IOException e) {
                    // A parse failure is printed only; subscribers receive no event in that case.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ApiError apiError = new ApiError();
                // Type 100 marks a call that got no reply, unlike the error types the server
                // sends.
                apiError.type = 100;
                apiError.message = t.getMessage();
                EventBus.getDefault().post(new GooglePaymentEvent(null,apiError));
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // job has been canceled, you can do a cleanup here
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // A throwable from onRun cancels the job rather than retrying it.
        return RetryConstraint.CANCEL;
    }
}
