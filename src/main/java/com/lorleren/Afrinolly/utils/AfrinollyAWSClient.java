package com.lorleren.Afrinolly.utils;

import android.content.Context;

import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.sqs.AmazonSQSClient;

/**
 * Process-wide holder for a Cognito credentials provider and a lazily created SQS client.
 */
public class AfrinollyAWSClient {

    private static AmazonSQSClient sqsClient;
    private static AfrinollyAWSClient awsInstance;
    private static CognitoCachingCredentialsProvider credentialsProvider;
    private static Context mCtx;

    private AfrinollyAWSClient(Context context) {
        mCtx = context; // Initialize the ApplicationContext
        // Initialize the Amazon Clients and their Credentials
        credentialsProvider = new CognitoCachingCredentialsProvider(
                mCtx.getApplicationContext(), // get the context for the application
                "YOUR_COGNITO_IDENTITY_POOL_ID",    // Identity Pool ID
                Regions.US_EAST_1           // Region for your identity pool
        );
    }

    /**
     * The first context passed wins; later calls return the existing instance and ignore their
     * argument.
     */
    public static synchronized AfrinollyAWSClient getInstance(Context context) {
        // If we never started the client, start it
        if (awsInstance == null) {
            awsInstance = new AfrinollyAWSClient(context);
        }
        return awsInstance;
    }

    public AmazonSQSClient getSQSClient() {
        // If we never started the client, start it
        if (sqsClient == null) {
            // Created on first use and then shared by every caller, since the field is static.
            sqsClient = new AmazonSQSClient(credentialsProvider);
        }
        return sqsClient;
    }

}
