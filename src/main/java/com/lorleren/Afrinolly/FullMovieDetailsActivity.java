package com.lorleren.Afrinolly;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.birbit.android.jobqueue.JobManager;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;

// SKELETON: the screen itself is being written (issue 6).
public class FullMovieDetailsActivity extends AppCompatActivity {
    @Inject SharedPreferences settings;
    @Inject JobManager jobManager;
    @Inject Gson gson;
    @Inject @Named("apiRetrofit") Retrofit apiRetrofit;
    @Inject @Named("recordRetrofit") Retrofit recordRetrofit;
    @Inject DaoSession daoSession;
    @Inject AfrinollyTracker afrinollyTracker;
    @Inject ToStringConverterFactory toStringConverterFactory;
    @Inject HSSAfrinollyApplication hssApplication;
    @Inject Tracker mTracker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HSSAfrinollyApplication.getComponent(this).inject(this);
    }
}
