/*
 * Runs phone-number verification: the launching intent must carry a "phone" extra, and the user
 * types a code sent to that number. The screen checks the code locally for exactly five digits
 * and, if it passes, queues a background job with the stored tracking and session ids. The outcome
 * arrives later as a VerifyPhoneEvent. On success the activity finishes with RESULT_OK and hands
 * back the launch intent's content and process extras. On failure the error is shown under the
 * field. Without a phone extra it sends the user to HomeActivity and closes.
 */
package com.lorleren.Afrinolly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.birbit.android.jobqueue.JobManager;
import com.devspark.robototextview.widget.RobotoTextView;
import com.lorleren.Afrinolly.events.VerifyPhoneEvent;
import com.lorleren.Afrinolly.jobs.VerifyEmailJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.User;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

public class VerifyPhoneActivity extends AppCompatActivity {


    public Context mContext;
    public User user;

    @Inject
    public Tracker mTracker;
    @Inject
    AfrinollyTracker afrinollyTracker;

    public View progressBar;
    public Toolbar tb;

    public int screenWidth;
    public int screenHeight;

    public Button verifyBtn;
    public RobotoTextView titleTextView;

    public String errorLogin;
    public RobotoTextView errorTextView;

    public TextInputLayout codeTextInputLayout;


    public String trackingCode;
    public String afrinollyId;
    public String sessionId;
    public String phone;
    public String lcl;

    public EditText codeText;

    public String registerType;

    @Inject
    JobManager jobManager;

    @Inject
    public SharedPreferences settings;
    @Inject
    Gson gson;
    @Inject
    @Named("userRetrofit")
    Retrofit userRetrofit;

    @Inject
    HSSAfrinollyApplication hssApplication;

    public String activityName;
    public Content activityContent;
    public String activityProcess;

    public String typeValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_verify_phone);

        // Registered here until onDestroy, so a result that arrives while the screen is paused is
        // shown.
        EventBus.getDefault().register(this);

        // Injection must come before the settings reads below, since settings is null until the
        // injector fills it.
        HSSAfrinollyApplication.getComponent(VerifyPhoneActivity.this).inject(VerifyPhoneActivity.this);

        mContext = this;


        // Each id falls back to the string "0" when absent, and that value is passed to the
        // verification job unchanged.
        trackingCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");
        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        // Two-letter language code of the device locale, such as "en", sent with the request as
        // lcl.
        lcl = Locale.getDefault().getLanguage();
        int[] dim = AfrinollyUtils.getScreenDetails(getWindowManager());
        screenWidth = dim[0];
        screenHeight = dim[1];


        // Both the error text and the code field use this width; if getPx returns 180 on a
        // 1080-pixel-wide screen, each row is 900 pixels wide.
        final int itemWidth = screenWidth - AfrinollyUtils.getPx(mContext, 60);


        tb = (Toolbar) findViewById(R.id.app_bar);

        setSupportActionBar(tb);

        progressBar = tb.findViewById(R.id.toolbar_progress_bar);

        // Pins the toolbar's progress indicator to the end edge; it stays hidden until a verify
        // attempt starts.
        final Toolbar.LayoutParams progressBarLayoutParams =
                new Toolbar.LayoutParams(Gravity.END);

        progressBar.setLayoutParams(progressBarLayoutParams);

        progressBar.setVisibility(View.GONE);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeButtonEnabled(true);

        getSupportActionBar().setTitle(R.string.title_activity_verify_phone);

        errorTextView = (RobotoTextView) findViewById(R.id.errortext);

        LinearLayout.LayoutParams paramsError = (LinearLayout.LayoutParams) errorTextView.getLayoutParams();

        paramsError.width = itemWidth;

        titleTextView = (RobotoTextView)findViewById(R.id.title);

        // Only this branch builds the form; the else branch leaves without wiring any listeners,
        // so verifyBtn and codeText stay null there.
        if(getIntent().hasExtra("phone")){

            phone = getIntent().getStringExtra("phone");

            registerType = "phone";


            if(activityName==null){
                activityName = "HomeActivity";
            }


            // Kept so onEvent can return them to the caller in the result intent.
            activityContent = getIntent().getParcelableExtra("content");

            activityProcess = getIntent().getStringExtra("process");

            titleTextView.setText(String.format(getResources().getString(R.string.verify_text_phone), phone));

            settings.getString("xCnAfrinollyDetails", "0");

            codeTextInputLayout = (TextInputLayout) findViewById(R.id.code_til);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) codeTextInputLayout.getLayoutParams();

            params.width = itemWidth;

            codeTextInputLayout.setLayoutParams(params);

            // Enabling the error area up front keeps a later setError call from changing the
            // field's height.
            codeTextInputLayout.setErrorEnabled(true);

            codeText = (EditText)findViewById(R.id.code_edit_text);

            codeText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {

                    if (!hasFocus) {

                        // String.matches needs the whole text to match, so "12345" passes while
                        // "1234", "123456" or "12a45" fail.
                        if (!codeText.getText().toString().matches("[0-9]{5}")) {

                            codeTextInputLayout.setError(getString(R.string.invalid_code));
                        }

                    }
                }
            });

            verifyBtn = (Button)findViewById(R.id.btn_verify);

            verifyBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    // The indicator stays visible after a valid submit; onEvent hides it on
                    // failure, and success finishes the activity.
                    progressBar.setVisibility(View.VISIBLE);

                    HashMap<String, String> params = new HashMap<String, String>();


                    if (!codeText.getText().toString().matches("[0-9]{5}")) {
                        progressBar.setVisibility(View.GONE);

                        codeTextInputLayout.setError(getString(R.string.invalid_code));

                        errorTextView.setText(R.string.invalid_code);

                        errorTextView.setVisibility(View.VISIBLE);

                    }else{
                        errorTextView.setVisibility(View.GONE);

                        String code = codeText.getText().toString();



                        // Queued rather than run here, so the click returns at once and the
                        // network work stays off the UI thread.
                        jobManager.addJobInBackground(new VerifyEmailJob(user, registerType, code, trackingCode, sessionId, lcl, userRetrofit, settings));
                    }


                }
            });

        }else{
            // With no number to verify, the screen hands off to the home screen and removes itself
            // from the back stack.
            Intent intent = new Intent(mContext, HomeActivity.class);

            startActivity(intent);

            finish();
        }


    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate; without it the bus would keep a reference to
        // the destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * With no threadMode given, EventBus calls this on whichever thread posted the event.
     */
    @Subscribe
    public void onEvent(VerifyPhoneEvent event){

        User userResult = event.user;

        // A non-null user marks success; otherwise event.error is read and must carry a non-null
        // message.
        if(userResult!=null){

            // Reusing the launch intent returns its original extras, the phone number included,
            // along with the content and process values.
            Intent intent = getIntent();

            if(activityContent!=null) {
                intent.putExtra("content", activityContent);
            }
            if(activityProcess!=null) {
                intent.putExtra("process", activityProcess);
            }

            setResult(Activity.RESULT_OK, intent);

            finish();

        }else{

            progressBar.setVisibility(View.GONE);

            String errorMessage = event.error.message;

            // Exact text matches: these two server messages are replaced by localized strings, and
            // any other message is shown as received.
            if(errorMessage.equals("An invalid value was sent for the verification code.")){

                errorTextView.setText(R.string.invalidcodesent);

            }else if(errorMessage.equals("The verification code does not exist in our system.")){

                errorTextView.setText(R.string.codedoesnotexist);

            }else {
                errorTextView.setText(errorMessage);
            }

            errorTextView.setVisibility(View.VISIBLE);

        }
    }

}
