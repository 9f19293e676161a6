/*
 * Fetches playback details for one chosen resource and reports the outcome on the EventBus as a
 * ResourceClickedEvent. onRun sends the form elements and session values through the record API
 * and returns at once, leaving the reply to the callback. The reply's url and sid are copied onto
 * the ContentRecord passed in. On success that same object is posted; otherwise, or when the call
 * fails, the event carries an ApiError and a null record.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.ResourceClickedEvent;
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

public class GetPlayDetailsJob extends Job {
    public static final int PRIORITY = 150;
    public String trackCode, sessionId, afrinollyId, lcl;
    public Retrofit retrofit;
    public int resId;
    public String playType;
    /**
     * Held by reference and updated in place, so any other holder of this record sees the url and
     * sid copied from a reply.
     */
    public ContentRecord contentRecord;
    public Map<String, String> formElements;

    public GetPlayDetailsJob(ContentRecord record, int resId, String playType, String tc, String sid, String aid, String lcl, Retrofit retrofit, Map<String, String> formElements) {
        // requireNetwork makes the queue hold the job until a network connection is available.
        super(new Params(PRIORITY).requireNetwork());
        this.trackCode = tc;
        this.sessionId = sid;
        this.afrinollyId = aid;
        this.lcl = lcl;
        this.retrofit = retrofit;
        this.formElements = formElements;
        this.resId = resId;
        this.playType = playType;
        this.contentRecord = record;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        RecordApiInterface service = retrofit.create(RecordApiInterface.class);
        Call<String> listCall = service.playDetails(formElements, trackCode, sessionId, lcl, afrinollyId);
        listCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String userResponse = response.body();
                if (userResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader jsonReader = new JsonReader(new StringReader(userResponse));
                RecordApiReader reader = new RecordApiReader();
                try {
                    RecordApiResult result = reader.readApiResult(jsonReader);
                    ContentRecord record = result.result.dataObject;
                    contentRecord.url = record.url;
                    contentRecord.sid = record.sid;
                    // From here record is the caller's object carrying the server's url and sid,
                    // not the parsed one.
                    record = contentRecord;
                    ApiError error = result.result.error;

                    // The event carries exactly one of record or error: success clears the error,
                    // and any other value drops the record.
                    if (result.result.success == 1) {
                        error = null;
                    } else {
                        Log.i("Play Details " + resId, "Success = 0 Error =" + error.type + " " + error.message);
                        record = null;
                    }
                    ResourceClickedEvent rce = new ResourceClickedEvent(resId, playType, record, error);
                    EventBus.getDefault().post(rce);

                } catch (IOException e) {
                    e.printStackTrace();
                    // A malformed reply is reported through onFailure as a type 100 error with the
                    // parser's message.
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ApiError error = new ApiError();
                // Failed calls (no reply, an error status or an unreadable reply) use error type
                // 100, with the message taken from the throwable. This keeps them apart from
                // server-reported errors.
                error.type = 100;
                error.message = t.getMessage();
                ResourceClickedEvent rce = new ResourceClickedEvent(resId, playType, null, error);
                EventBus.getDefault().post(rce);
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Never retried: a throwable from onRun cancels the job, so trying again needs a new job.
        return RetryConstraint.CANCEL;
    }
}
