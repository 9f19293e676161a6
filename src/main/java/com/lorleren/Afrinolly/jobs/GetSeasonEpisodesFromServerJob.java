/*
 * Loads the episode list for one season of a series and posts it on the EventBus as a
 * SeasonEpisodesEvent. onRun requests the "episodes" data for the content's id and the season
 * number with the session and user values. The callback parses the reply. Each posted event
 * carries content.id and season, plus either the episode list or an ApiError, never both.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.events.SeasonEpisodesEvent;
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

public class GetSeasonEpisodesFromServerJob extends Job {

        public static final int PRIORITY = 150;
        public String trackCode, sessionId, afrinollyId, lcl;
        public Retrofit retrofit;
        /**
         * Only content.id is read, both for the request and to tag each posted event.
         */
        public Content content;
        public int season;



        public GetSeasonEpisodesFromServerJob(Content content, int season, String tc, String sid, String aid, String lcl, Retrofit retrofit) {
            // requireNetwork: the queue defers the job until a connection is available.
            super(new Params(PRIORITY).requireNetwork());
            this.content = content;
            this.trackCode = tc;
            this.sessionId = sid;
            this.afrinollyId = aid;
            this.lcl = lcl;
            this.retrofit = retrofit;
            this.season = season;

        }

        @Override
        public void onAdded() {

        }

        @Override
        public void onRun() throws Throwable {
            AfrinollyContentApiInterface service = retrofit.create(AfrinollyContentApiInterface.class);
            // The anonymous call is built but always replaced by the logged-in one
            Call<String> listCall = service.getSeasonEpisodesResult("episodes", content.id, season, trackCode, sessionId, lcl);
            listCall = service.getSeasonEpisodesResultLoggedIn("episodes", content.id, season, trackCode, sessionId, lcl, afrinollyId);
            // enqueue returns immediately, so onRun finishes before any event is posted.
            listCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String userResponse = response.body();
                    if (userResponse == null) {
                        // A reply with no body, as with an error status, becomes a failure whose
                        // message is "HTTP " plus the code, for example "HTTP 500".
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    JsonReader jsonReader = new JsonReader(new StringReader(userResponse));
                    ContentIndApiReader reader = new ContentIndApiReader();
                    try {
                        ContentIndApiResult result = reader.readApiResult(jsonReader);
                        // success 1 posts the list with a null error; otherwise the server error
                        // is logged with the series id and season and posted with a null list.
                        if (result.result.success == 1) {
                            SeasonEpisodesEvent see = new SeasonEpisodesEvent(content.id, season, result.result.dataList, null);
                            EventBus.getDefault().post(see);
                        }
                        else{
                            Log.i("Episodes of  Series", content.id+ "/ " + season + " Success = 0 Error =" + result.result.error.type + " " + result.result.error.message);
                            SeasonEpisodesEvent see = new SeasonEpisodesEvent(content.id, season, null, result.result.error);
                            EventBus.getDefault().post(see);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An unreadable reply is posted as a failed call, a type 100 error
                        // carrying the parser's message.
                        onFailure(call, e);
                    }
                }
                // A failed call posts the season with a type 100 error in place of the list.
                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    ApiError error = new ApiError();
                    error.type = 100;
                    error.message = t.getMessage();
                    EventBus.getDefault().post(new SeasonEpisodesEvent(content.id, season, null, error));
                }
            });
        }


        @Override
        protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

        }

        @Override
        protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
            // Retries cover only throwables from onRun; the delay starts at 1000 ms and grows
            // exponentially with runCount.
            return RetryConstraint.createExponentialBackoff(runCount, 1000);
        }
}
