/*
 * Fetches the list of content records for the session and user and posts it on the EventBus as a
 * HasAccessEvent. onRun enqueues the record API's user content call and returns, leaving the
 * callback to parse the reply. Every posted event has null and 0 as its first two arguments. Its
 * last two are either the record list with no error, or no list with an ApiError.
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

public class GetUserContentJob extends Job {
        public static final int PRIORITY = 150;
        public String trackCode, sessionId, afrinollyId, lcl;

        public Retrofit retrofit;


        public GetUserContentJob(String tc, String sid, String aid, String lcl, Retrofit retrofit) {
            // The queue holds this job until a network connection is available.
            super(new Params(PRIORITY).requireNetwork());
            this.trackCode = tc;
            this.sessionId = sid;
            this.afrinollyId = aid;
            this.lcl = lcl;
            this.retrofit = retrofit;
        }

        @Override
        public void onAdded() {
        }

        @Override
        public void onRun() throws Throwable {
            RecordApiInterface service = retrofit.create(RecordApiInterface.class);
            // No content id is sent; the request carries only trackCode, sessionId, lcl and
            // afrinollyId.
            Call<String> listCall  = service.userContent(trackCode, sessionId, lcl, afrinollyId);
            listCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    String userResponse = response.body();
                    if (userResponse == null) {
                        // A missing body, as with an error status, becomes a failure whose message
                        // is "HTTP " plus the code, for example "HTTP 404".
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    JsonReader jsonReader = new JsonReader(new StringReader(userResponse));
                    RecordApiReader reader = new RecordApiReader();
                    try {
                        RecordApiResult result = reader.readApiResult(jsonReader);
                        List<ContentRecord> records = result.result.data;
                        ApiError error = result.result.error;

                        // success 1 clears the error so only the records go out; any other value
                        // logs the server error and drops the records.
                        if (result.result.success == 1) {
                            error = null;
                        }
                        else{
                            Log.i("User content ", "Success = 0 Error =" + error.type + " " + error.message);
                            records = null;
                        }
                        HasAccessEvent hafe = new HasAccessEvent(null, 0, records, error);
                        EventBus.getDefault().post(hafe);
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An unreadable reply goes through onFailure and is posted as a type 100
                        // error.
                        onFailure(call, e);
                    }
                }
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ApiError error = new ApiError();
                    // Failed calls (no reply, an error status or an unreadable reply) use error
                    // type 100, the same code GetPlayDetailsJob uses for call failures.
                    error.type = 100;
                    error.message = t.getMessage();
                    HasAccessEvent hafe = new HasAccessEvent(null, 0,  null, error);
                    EventBus.getDefault().post(hafe);
                }

            });
        }


        @Override
        protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // Retries apply only to throwables from onRun, with a delay growing exponentially from
            // 1000 ms per run; failures in the callback are posted, not retried.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
}
