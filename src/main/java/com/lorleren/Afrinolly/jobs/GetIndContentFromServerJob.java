/*
 * Requests the detail record of one content item and posts it as a ContentIndApiEvent keyed by
 * fullUrl. That key is built from the item's type-specific path and its id. onRun sets fullUrl
 * before enqueueing so the callback can key every event it posts, whether the request worked or
 * not. A response with success 1 posts the parsed ContentIndApiResult with needsSync false. A
 * missing body, success other than 1, or an IOException or IllegalStateException from the reader
 * goes to onFailure instead.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.ContentIndApiEvent;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentIndApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyContentApiInterface;
import com.lorleren.Afrinolly.utils.ContentIndApiReader;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetIndContentFromServerJob extends Job{

    public final static int PRIORITY = 100;

    public Content content;

    public Retrofit retrofit;

    public String fullUrl;

    public String trackCode;
    public String sessionId;
    public String lcl;
    public String afrinollyId;


    public GetIndContentFromServerJob(Content content, String trackCode, String sessionId, String afrinollyId, String lcl, Retrofit retrofit) {
        // Priority 100 with requireNetwork, so the job waits until a network is available.
        super(new Params(PRIORITY).requireNetwork());
        this.content = content;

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

        String urlPath = "https://api.content-service.example/v4/";

        // For example a path segment of "movie" and id 42 gives the base followed by "movie/42".
        // The same ContentUtils path is used for the request, so key and request stay in step.
        fullUrl = urlPath + ContentUtils.getIndContentUrlPath(content) + "/" + content.id;


        AfrinollyContentApiInterface apiService = retrofit.create(AfrinollyContentApiInterface.class);

        // An empty string fills the third argument, and afrinollyId is sent whatever its value.
        Call<String> call = apiService.getIndApiResultLoggedIn(ContentUtils.getIndContentUrlPath(content), content.id, "", trackCode, sessionId, lcl, afrinollyId);

        if (afrinollyId != "0")
            call = apiService.getIndApiResultLoggedIn(ContentUtils.getIndContentUrlPath(content), content.id, "", trackCode, sessionId, lcl, afrinollyId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String apiString = response.body();
                if (apiString == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                JsonReader reader = new JsonReader(new StringReader(apiString));

                ContentIndApiReader apiReader = new ContentIndApiReader();

                try {
                    // Gson's JsonReader throws IllegalStateException when the JSON shape does not
                    // match what the reader expects, so that exception is caught below as well as
                    // IOException.
                    ContentIndApiResult apiResult = apiReader.readApiResult(reader);

                    if (apiResult.result.success == 1) {

                        boolean needsSync = false;

                        ContentIndApiEvent contentApiEvent = new ContentIndApiEvent(fullUrl, apiResult, needsSync);
                        EventBus.getDefault().post(contentApiEvent);

                    } else {
                        Log.i("Ind Content", content.type + " " + content.id + " Success = 0 Error =" + apiResult.result.error.type + " " + apiResult.result.error.message);
                        // The throwable's message is not passed on, because onFailure ignores it
                        // and posts only fullUrl.
                        onFailure(call, new Throwable("Did not Register"));
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }
                catch (IllegalStateException e) {
                    e.printStackTrace();
                    onFailure(call, e);
                }

            }

            // A failed call or a refusal posts the event without a result.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                EventBus.getDefault().post(new ContentIndApiEvent(fullUrl, null, false));
            }
        });

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables from onRun are retried here, with a delay that grows with runCount from
        // a 1000 ms base; callback failures end as null-result events.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }


}
