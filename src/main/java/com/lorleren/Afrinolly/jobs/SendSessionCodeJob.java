/*
 * Registers the current session with the devices service. After network becomes available, onRun
 * builds its own Retrofit client from the devices_base_url string resource and the supplied
 * converter factory. It then submits the app version and tracking code as form fields for the
 * session id. The reply body is only logged. An empty body goes through the same failure path as a
 * transport error. Nothing is posted to an event bus.
 */
package com.lorleren.Afrinolly.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.R;
import com.lorleren.Afrinolly.retroInterfaces.DeviceService;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SendSessionCodeJob extends Job {
    private String trackCode;
    private String sessionId;
    private String appVersion;
    /**
     * Lowest priority in use here, so queued payment jobs at 150 run before it.
     */
    public static final int PRIORITY = 1;
    public ToStringConverterFactory toStringConverterFactory;

    public SendSessionCodeJob(String trackCode, String sessionId, String appVersion, ToStringConverterFactory toStringConverterFactory) {
        super(new Params(PRIORITY).requireNetwork());
        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.appVersion = appVersion;
        this.toStringConverterFactory = toStringConverterFactory;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // Retrofit rejects a base URL that does not end in '/', which would throw here and trigger
        // the backoff rule below.
        String devicesBaseUrl = getApplicationContext().getString(R.string.devices_base_url);

        //We build the Retrofit Object Class
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(devicesBaseUrl)
                .addConverterFactory(toStringConverterFactory)
                .build();

        DeviceService deviceService = retrofit.create(DeviceService.class);

        // The form carries exactly two fields, appVersion and trackingCode; the session id travels
        // as a separate call argument.
        Map<String,String> formElements = new HashMap<String, String>();
        formElements.put("appVersion",appVersion);
        formElements.put("trackingCode",trackCode);
        Call<String> call = deviceService.logSession(sessionId,formElements);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String session = response.body();
                // Retrofit returns a null body for a non-2xx status as well as for an empty one,
                // so both cases count as a failed registration.
                if (session != null) {
                    Log.i("Sent String", "OnResponse " + session);
                } else {
                    Log.i("Sent String", "Error ");
                    // Reuses the failure handler so both failure cases are logged the same way.
                    onFailure(call, new Throwable("Did not Register"));
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.i("Send String", "OnFailure");
                SendSessionCodeJob.this.shouldReRunOnThrowable(t, SendSessionCodeJob.this.getCurrentRunCount(), SendSessionCodeJob.this.getRetryLimit());
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Throwables from onRun are retried with a delay of 1000 ms doubled per run: run 1 waits
        // 1000 ms, and run 3 waits 4000 ms.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
}
