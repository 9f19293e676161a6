/*
 * Loads one content layer, serving a cached copy first and refreshing it from the server when
 * needed. onRun looks up the database entry keyed by the layer's URL and parses it. It posts the
 * content on the EventBus with a flag saying whether the entry is older than 30 minutes, and marks
 * the layer for sync when it is stale or absent. When a sync is needed and the device was online
 * at construction, it enqueues an API call. A successful reply overwrites the cache entry and
 * posts a second, fresh event, so subscribers may receive the same layer twice.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.db.ContentDb;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.BuildLayerEvent;
import com.lorleren.Afrinolly.models.ContentApiResult;
import com.lorleren.Afrinolly.retroInterfaces.AfrinollyContentApiInterface;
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

public class GetLayerContentFromServerJob extends Job {
    public static final int PRIORITY = 100;
    public AfrinollyApiUtils apiUtils;
    public boolean connected, needsSync = false;
    public String trackCode, sessionId, afrinollyId, lcl, fullUrl;
    public Retrofit retrofit;
    /**
     * numItems supplies the last segment of the cache key, so layer 3 maps to a key ending in
     * "layer/3/5".
     */
    public int layer, numItems = 5;

    public GetLayerContentFromServerJob(int layer, DaoSession daoSession, boolean connected, String tc,
                                        String sid, String aid, String lcl, Retrofit retrofit) {
        // No network requirement is set, so the job also runs offline and can still post cached
        // content; connected, captured at construction, decides whether the server is contacted.
        super(new Params(PRIORITY));
        this.layer = layer;
        this.apiUtils = new AfrinollyApiUtils(daoSession);
        this.connected = connected;
        this.trackCode = tc;
        this.sessionId = sid;
        this.afrinollyId = aid;
        this.lcl = lcl;
        this.retrofit = retrofit;
    }

    @Override
    public void onAdded() {
        Log.i("Sync Job -", "Added for Layer" + layer);
    }

    @Override
    public void onRun() throws Throwable {
        String url = "https://api.media-service.example/v4/";
        fullUrl = url + "layer/" + layer + "/" + numItems;
        ContentDb record = apiUtils.getContentFromDb(fullUrl);
        if (record != null) {
            JsonReader jsonReader = new JsonReader(new StringReader(record.getResult()));
            ContentApiReader reader = new ContentApiReader();
            ContentApiResult result = reader.readApiResult(jsonReader);
            Date dt = record.getDateInput();
            // Age of the cached entry in minutes
            long timeDiff = ((
                    new Date().getTime() - dt.getTime()) / (1000 * 60));
            // Integer division truncates, so an entry 30 min 59 s old gives 30 and counts as
            // fresh, while one 45 minutes old gives 45 and is flagged.
            if (timeDiff > 30) {
                needsSync = true;
            }
            // The stale copy is still posted, with needsSync true, so content can show while a
            // refresh may follow.
            BuildLayerEvent bce = new BuildLayerEvent(layer, result, needsSync);
            EventBus.getDefault().post(bce);
        } else {
            // With no cache entry nothing is posted here; the layer appears only if the server
            // call below succeeds.
            needsSync = true;
        }

        if (needsSync && connected) {
            AfrinollyContentApiInterface service = retrofit.create(AfrinollyContentApiInterface.class);
            Call<String> listCall = service.getLayerApiResult(layer, trackCode, sessionId, lcl);
            // An id of "0" keeps the anonymous call; any other id replaces it with the logged-in
            // variant carrying that id.
            if (!"0".equals(afrinollyId)) {
                listCall = service.getLayerApiResultLoggedIn(layer, trackCode, sessionId, lcl, afrinollyId);
            }
            // enqueue is asynchronous, so onRun returns before the reply and failures inside the
            // callback never reach shouldReRunOnThrowable.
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
                        if (result.result.success == 1) {
                            // The raw reply is stored under fullUrl, the same key the next run
                            // reads and parses.
                            apiUtils.updateDbContent(fullUrl, userResponse, true);
                            needsSync = false;
                            Log.i("Layer Result Server", fullUrl);
                            BuildLayerEvent bce = new BuildLayerEvent(layer, result, needsSync);
                            EventBus.getDefault().post(bce);
                        } else {

                            Log.i("Layer " + layer, "Success = 0 Error =" + result.result.error.type + " " + result.result.error.message);
                            onFailure(call, new Throwable("Did not Register"));
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (IllegalStateException e) {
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
        // Retries need a throwable from onRun itself; the delay grows exponentially from a 1000 ms
        // base as runCount rises.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }

}
