package com.cytavex.hss;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

/**
 * Stand-in for the HSS SDK's entry point (com.cytavex.hss.HSSAgent). The SDK licence check
 * stays in force: initialize looks for the app's licence and has it checked by
 * {@link LicenseServer}, which refuses, so initialisation never succeeds.
 */
public final class HSSAgent {

    /** Manifest meta-data under which an app gives its HSS licence. */
    public static final String LICENSE_META_DATA = "com.cytavex.hss.License";

    private static Context appContext = null;
    private static HSSDownloadManager downloadManager = null;

    private HSSAgent() {
    }

    /**
     * Keeps the application context (the download manager stores its files under it) and checks
     * the app's licence. Returns 0 on success, else the failure reason: 1 when the app holds no
     * licence, 2 when its licence could not be validated.
     */
    public static synchronized int initialize(Context context) {
        if (appContext != context.getApplicationContext()) {
            // another application (a new test run): its downloads live under its own files
            downloadManager = null;
        }
        appContext = context.getApplicationContext();
        String license = null;
        try {
            ApplicationInfo info = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            if (metaData != null) {
                license = metaData.getString(LICENSE_META_DATA);
            }
        } catch (PackageManager.NameNotFoundException e) {
            HSSLog.e("HSSAgent", "own package not found: " + e.getMessage());
        }
        if (license == null || license.isEmpty()) {
            HSSLog.e("HSSAgent", "no licence in the manifest meta-data " + LICENSE_META_DATA);
            return 1;
        }
        try {
            LicenseServer.validateAgentLicense(license);
        } catch (LicenseServer.Refusal refusal) {
            HSSLog.e("HSSAgent", "licence not validated: " + refusal.getMessage());
            return 2;
        }
        return 0;
    }

    /** The download manager, whose files live in the context given to initialize. */
    public static synchronized HSSDownloadManager getDownloadManager() {
        if (downloadManager == null) {
            if (appContext == null) {
                throw new IllegalStateException("HSSAgent.initialize(Context) was not called");
            }
            downloadManager = new HSSDownloadManager(new File(appContext.getFilesDir(), "hss"));
        }
        return downloadManager;
    }

    /** True when the app ships the DRM certificates in its assets. */
    public static boolean usesEmbeddedCertificates() {
        try {
            return Arrays.asList(appContext.getAssets().list("")).contains("bgroupcert.dat");
        } catch (IOException e) {
            return false;
        }
    }
}
