/*
 * Serializes a MessageSQS to JSON with Gson and sends it to the ACTION_QUEUE queue through the SQS
 * client from AfrinollyAWSClient. Unlike the Retrofit jobs, the send runs synchronously inside
 * onRun, so a failure surfaces as an exception, and the queue retries it with exponential backoff.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.Context;
import android.support.annotation.Nullable;

import com.amazonaws.AmazonClientException;
import com.amazonaws.services.sqs.model.SendMessageResult;
import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.models.MessageSQS;
import com.lorleren.Afrinolly.utils.AfrinollyAWSClient;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.google.gson.Gson;

public class SendActionJob extends Job {

    /**
     * At 50 this is the lowest priority among these jobs, so waiting jobs with higher priorities
     * run first.
     */
    public static final int PRIORITY = 50;
    /**
     * The context is used only to obtain the AfrinollyAWSClient instance.
     */
    public Context mContext;
    public MessageSQS messageSQS;

    public SendActionJob(Context context, MessageSQS messageSQS) {
        super(new Params(PRIORITY).requireNetwork());
        this.mContext = context;
        this.messageSQS = messageSQS;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

        try {
            Gson gson = new Gson();
            String messageStr = gson.toJson(this.messageSQS, MessageSQS.class);
            // sendMessage blocks the job's worker thread until SQS answers or throws.
            SendMessageResult sqsResult = AfrinollyAWSClient.getInstance(this.mContext).getSQSClient().sendMessage(AfrinollyUtils.ACTION_QUEUE, messageStr);
            sqsResult.getMessageId();
        } catch (AmazonClientException ex) {
            ex.printStackTrace();
            // Thrown on, so the send is tried again (shouldReRunOnThrowable).
            throw ex;
        }

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {

        // Each rerun waits longer: 1000 ms after the first run, then 2000, then 4000.
        return RetryConstraint.createExponentialBackoff(runCount, 1000);

    }
}
