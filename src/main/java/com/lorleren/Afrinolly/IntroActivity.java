/*
 * Runs the launch screen. It first asks for three runtime permissions. Once they are granted and
 * the HSS library reported no startup failure, it reads any incoming link, sets a tracking code
 * and a fresh session id in the shared preferences, and queues server jobs for them. A known user
 * moves on after a two-second handler delay; otherwise a stored AccountKit token is posted at
 * once, or the email, phone and Facebook buttons are shown. Login results arrive as LoginUserEvent
 * or NoFacebookLoginEvent posts, whose handlers open the next screen by class name, so the
 * activity stays on the EventBus from onCreate to onDestroy.
 */
package com.lorleren.Afrinolly;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.birbit.android.jobqueue.JobManager;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKit;
import com.facebook.accountkit.AccountKitLoginResult;
import com.facebook.accountkit.ui.AccountKitActivity;
import com.facebook.accountkit.ui.AccountKitConfiguration;
import com.facebook.accountkit.ui.LoginType;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.LoginUserEvent;
import com.lorleren.Afrinolly.events.NoFacebookLoginEvent;
import com.lorleren.Afrinolly.jobs.CheckLoggedInForDayServerJob;
import com.lorleren.Afrinolly.jobs.GetIndContentFromServerStickyJob;
import com.lorleren.Afrinolly.jobs.LoginUserJob;
import com.lorleren.Afrinolly.jobs.NoFacebookLoginJob;
import com.lorleren.Afrinolly.jobs.ProcessCountryListJob;
import com.lorleren.Afrinolly.jobs.SendSessionCodeJob;
import com.lorleren.Afrinolly.jobs.SendTrackingCodeJob;
import com.lorleren.Afrinolly.models.ApiError;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.User;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.SettingsDbUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

import static android.Manifest.permission.GET_ACCOUNTS;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

/**
 * Implements the HSS security listener so that onDisplayAlert can hold back the timed move to the
 * next screen; it is registered only between onResume and onPause.
 */
public class IntroActivity extends AppCompatActivity implements SampleHSSSecurityHandler.SecurityHandlerListener {

    public Context context;
    public FragmentManager fm;

    public Button emailBttn;
    public Button phoneBttn;

    /**
     * Both are set in startwork before any job is queued, and the login, session and content jobs
     * all receive them, so they are still null if startwork has not run.
     */
    public String trackingCode;
    public String sessionId;

    /**
     * Holds "0" when no user id is stored, which is the value startwork treats as logged out.
     */
    public String afrinollyId;
    public String lcl;
    /**
     * A simple class name under com.lorleren.Afrinolly that the handler and movePage resolve by
     * reflection: taken from the "fromActivity" extra, overwritten by a link, and defaulting to
     * HomeActivity.
     */
    public String activityName;
    public String collectionType;
    /**
     * Set only by a link to a list section; when it is non-null the handler also passes it, the
     * collection and a from_notification flag to the next screen.
     */
    public String mainType;
    /**
     * Taken from the "content" extra; when it is non-null, movePage opens the target screen
     * directly with it instead of going through the handler.
     */
    public Content activityContent;

    public AccessToken atoken;

    LoginButton fLoginBttn;
    Button facebookBtn;
    public CallbackManager callbackManager;

    LinearLayout boxLL;
    public ProgressBar pg;

    @Inject Gson gson;

    @Inject
    public HSSAfrinollyApplication application;

    @Inject @Named("apiRetrofit")
    Retrofit apiRetrofit;

    @Inject @Named("userRetrofit")
    Retrofit userRetrofit;

    @Inject ToStringConverterFactory toStringConverterFactory;

    @Inject
    public SharedPreferences settings;

    @Inject Tracker mTracker;

    @Inject JobManager jobManager;

    @Inject AfrinollyTracker afrinollyTracker;

    @Inject DaoSession daoSession;

    /**
     * Only results carrying this code are examined in onRequestPermissionsResult; any other code
     * goes to the superclass.
     */
    private final int REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS = 124;

    /**
     * Decides at the end of startwork between the timed move on (false) and the login path (true);
     * a fresh tracking code or a stored id of "0" sets it.
     */
    public boolean needsLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Registered until onDestroy, so a login that ends while the screen is paused goes on.
        EventBus.getDefault().register(this);
        // Both SDKs are set up before permissionWrapper, because startwork later reads the current
        // AccountKit token and registers a Facebook login callback.
        AccountKit.initialize(getApplicationContext());
        FacebookSdk.sdkInitialize(getApplicationContext());
        HSSAfrinollyApplication.getComponent(this).inject(this);
        this.context = this;
        // Receives every activity result whose request code is not 4899, which feeds the Facebook
        // login button callback set in startwork.
        callbackManager = CallbackManager.Factory.create();

        // Ends either in startwork directly, when everything is already granted, or in a system
        // request whose answer comes back in onRequestPermissionsResult.
        permissionWrapper();


    }

    @TargetApi(Build.VERSION_CODES.M)
    public void permissionWrapper() {
        // permissionsNeeded collects readable labels for the dialog, while permissionsList
        // collects the permission names still ungranted, which are what gets requested.
        List<String> permissionsNeeded = new ArrayList<String>();
        final List<String> permissionsList = new ArrayList<>();
        // A label is added only when addPermission returns false, that is, for an ungranted
        // permission for which the system reports no rationale should be shown; an ungranted one
        // with a rationale is requested without a label.
        if (!addPermission(permissionsList, WRITE_EXTERNAL_STORAGE))
            permissionsNeeded.add("Store Content on External Storage");
        if (!addPermission(permissionsList, READ_PHONE_STATE))
            permissionsNeeded.add("Read Phone State");
        if (!addPermission(permissionsList,GET_ACCOUNTS))
            permissionsNeeded.add("Device Details for DRM Protection");


        // Three outcomes: something to request with labels goes through a dialog first, something
        // to request without labels is requested directly, and nothing to request starts work at
        // once.
        if (permissionsList.size() > 0) {
            if (permissionsNeeded.size() > 0) {
                // Need Rationale
                String message = "You need to grant access to " + permissionsNeeded.get(0);
                for (int i = 1; i < permissionsNeeded.size(); i++)
                    message = message + ", " + permissionsNeeded.get(i);
                // For example, with storage and accounts both labelled, the text reads "You need
                // to grant access to Store Content on External Storage, Device Details for DRM
                // Protection". Cancel has no listener, so nothing is requested and startwork does
                // not run.
                showMessageOKCancel(message,
                        new DialogInterface.OnClickListener() {
                            @Override
                            @TargetApi(Build.VERSION_CODES.M)
                            public void onClick(DialogInterface dialog, int which) {
                                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);
                            }
                        });

            } else {
                requestPermissions(permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS);

            }
        } else {
            startwork();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_ASK_MULTIPLE_PERMISSIONS: {
                {
                    // Every permission starts as granted and only those in the answer are
                    // overwritten, so one that was already held and left out of the request still
                    // passes. An empty answer, as when the request is interrupted, lets all three
                    // pass and starts work.
                    Map<String, Integer> perms = new HashMap<>();
                    // Initial
                    perms.put(WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
                    perms.put(READ_PHONE_STATE, PackageManager.PERMISSION_GRANTED);
                    perms.put(GET_ACCOUNTS, PackageManager.PERMISSION_GRANTED);
                    // Fill with results
                    for (int i = 0; i < permissions.length; i++)
                        perms.put(permissions[i], grantResults[i]);
                    // All three must be granted together; a single denial leads to the dialog
                    // below.
                    if (perms.get(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                            && perms.get(GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED ) {
                        startwork();
                    } else {
                        // OK only closes this dialog and leaves the screen without startwork
                        // having run, while Cancel closes the activity.
                        new AlertDialog.Builder(context)
                                .setTitle(context.getString(R.string.sorry))
                                .setMessage(R.string.must_permit)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int whichButton) {
                                        dialog.cancel();
                                    }
                                })
                                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        finish();
                                    }
                                })
                                .show();
                    }
                }
                break;
            }
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }



    /**
     * Cancel gets no listener, so choosing it only dismisses the dialog.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    @TargetApi(Build.VERSION_CODES.M)
    private boolean addPermission(List<String> permissionsList, String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            permissionsList.add(permission);
            // Check for Rationale Option
            if (!shouldShowRequestPermissionRationale(permission))
                return false;
        }
        return true;
    }



    /**
     * Must run only after the permissions are settled, since it finds the views, fills the fields
     * the handler and login paths read, and queues the session jobs; both permission paths call
     * it.
     */
    public void startwork(){
        // A failed HSS start stops the screen here: reasons 1 and 2 share the licence text, 3 and
        // 5 have their own, and any other reason gets the general text. Every branch sets a
        // message, and OK on the dialog closes the activity.
        if (application.HSSInitializationFailed) {
            String message = null;
            switch (application.HSSInitializationFailedReason) {
                case 1:
                case 2:
                    message = "No valid license was found. You won't be able to use HSS features";
                    break;
                case 3:
                    message = "The evaluation period is over. Request a new license to your Cytavex representative";
                    break;
                case 5:
                    message = "HSS data is corrupted. Please reinstall";
                    break;
                default:
                    message = "HSS could not initialize. You won't be able to use its features";
            }

            if (message != null) {
                new AlertDialog.Builder(this)
                        .setTitle("HSS")
                        .setIcon(R.mipmap.ic_launcher)
                        .setMessage(message)
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        }).create().show();
            }
        } else {


            emailBttn = (Button) findViewById(R.id.email);
            phoneBttn = (Button) findViewById(R.id.phone);
            facebookBtn = (Button) findViewById(R.id.facebook);
            fLoginBttn = (LoginButton) findViewById(R.id.login_button);

            boxLL = (LinearLayout) findViewById(R.id.btnbox);
            pg = (ProgressBar) findViewById(R.id.progressBar);

            // "0" when no user has been stored yet; it decides below whether the daily login check
            // runs or login is needed.
            afrinollyId = settings.getString("xCnAfrinollyId", "0");
            lcl = Locale.getDefault().getLanguage();
            activityName = getIntent().getStringExtra("fromActivity");
            activityContent = getIntent().getParcelableExtra("content");
            // Only forwarded to the daily check job; "none" when nothing is stored.
            String loginType = settings.getString("xCnAfrinollyLoginType", "none");

            // Each button logs its choice and opens its login flow. The box holding them stays
            // hidden until the login path makes it visible.
            emailBttn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openEmailLogin();
                }
            });

            phoneBttn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openPhoneLogin();
                }
            });

            facebookBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    openFacebookLogin();
                }
            });

            // A detail link's item, fetched once the tracking code and the session id are set below.
            Content linkContent = null;
            // A link without the segment after its section, or with an id that is no number, opens
            // home, as a link that names nothing does.
            if (getIntent().getDataString() != null) try {
                String link = getIntent().getDataString();
                // Each section matches when the path contains its name or the host equals it, and
                // is tested in this order, so a path containing both "series" and "episodes" takes
                // the series branch. The whole link is split on "/section/" and the part after it
                // is read; a host-form link also works, because the double slash before the host
                // still gives "/movies/".
                if (getIntent().getData().getPath().contains("movies") || getIntent().getData().getHost().equals("movies")) {
                    String id = link.split("/movies/")[1];
                    if (id.contains("latest")) {
                        activityName = "HomeActivity";
                        mainType = "movies";
                        collectionType = "latest";
                    } else if (id.contains("popular")) {
                        activityName = "HomeActivity";
                        mainType = "movies";
                        collectionType = "popular";
                    } else if (id.contains("d/")) {
                        Content content = new Content();
                        // Example: a link ending in "/movies/d/42" gives id "d/42"; it holds
                        // neither "latest" nor "popular" but holds "d/", and splitting on "/"
                        // gives "42", so content 42 of type movies is fetched and
                        // FullMovieDetailsActivity opens.
                        content.id = Integer.parseInt(id.split("/")[1]);
                        content.type = "movies";
                        linkContent = content;
                        activityName = "FullMovieDetailsActivity";
                    }

                } else if (getIntent().getData().getPath().contains("shortfilms") || getIntent().getData().getHost().equals("shortfilms")) {
                    String id = link.split("/shortfilms/")[1];
                    if (id.contains("latest")) {
                        activityName = "HomeActivity";
                        mainType = "shortfilms";
                        collectionType = "latest";
                    } else if (id.contains("popular")) {
                        activityName = "HomeActivity";
                        mainType = "shortfilms";
                        collectionType = "popular";
                    } else if (id.contains("d/")) {
                        Content content = new Content();
                        content.id = Integer.parseInt(id.split("/")[1]);
                        content.type = "shortfilms";
                        linkContent = content;
                        activityName = "FullShortFilmDetailsActivity";
                    }
                } else if (getIntent().getData().getPath().contains("series") || getIntent().getData().getHost().equals("series")) {
                    String id = link.split("/series/")[1];
                    if (id.contains("latest")) {
                        activityName = "HomeActivity";
                        mainType = "series";
                        // Series lists use the collections "serieslatest" and "seriespopular",
                        // while episode lists below reuse mainType "series" with plain "latest"
                        // and "popular".
                        collectionType = "serieslatest";
                    } else if (id.contains("popular")) {
                        activityName = "HomeActivity";
                        mainType = "series";
                        collectionType = "seriespopular";
                    } else if (id.contains("d/")) {
                        Content content = new Content();
                        content.id = Integer.parseInt(id.split("/")[1]);
                        content.type = "series";
                        linkContent = content;
                        activityName = "SeriesDetailActivity";
                    }
                } else if (getIntent().getData().getPath().contains("trailers") || getIntent().getData().getHost().equals("trailers")) {
                    String id = link.split("/trailers/")[1];
                    if (id.contains("latest")) {
                        activityName = "HomeActivity";
                        mainType = "trailers";
                        collectionType = "latest";
                    } else if (id.contains("popular")) {
                        activityName = "HomeActivity";
                        mainType = "trailers";
                        collectionType = "popular";
                    } else if (id.contains("d/")) {
                        Content content = new Content();
                        content.id = Integer.parseInt(id.split("/")[1]);
                        content.type = "trailers";
                        linkContent = content;
                        activityName = "TrailerYoutubeSubActivity";
                    }
                } else if (getIntent().getData().getPath().contains("musicvideo") || getIntent().getData().getHost().equals("musicvideos")) {
                    String id = link.split("/musicvideos/")[1];
                    if (id.contains("latest")) {
                        activityName = "HomeActivity";
                        mainType = "musicvideos";
                        collectionType = "latest";
                    } else if (id.contains("popular")) {
                        activityName = "HomeActivity";
                        mainType = "musicvideos";
                        collectionType = "popular";
                    } else if (id.contains("d/")) {
                        Content content = new Content();
                        content.id = Integer.parseInt(id.split("/")[1]);
                        content.type = "musicvideos";
                        linkContent = content;
                        Log.i("MV", "Sent");
                        activityName = "MusicVideoYoutubeSubActivity";
                    }
                } else if (getIntent().getData().getPath().contains("episodes") || getIntent().getData().getHost().equals("episodes")) {
                    String id = link.split("/episodes/")[1];
                    if (id.contains("latest")) {
                        activityName = "HomeActivity";
                        mainType = "series";
                        collectionType = "latest";
                    } else if (id.contains("popular")) {
                        activityName = "HomeActivity";
                        mainType = "series";
                        collectionType = "popular";
                    } else if (id.contains("d/")) {
                        Content content = new Content();
                        content.id = Integer.parseInt(id.split("/")[1]);
                        content.type = "episodes";
                        linkContent = content;
                        activityName = "FullEpisodeDetailsActivity";
                    }
                } else if (getIntent().getData().getPath().contains("celebs") || getIntent().getData().getHost().equals("celebs")) {
                    String id = link.split("/celebs/")[1];
                    // Celebrity links know only "popular" and detail segments; any other segment
                    // sets nothing, so the screen from the extra or the default opens.
                    if(id.contains("popular")){
                        activityName = "HomeActivity";
                        mainType = "celebrities";
                        collectionType = "celebs";
                    } else if (id.contains("d/")) {
                        Content content = new Content();
                        content.id = Integer.parseInt(id.split("/")[1]);
                        content.type = "celebs";
                        linkContent = content;
                        activityName = "FullCelebDetailsActivity";
                    }
                } else if (getIntent().getData().getPath().contains("actresses") || getIntent().getData().getHost().equals("actresses")) {
                    // Actress and actor links read no segment and always open the home screen on
                    // that celebrity collection.
                    activityName = "HomeActivity";
                    mainType = "celebrities";
                    collectionType = "actresses";
                } else if (getIntent().getData().getPath().contains("actors") || getIntent().getData().getHost().equals("actors")) {
                    activityName = "HomeActivity";
                    mainType = "celebrities";
                    collectionType = "actors";
                }
            } catch (ArrayIndexOutOfBoundsException | NumberFormatException e) {
                e.printStackTrace();
            }

            // No extra and no matching link both leave the home screen as the target.
            if (activityName == null) {
                activityName = "HomeActivity";
            }

            // The session id is cleared to "0" and its time to 0 and committed before a tracking
            // code is chosen; both branches below then write a new id and time with the same
            // editor.
            SharedPreferences.Editor editor = settings.edit();
            editor.putString("xCnSessionId", "0");

            editor.putLong("xCnSessionTime",0);
            editor.commit();

            // "0" or empty means no tracking code was ever created, which marks a first run.
            trackingCode = settings.getString("xCnTrackcodeId", "0");

            Log.i("TRACK CODE", "Already here "+trackingCode);



            if (trackingCode.equals("0") || trackingCode.isEmpty()) {
                // The new code is "AND", then the year string, then 5 random characters. A new
                // code always requires login, without looking at the stored user id.
                String trackcode = "AND"+ AfrinollyUtils.getYearString() + AfrinollyUtils.getRandomString(5);
                this.trackingCode = trackcode;
                // The session id is 18 random characters, created anew on each call of startwork
                // in both branches.
                this.sessionId = AfrinollyUtils.getRandomString(18);
                editor.putString("xCnTrackcodeId", trackcode);
                editor.putString("xCnSessionId", this.sessionId);
                editor.putLong("xCnSessionTime", AfrinollyUtils.getCurrentTime());
                editor.commit();
                jobManager.addJobInBackground(new SendTrackingCodeJob(trackcode, this.sessionId, toStringConverterFactory));
                needsLogin = true;
            } else {
                // A known tracking code keeps its value and only reports the new session, together
                // with the app version name.
                sessionId = AfrinollyUtils.getRandomString(18);
                editor.putString("xCnSessionId", sessionId);
                editor.putLong("xCnSessionTime", AfrinollyUtils.getCurrentTime());
                editor.commit();
                Log.i("SESSION ALONE", sessionId);
                Log.i("USER ID", afrinollyId);
                Log.i("LOGIN TYPE", loginType);
                jobManager.addJobInBackground(new SendSessionCodeJob(trackingCode, sessionId, AfrinollyUtils.getVersionName(context), toStringConverterFactory));

                if (!afrinollyId.equals("0")) {

                    // Once a user id is stored, no login is asked for, whatever the queued check
                    // later decides; the timed move on is scheduled below in either case.
                    this.needsLogin = false;
                    // "0" means no daily confirmation is stored, and then the check job is always
                    // queued.
                    String confirm = settings.getString("UserXncConfirm","0");
                    if(confirm.equals("0")) {
                        Log.i("CONFIRM","0");
                        jobManager.addJobInBackground(new CheckLoggedInForDayServerJob(loginType, trackingCode, sessionId, afrinollyId, lcl, userRetrofit,settings));
                    }
                    else{
                        Calendar c = Calendar.getInstance();
                        // Today's date is formatted as day, month and full year joined by colons
                        // without padding, and compared with the second underscore-separated piece
                        // of the stored value. The check is queued again only when they differ, so
                        // it runs once per stored day.
                        SimpleDateFormat sdf = new SimpleDateFormat("d:M:yyyy");
                        String strDate = sdf.format(c.getTime());
                        if(!strDate.equals(confirm.split("_")[1])){
                            Log.i("CONFIRM","Not for Today");
                            jobManager.addJobInBackground(new CheckLoggedInForDayServerJob(loginType, trackingCode, sessionId, afrinollyId, lcl, userRetrofit, settings));
                        }
                    }
                } else {
                    this.needsLogin = true;
                }
            }
            if (linkContent != null) {
                // Queued after the session id is set, so the fetch for the linked item carries the
                // current session.
                jobManager.addJobInBackground(new GetIndContentFromServerStickyJob(linkContent, trackingCode, sessionId, afrinollyId, lcl, apiRetrofit));
            }

            SettingsDbUtils settingsDbUtils = new SettingsDbUtils(daoSession);
            // A missing "US" row is taken to mean the country list was never stored, so it is
            // built from the app assets. Once that row exists, the import is not queued again.
            if(settingsDbUtils.getSettingsFromDb("US") == null){
                Log.i("Process Country","Yes");
                AssetManager assetManager = getApplicationContext().getAssets();
                jobManager.addJobInBackground(new ProcessCountryListJob(assetManager,daoSession));
            }

            // The email and public_profile permissions are asked for. On success the Facebook
            // token is posted through LoginUserJob with type "facebook" and the buttons are
            // hidden; the answer comes back as a LoginUserEvent. Cancel and error do nothing and
            // leave the buttons as they are.
            fLoginBttn.setReadPermissions("email", "public_profile");
            fLoginBttn.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                @Override
                public void onSuccess(LoginResult loginResult) {
                    String accessToken = loginResult.getAccessToken().getToken();
                    Log.i("fb accessToken 2", "received");
                    Map<String, String> postParams = new HashMap<>();
                    postParams.put("token", accessToken);
                    jobManager.addJobInBackground(new LoginUserJob("facebook", trackingCode, sessionId, lcl, userRetrofit, postParams, settings));
                    boxLL.setVisibility(View.GONE);
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onError(FacebookException exception) {

                }
            });

            if (!needsLogin) {
                // A known user moves on after 2000 ms; onDisplayAlert can remove and re-arm this
                // same message while it is pending.
                mHandler.sendEmptyMessageDelayed(133, 2000);
            } else {
                // An AccountKit token left from an earlier login is posted straight away, so the
                // buttons show only when no such token exists.
                atoken = AccountKit.getCurrentAccessToken();
                if (atoken != null) {
                    Log.i("Access Token 1", "present");
                    sendLoginToServer(atoken.getToken());
                } else {
                    boxLL.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    /**
     * Message 133 is the only one handled. startwork and onDisplayAlert send it delayed, movePage
     * sends it at once, and onDestroy and onDisplayAlert remove it. It is built as a field of the
     * activity, so it runs on the main thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 133) {
                try {
                    // The target is found by name under this package; a name with no such class is
                    // printed and the splash screen stays open.
                    Class<?> clazz = Class.forName("com.lorleren.Afrinolly." + activityName);
                    Intent startIntent = new Intent(IntroActivity.this, clazz);
                    startIntent.putExtra("caller","IntroActivity");
                    // The from_notification flag of 1 and the collection go out only together with
                    // mainType, that is, only for list links.
                    if(mainType != null){
                        startIntent.putExtra("mainType", mainType);
                        if(collectionType != null) {
                            startIntent.putExtra("collection", collectionType);
                        }
                        startIntent.putExtra("from_notification",1);
                    }
                    startActivity(startIntent);
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                    finish();

                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
    };

    /**
     * Posts the AccountKit token through NoFacebookLoginJob; the answer arrives as a
     * NoFacebookLoginEvent. The buttons hide and the progress bar shows while it is pending.
     */
    public void sendLoginToServer(String accessToken) {
        Map<String, String> postParams = new HashMap<>();
        postParams.put("token", accessToken);
        jobManager.addJobInBackground(new NoFacebookLoginJob(trackingCode, sessionId, lcl, userRetrofit, postParams, settings));
        boxLL.setVisibility(View.GONE);
        showProgressDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The security handler calls onDisplayAlert only while this screen is in the foreground.
        SampleHSSSecurityHandler.getInstance().unregisterListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SampleHSSSecurityHandler.getInstance().registerListener(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending launch so that a destroyed splash screen cannot start the next screen
        // later.
        mHandler.removeMessages(133);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDisplayAlert(String alert) {
        // Any pending launch is cancelled while the alert shows. The dialog cannot be dismissed by
        // back or an outside touch, and OK schedules the launch again 2000 ms later.
        mHandler.removeMessages(133);

        new AlertDialog.Builder(this)
                .setIcon(R.mipmap.ic_launcher)
                .setTitle("Afrinolly")
                .setMessage(alert)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        mHandler.sendEmptyMessageDelayed(133, 2000);
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mHandler.sendEmptyMessageDelayed(133, 2000);
                    }
                }).setCancelable(false).create().show();

    }

    @Override
    public void onStart() {
        super.onStart();
        // Counts a view of the splash screen on every start, including returns from the login
        // activities.
        afrinollyTracker.trackScreenView(this, "Splash Screen");
    }


    public void showProgressDialog() {
       pg.setVisibility(View.VISIBLE);
    }

    public void hideProgressDialog() {
        pg.setVisibility(View.GONE);
    }



    /**
     * Phone and email login share request code 4899 and differ only in LoginType. Both ask for a
     * token response, and their results are handled the same way in onActivityResult.
     */
    public void openPhoneLogin() {
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Enter Option").setAction("Selected").setLabel("phone").build());
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.PHONE,
                        AccountKitActivity.ResponseType.TOKEN);
        configurationBuilder.setTitleType(AccountKitActivity.TitleType.LOGIN);
        AccountKitConfiguration configuration = configurationBuilder.build();
        intent.putExtra(
                AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION,
                configuration);
        startActivityForResult(intent, 4899);
    }

    public void openEmailLogin() {
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Enter Option").setAction("Selected").setLabel("email").build());
        final Intent intent = new Intent(this, AccountKitActivity.class);
        AccountKitConfiguration.AccountKitConfigurationBuilder configurationBuilder =
                new AccountKitConfiguration.AccountKitConfigurationBuilder(
                        LoginType.EMAIL,
                        AccountKitActivity.ResponseType.TOKEN);
        configurationBuilder.setTitleType(AccountKitActivity.TitleType.LOGIN);
        AccountKitConfiguration conf = configurationBuilder.build();
        intent.putExtra(AccountKitActivity.ACCOUNT_KIT_ACTIVITY_CONFIGURATION, conf);
        startActivityForResult(intent, 4899);
    }

    public void openFacebookLogin() {
        mTracker.send(new HitBuilders.EventBuilder().setCategory("Enter Option").setAction("Selected").setLabel("facebook").build());
        // Clicks the hidden Facebook LoginButton, so the result goes through callbackManager into
        // the callback that startwork registered; this needs startwork to have run first.
        fLoginBttn.performClick();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        Log.i("result returned", requestCode + " " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Code 4899 marks an AccountKit result from phone or email login; every other code is
        // handed to the Facebook callback manager.
        if (requestCode == 4899) {
            // Reads the AccountKit result from the returned data by its extra key.
            AccountKitLoginResult loginResult = data.getParcelableExtra("account_kit_log_in_result");
            String toastMessage;
            if (loginResult.getError() != null) {
                // An error shows the text of its error type, and a cancel shows "Login Cancelled";
                // neither one posts anything to the server.
                toastMessage = loginResult.getError().getErrorType().getMessage();
            } else if (loginResult.wasCancelled()) {
                toastMessage = "Login Cancelled";
            } else {
                if (loginResult.getAccessToken() != null) {
                    toastMessage = "Success:"
                            + loginResult.getAccessToken().getAccountId();
                } else {
                    // When there is no token, the toast shows the first 10 characters of the
                    // authorization code.
                    toastMessage = String.format(
                            "Success:%s...",
                            loginResult.getAuthorizationCode().substring(0, 10));
                }
                // Only the success branch posts the AccountKit token to the server.
                sendLoginToServer(loginResult.getAccessToken().getToken());
            }

            Toast.makeText(
                    this,
                    toastMessage,
                    Toast.LENGTH_LONG)
                    .show();
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Subscribe
    public void onEvent(NoFacebookLoginEvent event) {
        User user = event.user;
        if (user != null) {
            movePage(activityName);
        } else {
            boxLL.setVisibility(View.VISIBLE);
            ApiError error = event.error;
            CharSequence text = error.message;
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    @Subscribe
    public void onEvent(LoginUserEvent event) {
        if (event.user != null) {
            movePage(activityName);
        } else {
            boxLL.setVisibility(View.VISIBLE);
            ApiError error = event.error;
            CharSequence text = error.message;
            int duration = Toast.LENGTH_LONG;
            Toast toast = Toast.makeText(context, text, duration);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }

    /**
     * Both event handlers pass activityName. With content from the extra, the named screen opens
     * directly with only that content extra; without it, the handler opens the screen at once with
     * the caller and list-link extras.
     */
    public void movePage(String page) {
        if (activityContent == null) { // what a link names, as the timed path opens it
            mHandler.sendEmptyMessage(133);
            return;
        }
        try {
            Class<?> clazz = Class.forName("com.lorleren.Afrinolly." + page);
            Intent startIntent = new Intent(IntroActivity.this, clazz);
            if (activityContent != null){
                startIntent.putExtra("content",activityContent);
            }
            startActivity(startIntent);
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        } catch (ClassNotFoundException e) {
            // An unknown class name is printed and the splash screen stays open, with the buttons
            // hidden by the login that just succeeded.
            e.printStackTrace();
        }
    }
}
