/*
 * Collects a phone number, checks it against a pattern of 10 to 13 digits with an optional leading
 * plus, and queues an AddPhoneJob on the injected JobManager to submit it. The job's outcome comes
 * back as a PhoneAddedEvent on the default EventBus. On success the screen opens
 * VerifyPhoneActivity for a result and forwards the caller's fromActivity, content and process
 * extras; on failure it shows the event's error message. When verification returns RESULT_OK, this
 * screen finishes with RESULT_OK and the same content and process extras. Injection must run
 * before the SharedPreferences reads in onCreate, because those ids are later handed to the job.
 */
package com.lorleren.Afrinolly;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.birbit.android.jobqueue.JobManager;
import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.events.PhoneAddedEvent;
import com.lorleren.Afrinolly.jobs.AddPhoneJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

public class AddPhoneActivity extends AppCompatActivity {
    public TextInputLayout phoneTextInputLayout;
    public Toolbar tb;
    /**
     * Read from settings key xCnAfrinollyId, defaulting to "0"; it is sent both as a job argument
     * and as the "id" post parameter.
     */
    public String afrinollyId;
    public View progressBar;
    /**
     * Filled from AfrinollyUtils.getNetworkCode; only its first two entries are read, to decide
     * whether to prefill the phone field.
     */
    public int[] network;
    public RobotoTextView errorTextView;
    /**
     * The last number the click handler accepted; onEvent forwards it to VerifyPhoneActivity, so
     * it must be set before the job's event arrives.
     */
    public String phone;
    @Inject public Tracker mTracker;
    /**
     * Number read from the device by AfrinollyUtils.getPhone; when it is null nothing is
     * prefilled.
     */
    public String phoneNumber;
    public EditText phoneText;
    public Button addPhone;
    public String activityName;
    /**
     * Passed unchanged from the launching intent to VerifyPhoneActivity and back into this
     * screen's result; null when the caller supplied none.
     */
    public Content activityContent;
    public String activityProcess;
    public String trackingCode;
    public String sessionId;
    public String lcl;
    public AppEventsLogger logger;
    public Context mContext;
    @Inject JobManager jobManager;
    @Inject @Named("userRetrofit") Retrofit userRetrofit;
    @Inject Gson gson;
    @Inject AfrinollyTracker afrinollyTracker;
    @Inject HSSAfrinollyApplication hssApplication;
    @Inject public SharedPreferences settings;

    /**
     * Index 0 of AfrinollyUtils.getScreenDetails is the width and index 1 the height; the width
     * sizes the form widgets.
     */
    public int screenWidth;
    public int screenHeight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_phone);
        // Registered this early, and until onDestroy, so that a PhoneAddedEvent posted before the
        // first onResume or while the screen is paused is still received.
        EventBus.getDefault().register(this);
        FacebookSdk.sdkInitialize(getApplicationContext());
        // The component fills settings here, so this call must come before the settings reads
        // below.
        HSSAfrinollyApplication.getComponent(this).inject(this);
        mContext = this;

        // A missing key falls back to the string "0", and that value is what the job receives.
        trackingCode = settings.getString("xCnTrackcodeId","0");
        sessionId = settings.getString("xCnSessionId","0");
        afrinollyId = settings.getString("xCnAfrinollyId","0");
        // Language code of the default locale, for example "en", passed to the job.
        lcl = Locale.getDefault().getLanguage();

        tb = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(tb);
        progressBar = tb.findViewById(R.id.toolbar_progress_bar);
        // Gravity.END pins the progress bar to the trailing edge of the toolbar; it stays hidden
        // until a submission starts.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Gravity.END);
        progressBar.setLayoutParams(lp);
        progressBar.setVisibility(View.GONE);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.add_phone_head_text);

        int[] displayDimension = AfrinollyUtils.getScreenDetails(getWindowManager());
        this.screenWidth = displayDimension[0];
        this.screenHeight = displayDimension[1];
        // Each form element is the screen width minus getPx(mContext, 60); for example, if getPx
        // returns 180 on a 1080px-wide screen, items are 900px wide.
        int itemWidth = this.screenWidth - AfrinollyUtils.getPx(mContext, 60);

        logger = AppEventsLogger.newLogger(this);

        // Defaults to "HomeActivity" so VerifyPhoneActivity always receives a non-null
        // fromActivity.
        activityName = getIntent().getStringExtra("fromActivity");
        if (activityName == null) {
            activityName = "HomeActivity";
        }

        activityContent = getIntent().getParcelableExtra("content");
        activityProcess = getIntent().getStringExtra("process");

        errorTextView = (RobotoTextView) this.findViewById(R.id.errortext);
        // The cast assumes the parent is a LinearLayout; any other parent type throws
        // ClassCastException here and at the two similar casts below.
        LinearLayout.LayoutParams paramsError = (LinearLayout.LayoutParams) errorTextView.getLayoutParams();
        paramsError.width = itemWidth;

        //Phone Edit Text
        phoneTextInputLayout = (TextInputLayout) findViewById(R.id.phone_til);
        LinearLayout.LayoutParams paramsPhone = (LinearLayout.LayoutParams) phoneTextInputLayout.getLayoutParams();
        paramsPhone.width = itemWidth;
        phoneTextInputLayout.setLayoutParams(paramsPhone);
        // Enabling errors up front reserves space for the message that the focus and click
        // handlers set.
        phoneTextInputLayout.setErrorEnabled(true);

        phoneText = (EditText) findViewById(R.id.phone_edit_text);


        phoneNumber = AfrinollyUtils.getPhone(mContext);
        network = AfrinollyUtils.getNetworkCode(mContext);

        // Prefill happens only when a device number exists and the network code's first two
        // entries are 621 and 30; otherwise the user types the number.
        if (phoneNumber != null) {
            if (network[0] == 621 && network[1] == 30) {
                phoneText.setText(phoneNumber);
            }
        }

        phoneText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                // The check runs when focus leaves the field: "+1234567890" (10 digits) passes,
                // while "12345" or "080-1234" sets the invalid-phone error.
                if (!hasFocus) {
                    if (!phoneText.getText().toString().trim().matches("^[+]?[0-9]{10,13}$")) {
                        phoneTextInputLayout.setError(getString(R.string.invalid_phone));
                    }
                }
            }
        });

        addPhone = (Button) findViewById(R.id.btn_add);
        LinearLayout.LayoutParams paramsAddPhone = (LinearLayout.LayoutParams) addPhone.getLayoutParams();
        paramsAddPhone.width = itemWidth;

        addPhone.setOnClickListener(new View.OnClickListener() {

            public void onClick(View view) {
                // The spinner shows before validation, so the invalid branch must hide it again;
                // on success it stays visible until a failing PhoneAddedEvent hides it.
                progressBar.setVisibility(View.VISIBLE);
                Map<String, String> postParams = new HashMap<String, String>();
                // Uses the same pattern as the focus check on trimmed text, so leading or trailing
                // spaces are accepted but inner spaces or dashes are not.
                if (phoneText.getText().toString().trim().matches("^[+]?[0-9]{10,13}$")) {
                    phone = phoneText.getText().toString().trim();

                    postParams.put("phone", phone);
                    postParams.put("id", afrinollyId);


                } else {
                    phoneTextInputLayout.setError(getString(R.string.invalid_phone));
                    progressBar.setVisibility(View.GONE);
                    errorTextView.setText(getString(R.string.errorfix));
                    errorTextView.setVisibility(View.VISIBLE);
                    // Returning here keeps an invalid number out of the job queue.
                    return;
                }

                // Queues the job without blocking the UI thread; the result arrives only as a
                // PhoneAddedEvent. Tapping again while a job is pending queues another job.
                jobManager.addJobInBackground(new AddPhoneJob(trackingCode, sessionId, afrinollyId, lcl, userRetrofit, postParams, settings));



            }

        });
    }


    @Override
    protected void onDestroy() {
        // Matches the register call in onCreate; without it the bus would keep delivering to, and
        // referencing, this destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, so coming back from VerifyPhoneActivity records another screen
        // view.
        mTracker.setScreenName("Add Phone Page");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


    }

    /**
     * With no threadMode, EventBus uses its default posting-thread delivery, so this runs on
     * whichever thread posts the event.
     */
    @Subscribe
    public void onEvent(PhoneAddedEvent event) {
        // The event's added flag picks the path: true starts verification, false shows
        // event.error.message and re-enables input.
        if (event.added) {
            Intent intent = new Intent(mContext, VerifyPhoneActivity.class);
            intent.putExtra("phone", phone);
            intent.putExtra("fromActivity", activityName);

            if (activityContent != null) {
                intent.putExtra("content", activityContent);
            }

            if (activityProcess != null) {
                intent.putExtra("process", activityProcess);
            }

            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Phone Number")
                    .setAction("Added")
                    .build());

            logger.logEvent("Phone_Number_Added");
            // 4699 is the request code that onActivityResult matches to recognise the verification
            // result.
            startActivityForResult(intent, 4699);
        } else {
            progressBar.setVisibility(View.GONE);
            errorTextView.setText(event.error.message);
            errorTextView.setVisibility(View.VISIBLE);
            phoneText.setEnabled(true);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 4699) {
            Log.i("VERIFY PHONE", "GOT HERE");
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                // Reuses this activity's own launching intent as the result and adds back content
                // and process, so the caller sees the extras it sent.
                Intent intent = getIntent();

                if (activityContent != null) {
                    intent.putExtra("content", activityContent);
                }

                if (activityProcess != null) {
                    intent.putExtra("process", activityProcess);
                }

                setResult(RESULT_OK, intent);
                // Any other result code or request code leaves this screen open so the user can
                // try again.
                finish();
            }
        }
    }

    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // Up navigation reports RESULT_CANCELED before finishing; the superclass call below
            // still runs afterwards.
            this.setResult(RESULT_CANCELED);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }


}
