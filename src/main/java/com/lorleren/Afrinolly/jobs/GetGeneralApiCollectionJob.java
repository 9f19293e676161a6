/*
 * Fetches one page from a collection endpoint whose base url is supplied per job, and posts the
 * result as a GeneralListEvent. The event carries the url in the type slot and null as the
 * collection. Each run builds its own Retrofit instance around the given OkHttpClient with a
 * string converter, so the body arrives as raw JSON text for ContentApiReader. Outcomes map to the
 * data list, an ApiError of type 101 for a successful empty page, the server's error when success
 * is not 1, or an ApiError of type 100 when the call, the body or the parse fails.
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
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.StringReader;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GetGeneralApiCollectionJob extends Job{

    /**
     * Priority 150 is above the 100 used by the other jobs, so when several are waiting in the
     * queue this one is run first.
     */
    public final static int PRIORITY = 150;

    public String url;
    /**
     * Kept as strings for the request and parsed with Integer.parseInt each time an event is
     * built, so both must be decimal integers. A value like "10a" would throw
     * NumberFormatException inside the callback.
     */
    public String numItems;
    public String page;

    public String trackCode;
    public String sessionId;
    public String lcl;
    public String afrinollyId;

    public ToStringConverterFactory toStringConverterFactory;
    public OkHttpClient client;

    public GetGeneralApiCollectionJob(String url, String numItems, String page, String trackCode, String sessionId, String afrinollyId, String lcl, ToStringConverterFactory toStringConverterFactory, OkHttpClient client) {
        // requireNetwork keeps the job queued until a network is available.
        super(new Params(PRIORITY).requireNetwork());
        this.url = url;
        this.numItems = numItems;
        this.page = page;
        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.afrinollyId = afrinollyId;
        this.lcl = lcl;

        this.toStringConverterFactory = toStringConverterFactory;
        this.client = client;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        // Retrofit rejects a base url whose path does not end in "/", so url must end with a
        // slash. The resulting IllegalArgumentException is thrown from onRun and goes to the retry
        // rule below.
        Retrofit retrofitColl = new Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(new ToStringConverterFactory())
                .client(client)
                .build();

        AfrinollyContentApiInterface apiService = retrofitColl.create(AfrinollyContentApiInterface.class);

        // The page values are sent as the strings given, while the events parse them back to ints.
        Call<String> call = apiService.getGeneralApiResult( numItems, page, trackCode, sessionId, lcl, afrinollyId);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                String apiString = response.body();
                if (apiString == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }

                // The raw string is streamed through a Gson JsonReader so ContentApiReader builds
                // the result model itself.
                JsonReader reader = new JsonReader(new StringReader(apiString));

                ContentApiReader apiReader = new ContentApiReader();

                try {
                    ContentApiResult apiResult = apiReader.readApiResult(reader);

                    if (apiResult.result.success ==1) {

                        // For example success 1 with num 5 posts the five-item list, while success
                        // 1 with num 0 posts a null list with the type 101 "no item" error.
                        if (apiResult.result.num>0) {
                            GeneralListEvent generalListEvent = new GeneralListEvent(null, url, null, Integer.parseInt(numItems), Integer.parseInt(page), apiResult.result.data, null);
                            EventBus.getDefault().post(generalListEvent);
                        }
                        else{

                            ApiError apiError = new ApiError();
                            apiError.type = 101;
                            apiError.message = "no item";

                            GeneralListEvent generalListEvent = new GeneralListEvent(null, url, null, Integer.parseInt(numItems), Integer.parseInt(page), null, apiError);
                            EventBus.getDefault().post(generalListEvent);
                        }

                    } else {
                        Log.i("Collection", url + " Success = 0 Error =" + apiResult.result.error.type + " " + apiResult.result.error.message);


                        // The server's error object is passed through unchanged, after logging it
                        // with the url.
                        GeneralListEvent generalListEvent = new GeneralListEvent(null, url, null, Integer.parseInt(numItems), Integer.parseInt(page),  null, apiResult.result.error);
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
                // The message is the throwable's own text, for example "HTTP 404" when the body
                // was missing; it can be null for a throwable created without a message.
                apiError.type = 100;
                apiError.message = t.getMessage();
                EventBus.getDefault().post(new GeneralListEvent(null, url, null, Integer.parseInt(numItems), Integer.parseInt(page), null, apiError));
            }
        });

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Only throwables from onRun are retried, such as a bad base url or a failure creating the
        // service, with a delay that grows with runCount from a 1000 ms base.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }


}
