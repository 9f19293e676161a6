/*
 * Runs a related-content search for one page and reports it on the EventBus as a
 * SearchResultEvent. onRun sends the type, the paging numbers and the form elements with the
 * session values. The callback turns the reply into either a result or an ApiError. Every posted
 * event echoes term, numPage and page, so subscribers can match it to the search they started.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.SearchResultEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.ContentApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyContentApiInterface;
import com.lorleren.Afrinolly.utils.ContentApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetRelatedContentJob extends Job {
    public static final int PRIORITY = 150;
    public String trackCode, sessionId, afrinollyId, lcl, term, type;
    public Retrofit retrofit;
    public Map<String, String> formElements;
    /**
     * Kept as ints but sent as strings, so page 2 goes out as "2".
     */
    public int numPage, page;


    /**
     * Only type goes to the server; term is just echoed back in the event.
     */
    public GetRelatedContentJob(String term, String type, int numPage, int page, String tc, String sessionId, String aid, String lcl, Retrofit retrofit, Map<String, String> formElements) {
        // The queue holds this job while the device is offline.
        super(new Params(PRIORITY).requireNetwork());
        this.trackCode = tc;
        this.sessionId = sessionId;
        this.afrinollyId = aid;
        this.lcl = lcl;
        this.retrofit = retrofit;
        this.formElements = formElements;
        this.term = term;
        this.type = type;
        this.numPage = numPage;
        this.page = page;
    }

    @Override
    public void onAdded() {
    }

    @Override
    public void onRun() throws Throwable {
        AfrinollyContentApiInterface service = retrofit.create(AfrinollyContentApiInterface.class);
        // The call is enqueued below and onRun returns at once; the reply is handled in the
        // callback.
        Call<String> listCall = service.relatedSearch(type, String.valueOf(numPage), String.valueOf(page), formElements,
                trackCode, sessionId, lcl, afrinollyId);
        listCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String userResponse = response.body();
                if (userResponse == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader jsonReader = new JsonReader(new StringReader(userResponse));
                ContentApiReader reader = new ContentApiReader();
                try {
                    ContentApiResult result = reader.readApiResult(jsonReader);
                    // success 1 posts the result with a null error; any other value posts a null
                    // result with the server's error, so exactly one is set.
                    if (result.result.success == 1) {
                        SearchResultEvent sre = new SearchResultEvent(result, term, numPage, page, null);
                        EventBus.getDefault().post(sre);
                    } else {
                        ApiError error = result.result.error;
                        SearchResultEvent sre = new SearchResultEvent(null, term, numPage, page, error);
                        EventBus.getDefault().post(sre);
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    // A reply that cannot be parsed is reported like a failed call, as a type 100
                    // error.
                    onFailure(call, e);
                }
            }

            // A failed call posts the search with a type 100 error in place of the result.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ApiError error = new ApiError();
                error.type = 100;
                error.message = t.getMessage();
                EventBus.getDefault().post(new SearchResultEvent(null, term, numPage, page, error));
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Only a throwable from onRun itself triggers a retry, after a delay that grows
        // exponentially from 1000 ms with runCount; failures inside the callback are posted as
        // events instead.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);

    }
}
