/*
 * Loads the bundled countrylist.csv asset into settings storage, one entry per line. Each
 * semicolon-separated line becomes a Location holding continent, full name, capital, two-letter
 * code and phone. Gson serializes each Location, and SettingsDbUtils stores it under the
 * upper-cased two-letter code. The job needs no network and does not retry.
 */
package com.lorleren.Afrinolly.jobs;

import android.content.res.AssetManager;
import android.support.annotation.Nullable;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.models.Location;
import com.lorleren.Afrinolly.utils.SettingsDbUtils;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class ProcessCountryListJob extends Job {

    /**
     * Priority 80 is below the 150 and 100 of the network jobs and above SendActionJob's 50.
     */
    public static final int PRIORITY = 80;
    public AssetManager assetManager;
    public SettingsDbUtils settingsDbUtils;
    public ProcessCountryListJob(AssetManager assetManager, DaoSession daoSession) {
        // There is no requireNetwork here, so the job can run offline.
        super(new Params(PRIORITY));
        this.assetManager = assetManager;
        this.settingsDbUtils = new SettingsDbUtils(daoSession);
    }


    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {


        Gson gson = new Gson();
        // The asset is opened before the try, so a missing file throws before any row is stored.
        InputStream is = assetManager.open("countrylist.csv");

        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                // Index 9 is read, so each line needs at least ten fields; split drops trailing
                // empty fields, so a line whose tenth field is empty and last throws
                // ArrayIndexOutOfBoundsException, and with CANCEL the load stops at that line.
                String[] RowData = line.split(";");
                // Columns 1 to 4 and 9 are used; columns 0 and 5 to 8 are ignored.
                String country_2_code = RowData[4];
                String continent = RowData[1];
                String fullname = RowData[2];
                String capital = RowData[3];
                String phone = RowData[9];

                Location location = new Location();
                location.capital = capital;
                location.continent = continent;
                location.fullname = fullname;
                location.country_2_code = country_2_code;
                location.phone = phone;

                String countryLocation = gson.toJson(location);


                // The key is the code upper-cased, so "ab" becomes "AB".
                settingsDbUtils.updateDbSettings(country_2_code.toUpperCase(), countryLocation, true);
            }
        } finally {
            // Closing the BufferedReader also closes the asset stream, even when a row throws.
            reader.close();
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.CANCEL;
    }
}
