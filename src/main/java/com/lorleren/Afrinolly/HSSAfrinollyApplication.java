package com.lorleren.Afrinolly;

import android.app.Application;
import android.content.Context;

import com.cytavex.hss.HSSAgent;
import com.lorleren.Afrinolly.di.components.ApplicationComponent;
import com.lorleren.Afrinolly.di.components.DaggerApplicationComponent;
import com.lorleren.Afrinolly.di.modules.ApiServiceModule;
import com.lorleren.Afrinolly.di.modules.SystemServiceModule;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;

/**
 * The application: initialises the HSS player/DRM SDK with the app's licence (IntroActivity
 * stops the app when that failed) and builds the DI component the screens inject from.
 */
public class HSSAfrinollyApplication extends Application {
    public boolean HSSInitializationFailed;
    public int HSSInitializationFailedReason;

    private ApplicationComponent component;

    @Override
    public void onCreate() {
        super.onCreate();
        AfrinollyUtils.ACTION_QUEUE = getString(R.string.action_queue);
        HSSInitializationFailedReason = HSSAgent.initialize(this);
        HSSInitializationFailed = HSSInitializationFailedReason != 0;
        component = DaggerApplicationComponent.builder()
                .systemServiceModule(new SystemServiceModule(this))
                .apiServiceModule(new ApiServiceModule(this))
                .build();
    }

    public static ApplicationComponent getComponent(Context context) {
        return ((HSSAfrinollyApplication) context.getApplicationContext()).component;
    }
}
