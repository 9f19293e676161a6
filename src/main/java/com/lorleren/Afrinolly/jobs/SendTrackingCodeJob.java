/*
 * Registers the device's tracking code with the devices service. When network is available, onRun
 * builds a Retrofit client from the devices_base_url resource and the given converter factory. It
 * stamps the current time, then calls createDevice with the tracking code and a form holding that
 * timestamp. The outcome is only logged. A null body is passed to the same failure handler as a
 * transport error. Throwables raised inside onRun are retried with exponential backoff.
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

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class SendTrackingCodeJob extends Job {
    private String trackCode;
    private String sessionId;
    /**
     * Priority 1, the lowest in these jobs, so payment jobs at 150 run first.
     */
    public static final int PRIORITY = 1;
    public ToStringConverterFactory toStringConverterFactory;

    public SendTrackingCodeJob(String trackCode, String sessionId, ToStringConverterFactory toStringConverterFactory) {
        // The queue starts the job only once a network connection exists.
        super(new Params(PRIORITY).requireNetwork());
        this.trackCode = trackCode;
        this.sessionId = sessionId;
        this.toStringConverterFactory = toStringConverterFactory;
    }

    @Override
    public void onAdded() {
        // job has been scheduled to be executed
        // if needed, this is a place to update the database to persist the information
    }

    @Override
    public void onRun() throws Throwable {
        // The base URL must end in '/' for Retrofit to accept it; otherwise building the client
        // throws inside onRun.
        String devicesBaseUrl = getApplicationContext().getString(R.string.devices_base_url);

        //We build the Retrofit Object Class
        final Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(devicesBaseUrl)
                .addConverterFactory(toStringConverterFactory)
                .build();

        DeviceService deviceService = retrofit.create(DeviceService.class);

        // Local time with milliseconds and a numeric zone offset such as +0100, so the server can
        // tell the device's time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        String timeStamp = sdf.format(new Date());

        Log.i("Track to Send", trackCode);
        Map<String,String> formElements = new HashMap<String, String>();
        // The timestamp is the only form field; the tracking code goes as the separate first
        // argument.
        formElements.put("timestamp",timeStamp);

        Call<String> call = deviceService.createDevice(trackCode,formElements);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                String device = response.body();
                // A null body comes from an empty reply or from any non-2xx status, and both are
                // handled as a failed registration.
                if (device != null) {
                    Log.i("Sent Track", "OnResponse " + device);
                } else {
                    Log.i("Sent Track", "Error ");
                    // Sends the empty-body case through onFailure so it is logged like a transport
                    // error.
                    onFailure(call, new Throwable("Did not Register"));
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.i("Send Track", "OnFailure");
                SendTrackingCodeJob.this.shouldReRunOnThrowable(t, SendTrackingCodeJob.this.getCurrentRunCount(), SendTrackingCodeJob.this.getRetryLimit());
            }
        });
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // job has been canceled, you can do a cleanup here
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retry delay starts at 1000 ms and doubles per run: run 2 waits 2000 ms, and run 4 waits
        // 8000 ms.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);
    }
}
