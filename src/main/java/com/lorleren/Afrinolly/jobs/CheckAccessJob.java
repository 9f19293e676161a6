/*
 * Asks the record API whether the user may access one item, named by contentType and contentId,
 * and posts a HasAccessEvent carrying those two values, the returned ContentRecord list and an
 * ApiError. onRun enqueues the call and returns at once, and the callback parses the body with
 * RecordApiReader. On success the records go out with a null error, on a server refusal the error
 * goes out with null records, and a failed or unreadable reply posts null records with a type 100
 * error. A throw from onRun itself is retried with exponential backoff.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.HasAccessEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.lorleren.Afrinolly.models.RecordApiResult;
import com.lorleren.Afrinolly.retroInterfaces.RecordApiInterface;
import com.lorleren.Afrinolly.utils.RecordApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class CheckAccessJob extends Job {
    public static final int PRIORITY = 150;
    public int contentId;
    public String contentType;
    public String lcl;
    public Retrofit retrofit;
    public String trackCode;
    public String sessionId;
    public String afrinollyId;

    public CheckAccessJob(String contentType, int contentId, String trackCode, String sessionId, String afrinollyId,
                    String lcl, Retrofit retrofit) {
        super(new Params(PRIORITY).requireNetwork());

        this.contentId = contentId;
        this.contentType = contentType;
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

        RecordApiInterface recordApiInterface = this.retrofit.create(RecordApiInterface.class);

        // The trailing literal "ss" is sent unchanged on every request.
        Call<String> call = recordApiInterface.hasAccess(this.contentType, this.contentId, this.trackCode, this.sessionId, this.lcl,this.afrinollyId, "ss");

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String userResponse = response.body();
                // A null body, as for a non-2xx status, goes to onFailure with a message such as
                // "HTTP 404".
                if (userResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                JsonReader reader = new JsonReader(new StringReader(userResponse));
                RecordApiResult recordApiResult;

                RecordApiReader recordApiReader = new RecordApiReader();

                try {
                    recordApiResult = recordApiReader.readApiResult(reader);
                    List<ContentRecord> contentRecords = recordApiResult.result.data;
                    ApiError error = recordApiResult.result.error;
                    // When success is 1 the error is cleared, otherwise the records are, so a
                    // subscriber can branch on whichever is non-null.
                    if (recordApiResult.result.success == 1) {
                        error = null;
                    }
                    else {
                        contentRecords = null;
                        Log.i("Has Access " + CheckAccessJob.this.contentType + " "+ CheckAccessJob.this.contentId, "Success = 0 Error =" + error.type + " " + error.message);
                    }

                    // The event echoes contentType and contentId, so a subscriber can match the
                    // answer to the item it asked about.
                    EventBus.getDefault().post(new HasAccessEvent(CheckAccessJob.this.contentType,
                                    CheckAccessJob.this.contentId, contentRecords, error));
                }
                catch (IOException e){
                    // A parse failure is reported as a failed call.
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call (no reply, an error status or an unreadable reply) posts null
                // records with a type 100 error.
                ApiError apiError = new ApiError();
                apiError.type = 100;
                apiError.message = t.getMessage();
                EventBus.getDefault().post(new HasAccessEvent(CheckAccessJob.this.contentType,
                        CheckAccessJob.this.contentId, null, apiError));
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The rerun delay starts at 1000 ms and grows with runCount; it applies only to throws
        // from onRun, not to failures inside the callback.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
}
