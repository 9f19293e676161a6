/*
 * Fetches one page of the movies tied to a celeb Content and posts the outcome as a
 * GeneralListEvent on the default EventBus. onRun enqueues the request with content.id, numPage
 * and page, and the callback parses the body with ContentIndApiReader. Every outcome posts an
 * event carrying the same content, numPage and page, with either the dataList on success or an
 * ApiError otherwise, so a subscriber can place the page or show the error. Throws from onRun are
 * retried with exponential backoff.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.GeneralListEvent;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentIndApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyContentApiInterface;
import com.lorleren.Afrinolly.utils.ContentIndApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetCelebMoviesJob extends Job {
    public static final int PRIORITY = 150;
    /**
     * page and numPage are sent as given and echoed back in every event; no paging arithmetic is
     * done here.
     */
    public int page;
    public int numPage;
    public Content content;
    public String lcl;
    public Retrofit retrofit;
    public String trackCode;
    public String sessionId;
    public String afrinollyId;

    public GetCelebMoviesJob(Content content,int numPage, int page, String trackCode, String sessionId, String afrinollyId, String lcl, Retrofit retrofit) {
        super(new Params(PRIORITY).requireNetwork());

        this.content = content;
        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.afrinollyId = afrinollyId;
        this.lcl = lcl;
        this.retrofit = retrofit;
        this.numPage = numPage;
        this.page = page;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        AfrinollyContentApiInterface apiInterface = retrofit.create(AfrinollyContentApiInterface.class);

        // content must be set before the job runs, since its id selects the celeb whose movies are
        // requested.
        Call<String> call = apiInterface.getCelebMovies(content.id, this.numPage, this.page,
                this.trackCode,this.sessionId,this.lcl,afrinollyId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String apiString = response.body();
                // A null body, as for a non-2xx status, goes to onFailure with the status code in
                // the message.
                if (apiString == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                JsonReader reader = new JsonReader(new StringReader(apiString));
                ContentIndApiResult contentApiResult;

                ContentIndApiReader contentApiReader = new ContentIndApiReader();
                try {
                    contentApiResult = contentApiReader.readApiResult(reader);

                    if (contentApiResult.result.success == 1) {
                        // The event takes the list as its sixth argument and the error as its
                        // seventh; each branch sets exactly one of them.
                        GeneralListEvent generalListEvent = new GeneralListEvent(GetCelebMoviesJob.this.content, null, null,
                                GetCelebMoviesJob.this.numPage, GetCelebMoviesJob.this.page,contentApiResult.result.dataList, null);
                        EventBus.getDefault().post(generalListEvent);
                    } else {
                        Log.i("Movies of Actors",GetCelebMoviesJob.this.content.id + " Success = 0 Error =" +
                                    contentApiResult.result.error.type + " " + contentApiResult.result.error.message);

                        // On a refusal the server's error fills the error slot and the list slot
                        // stays null.
                        GeneralListEvent generalListEvent = new GeneralListEvent(GetCelebMoviesJob.this.content, null, null,
                                        GetCelebMoviesJob.this.numPage, GetCelebMoviesJob.this.page, null, contentApiResult.result.error);
                        EventBus.getDefault().post(generalListEvent);
                    }
                }
                catch (IOException e){
                    // A parse failure is reported as a failed call.
                    e.printStackTrace();
                    onFailure(call, e);
                }
            }

            // A failed call posts the page with a type 100 error in place of the list.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                ApiError apiError = new ApiError();
                apiError.type = 100;
                apiError.message = t.getMessage();
                EventBus.getDefault().post(new GeneralListEvent(GetCelebMoviesJob.this.content, null, null,
                        GetCelebMoviesJob.this.numPage, GetCelebMoviesJob.this.page, null, apiError));
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Throws from onRun are retried after a delay that starts at 1000 ms and grows with
        // runCount; failures inside the callback are not retried.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
}
