/*
 * Loads one page of a typed collection from the content API for the current session and posts the
 * outcome as a GeneralListEvent. The event carries type, collection, numItems and page so
 * subscribers can match it to their request. onRun only enqueues the request; parsing through
 * ContentApiReader and posting happen later in the Retrofit callback. Possible outcomes are the
 * item list when success is 1 and items exist, an ApiError of type 101 when success is 1 but num
 * is 0, the server's own error when success is not 1, or an ApiError of type 100 carrying the
 * throwable's message when the call, the body or the parse fails.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.GeneralListEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyContentApiInterface;
import com.lorleren.Afrinolly.utils.ContentApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetCollectionJob  extends Job{

    public final static int PRIORITY = 100;
    public Retrofit retrofit;
    public String type;
    public String collection;
    public int numItems;
    public int page;

    public String trackCode;
    public String sessionId;
    public String lcl;
    public String afrinollyId;



    public GetCollectionJob(String type, String collection, int numItems, int page, String trackCode, String sessionId, String afrinollyId, String lcl, Retrofit retrofit) {
        // Priority 100 with requireNetwork, so the job waits in the queue until a network is
        // available.
        super(new Params(PRIORITY).requireNetwork());
        this.type = type;
        this.collection = collection;
        this.numItems = numItems;
        this.page = page;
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

        // Page size and page number go to the API as given together with the session values; no
        // range check is done here, so a page past the end comes back as a num of 0.
        Call<String> call = apiService.getApiResultLoggedIn(type, collection, numItems, page, trackCode, sessionId, lcl, afrinollyId);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String apiString = response.body();
                // A non-2xx response has no body and is reported through onFailure as a type 100
                // error whose message is the status, for example "HTTP 500".
                if (apiString == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // The raw string body is streamed through a Gson JsonReader so ContentApiReader
                // can build the result model without a converter on the Retrofit side.
                JsonReader reader = new JsonReader(new StringReader(apiString));

                ContentApiReader apiReader = new ContentApiReader();

                try {
                    ContentApiResult apiResult = apiReader.readApiResult(reader);

                    // For example success 1 with num 3 posts the three-item data list and a null
                    // error, while success 1 with num 0 posts a null list with the type 101 "no
                    // item" error.
                    if (apiResult.result.success ==1) {
                        if (apiResult.result.num>0) {
                            GeneralListEvent generalListEvent = new GeneralListEvent(null, type, collection, numItems, page, apiResult.result.data, null);
                            EventBus.getDefault().post(generalListEvent);
                        }
                        else{

                            ApiError apiError = new ApiError();
                            apiError.type = 101;
                            apiError.message = "no item";

                            GeneralListEvent generalListEvent = new GeneralListEvent(null, type, collection, numItems, page, null, apiError);
                            EventBus.getDefault().post(generalListEvent);

                        }

                    } else {
                        // The server's error object is logged and then passed through unchanged as
                        // the event's error, so its type and message reach the subscriber as sent.
                        Log.i("Collection", type + " " + collection + " Success = 0 Error =" + apiResult.result.error.type + " " + apiResult.result.error.message);


                        GeneralListEvent generalListEvent = new GeneralListEvent(null, type, collection, numItems, page,null, apiResult.result.error);
                        EventBus.getDefault().post(generalListEvent);

                    }
                } catch (IOException e) {
                    // A read failure is reported as a failed call.
                    e.printStackTrace();
                    onFailure(call, e);
                }




            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed call posts the page with a type 100 error in place of the list.
                ApiError apiError = new ApiError();
                apiError.type = 100;
                apiError.message = t.getMessage();
                EventBus.getDefault().post(new GeneralListEvent(null, type, collection, numItems, page, null, apiError));
            }
        });

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables from onRun, such as a failure creating the service, are retried here,
        // with a delay that grows with runCount from a 1000 ms base; callback errors become type
        // 100 events instead.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }

}
