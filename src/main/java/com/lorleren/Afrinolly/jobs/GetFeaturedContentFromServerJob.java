/*
 * Serves the featured list for a region from the local cache first. When the cached copy is
 * missing or stale and the device is connected, it then refreshes the list from the featured API.
 * onRun looks up the cache by fullUrl, posts a ContentApiEvent built from the stored body with a
 * needsSync flag, and then decides whether to enqueue the server call. A successful server
 * response overwrites the cache entry and posts a second ContentApiEvent with needsSync false, so
 * a subscriber can receive the cached list followed by the fresh one. The needsSync and fullUrl
 * fields are shared between onRun and the callback.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.db.ContentDb;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.ContentApiEvent;
import com.lorleren.Afrinolly.models.ContentApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyFeaturedApiInterface;
import com.lorleren.Afrinolly.utils.AfrinollyApiUtils;
import com.lorleren.Afrinolly.utils.ContentApiReader;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetFeaturedContentFromServerJob extends Job{

    public final static int PRIORITY = 100;

    public String region;

    public Retrofit retrofit;
    public AfrinollyApiUtils apiUtils;
    public boolean connected;

    /**
     * Set true in onRun when the cache entry is missing or older than 20 minutes, and reset to
     * false once a server result has been stored.
     */
    public boolean needsSync = false;

    public String fullUrl;

    public String trackCode;
    public String sessionId;
    public String lcl;
    public String afrinollyId;

    public GetFeaturedContentFromServerJob(String region, DaoSession daoSession, boolean connected, String trackCode, String sessionId, String afrinollyId, String lcl, Retrofit retrofit) {
        // No network requirement is set, so the cached path can run offline. The connected flag
        // captured at creation gates the server call instead.
        super(new Params(PRIORITY));
        this.region = region;
        // The passed DaoSession is wrapped once here and used for both the cache lookup in onRun
        // and the cache update in the callback.
        this.apiUtils = new AfrinollyApiUtils(daoSession);
        this.connected = connected;

        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.afrinollyId = afrinollyId;
        this.lcl = lcl;
        this.retrofit = retrofit;
    }

    @Override
    public void onAdded() {

        Log.i("Sync Job -", "Added for Featured " + region);
    }

    @Override
    public void onRun() throws Throwable {

        //set url path

        String urlString = "featured/";

        String urlPath = "https://api.videoportal.example/v4/" + urlString;

        // fullUrl is both the cache key and the key carried by each event: the base path, then
        // "featured/", then the region, for example ".../featured/ng".
        fullUrl = urlPath+region;


        //First check if result is already in database
        ContentDb contentDb = this.apiUtils.getContentFromDb(fullUrl);

        if (contentDb != null) {

            // The stored body is parsed with the same reader as a live response; an IOException
            // here is thrown out of onRun.
            JsonReader reader = new JsonReader(new StringReader(contentDb.getResult()));

            ContentApiReader apiReader = new ContentApiReader();
            ContentApiResult apiResult = apiReader.readApiResult(reader);

            Date date = contentDb.getDateInput();
            Date currentDate = new Date();
            // The age is floored to whole minutes. A row written 20 min 59 s ago gives 20 and is
            // not stale, while one written 21 minutes ago gives 21, which is over 20 and sets
            // needsSync.
            long diffInMillies = currentDate.getTime() - date.getTime();
            long minutes = diffInMillies / (1000 * 60);

            // cached result older than 20 minutes is refreshed from the server
            if (minutes > 20)
                needsSync = true;

            Log.i("featured result 2", contentDb.getResult());

            // The cached result is posted even when stale, with needsSync telling subscribers that
            // a refresh may follow.
            ContentApiEvent contentApiEvent = new ContentApiEvent(fullUrl, apiResult, needsSync);
            EventBus.getDefault().post(contentApiEvent);
        }
        else{
            needsSync = true;
        }


        // Both conditions must hold. Offline with a stale cache, only the cached event is posted;
        // offline with no cache entry, no event is posted at all.
        if (needsSync && connected) {

            AfrinollyFeaturedApiInterface apiService = retrofit.create(AfrinollyFeaturedApiInterface.class);

            Call<String> call = apiService.getApiResult(region,trackCode, sessionId, lcl);

            // The comparison is null-safe. Any afrinollyId other than "0", including null,
            // switches to the variant that also sends afrinollyId.
            if (!"0".equals(afrinollyId))
                call = apiService.getApiResultLoggedIn(region,trackCode, sessionId, lcl, afrinollyId);


            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    String apiString = response.body();
                    if (apiString == null) {
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }

                    JsonReader reader = new JsonReader(new StringReader(apiString));

                    ContentApiReader apiReader = new ContentApiReader();

                    try {
                        ContentApiResult apiResult = apiReader.readApiResult(reader);


                        if (apiResult.result.success == 1) {

                            // The new body replaces the cached entry and is posted at once.
                            apiUtils.updateDbContent(fullUrl, apiString, true);

                            // Cleared before posting so the fresh event reports needsSync false.
                            needsSync = false;
                            EventBus.getDefault().post(new ContentApiEvent(fullUrl, apiResult, needsSync));

                            Log.i("Featured Result Server", fullUrl);

                        } else {
                            Log.i("Featured " + region, "Success = 0 Error =" + apiResult.result.error.type + " " + apiResult.result.error.message);
                            onFailure(call, new Throwable("Did not Register"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {

                }
            });

        }

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Throwables from onRun are retried here, such as an IOException while parsing the cached
        // body, with a delay that grows with runCount from a 1000 ms base; errors inside the
        // enqueued callback do not reach this method.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }


}
