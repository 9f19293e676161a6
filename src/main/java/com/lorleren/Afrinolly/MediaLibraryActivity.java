/*
 * Shows the signed-in user's rented titles as cards, and runs streaming and offline download for
 * each one. onCreate reads the user's ids from preferences, registers with the event bus and the
 * download SDK, and queues GetUserContentJob. Its HasAccessEvent result goes to assembleUI, which
 * inflates one card per record and links any existing download to the card through three maps
 * keyed by row id. Watch and download clicks queue GetPlayDetailsJob, and its ResourceClickedEvent
 * either opens the player or adds and starts a download. SDK progress and finish callbacks find
 * the row in the maps and update its card on the main thread through small AsyncTasks.
 */
package com.lorleren.Afrinolly;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.birbit.android.jobqueue.JobManager;
import com.bumptech.glide.Glide;
import com.devspark.robototextview.widget.RobotoTextView;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.events.HasAccessEvent;
import com.lorleren.Afrinolly.events.ResourceClickedEvent;
import com.lorleren.Afrinolly.jobs.GetPlayDetailsJob;
import com.lorleren.Afrinolly.jobs.GetUserContentJob;
import com.lorleren.Afrinolly.models.ADownload;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.lorleren.Afrinolly.models.CustomData;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.AfrinollyUtils;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.Gson;
import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.HSSDownloadRights;
import com.cytavex.hss.downloads.HSSDownloadError;
import com.cytavex.hss.downloads.HSSDownloadState;
import com.cytavex.hss.downloads.HSSDownloadStatus;
import com.cytavex.hss.listeners.HSSDownloadListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Named;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import retrofit2.Retrofit;

/**
 * The activity stays registered as the SDK's download listener from onCreate to onDestroy, so
 * callbacks can arrive for any download, including ones no card shows. Each callback filters them
 * through rowIdsByDownload.
 */
public class MediaLibraryActivity extends AppCompatActivity implements
        HSSDownloadListener {

    /**
     * The injector fills these fields during the inject call in onCreate, so none of them may be
     * read before that call.
     */
    @Inject
    AfrinollyTracker afrinollyTracker;
    @Inject
    DaoSession daoSession;
    @Inject
    JobManager jobManager;
    @Inject
    Gson gson;
    @Inject
    Tracker mTracker;
    /**
     * The two Retrofit instances are told apart only by name. The jobs queued here all get
     * recordRetrofit.
     */
    @Inject
    @Named("apiRetrofit")
    Retrofit apiRetrofit;
    @Inject
    @Named("recordRetrofit")
    Retrofit recordRetrofit;
    @Inject
    ToStringConverterFactory toStringConverterFactory;

    /**
     * recordsByRowId maps row id to record, downloadsByRowId maps row id to download, and
     * rowIdsByDownload maps download back to row id. The first is filled per row, and the other two
     * only for rows that have a download.
     */
    public Map<HSSDownload, Integer> rowIdsByDownload;
    public SparseArray<HSSDownload> downloadsByRowId;
    public SparseArray<ContentRecord> recordsByRowId;
    /**
     * These ids are read from preferences in onCreate and default to "0" when a key is absent. All
     * of them go to every job, and afrinollyId and trackCode also go into the licence custom data.
     */
    public String sessionId;
    public String afrinollyId;
    /**
     * Language code of the default locale, such as "en", which is passed to each job.
     */
    public String lcl;
    public String trackCode;
    /**
     * Set once in onCreate from the window size. The third of the width sizes every card in
     * assembleUI.
     */
    public int screenWidth;
    public int screenHeight;
    public int onehalfScreenWidth;
    public int onethirdScreenWidth;
    /**
     * Base for the card view ids: the record at list position i gets id streamStart + i + 1, so
     * the first card is 14001. These ids are the keys of all three maps and the tags on each
     * card's buttons.
     */
    public Integer streamStart = 14000;

    public AppCompatActivity mActivity;
    public Context mContext;
    public LayoutInflater inflater;
    /**
     * The list that hasDownload fetched last; each call replaces it.
     */
    public ArrayList<HSSDownload> allDownloads;
    public LinearLayout contentLL;
    /**
     * Created in onCreate and shown again by each watch or download click. Both event handlers
     * dismiss it.
     */
    public ProgressDialog ringProgressDialog;
    public ProgressBar progressBar;
    @Inject
    public SharedPreferences settings;
    @Inject
    HSSAfrinollyApplication hssApplication;
    /**
     * videoData and videoUrl hold the values prepared for the last ResourceClickedEvent handled by
     * this screen.
     */
    private String videoData;
    private String videoUrl;
    public AppEventsLogger logger;

    /**
     * The button tag is the row id, and it selects the record. The request's answer comes back as
     * a ResourceClickedEvent with play type "stream". When the login check fails, only a centred
     * toast is shown.
     */
    private View.OnClickListener streamButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AfrinollyUtils.isLoggedIn(afrinollyId, settings)) {
                Integer resId = (Integer) v.getTag();
                ContentRecord contentClicked = recordsByRowId.get(resId);

                Map<String, String> formParams = new HashMap<String, String>();
                formParams.put("content_type", contentClicked.type);
                formParams.put("content_id", String.valueOf(contentClicked.id));
                // Watch and download send the same form fields; only the play-type argument of the
                // job differs.
                formParams.put("stream_type", "ss");

                jobManager.addJobInBackground(new GetPlayDetailsJob(contentClicked, resId, "stream", trackCode, sessionId, afrinollyId, lcl, recordRetrofit, formParams));

                ringProgressDialog.show();
            } else {
                Context context = mContext;
                String text = mContext.getString(R.string.user_already_used_2_devices);
                int duration = Toast.LENGTH_LONG;

                Toast toast = Toast.makeText(context, text, duration);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    };

    /**
     * Acts on the label currently on the row's download button, so that label is the only record
     * of the download's state on this screen. Start, in progress, paused, complete, restart and
     * waiting each lead to a different action. Labels are set by assembleUI, by this listener, by
     * the ResourceClickedEvent handler and by the two tasks.
     */
    private View.OnClickListener downloadButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer resId = (Integer) v.getTag();

            CardView rowClicked = (CardView) contentLL.findViewById(resId);
            Button dBtnClicked = (Button) rowClicked.findViewById(R.id.btn_download);
            ProgressBar dpgView = (ProgressBar) rowClicked.findViewById(R.id.download_pg);
            RobotoTextView dpgtextView = (RobotoTextView) rowClicked.findViewById(R.id.pg_progress);
            ContentRecord contentClicked = recordsByRowId.get(resId);
            Log.i("Download Clicked", contentClicked.toString());

            if (dBtnClicked.getText().equals(mContext.getString(R.string.start_download))) {
                // A new download needs no unfinished download in the SDK, and then enough free
                // space for the record's type. The download itself is added only later, when the
                // ResourceClickedEvent for this row arrives.
                if (canDownload()) {
                    if (hasEnoughSpace(contentClicked)) {
                        Map<String, String> formParams = new HashMap<String, String>();
                        formParams.put("content_type", contentClicked.type);
                        formParams.put("content_id", String.valueOf(contentClicked.id));
                        formParams.put("stream_type", "ss");

                        jobManager.addJobInBackground(new GetPlayDetailsJob(contentClicked, resId, "download",
                                trackCode, sessionId, afrinollyId, lcl, recordRetrofit, formParams));

                        ringProgressDialog.show();
                    } else {
                        new AlertDialog.Builder(mContext)
                                .setTitle(mContext.getString(R.string.sorry))
                                .setMessage(mContext.getString(R.string.not_enough_space))
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .setNegativeButton(android.R.string.no,
                                        new DialogInterface.OnClickListener() {

                                            public void onClick(DialogInterface dialog,
                                                                int which) {
                                                // Simply Dismiss The Dialog
                                                dialog.dismiss();
                                            }
                                        }).show();
                    }
                } else {
                    new AlertDialog.Builder(mContext)
                            .setTitle(mContext.getString(R.string.sorry))
                            .setMessage(mContext.getString(R.string.only_one_download))
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setNegativeButton(android.R.string.no,
                                    new DialogInterface.OnClickListener() {

                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Simply Dismiss The Dialog
                                            dialog.dismiss();
                                        }
                                    }).show();
                }
            } else if (dBtnClicked.getText().equals(mContext.getString(R.string.download_in_progress))) {
                // A row labelled in progress or paused always has an entry in downloadsByRowId. That
                // entry was put there either when assembleUI found the download or when it was
                // added.
                HSSDownload download = downloadsByRowId.get(resId);
                // The bar takes the whole part of the percentage while the text keeps the full
                // double, so 42.7 shows as 42 on the bar and as 42.7 in the text.
                Double progressDouble = download.getPercentComplete();
                dpgView.setVisibility(View.VISIBLE);
                dpgtextView.setVisibility(View.VISIBLE);
                dpgView.setProgress(progressDouble.intValue());
                dpgtextView.setText(String.valueOf(progressDouble));

                // Pausing switches the label to paused, so the next click on this row takes the
                // unpause branch below.
                HSSAgent.getDownloadManager().pauseDownload(download.getId());

                dBtnClicked.setText(R.string.download_paused);
            } else if (dBtnClicked.getText().equals(mContext.getString(R.string.download_paused))) {
                HSSDownload download = downloadsByRowId.get(resId);
                Double progressDouble = download.getPercentComplete();
                dpgView.setVisibility(View.VISIBLE);
                dpgtextView.setVisibility(View.VISIBLE);
                dpgView.setProgress(progressDouble.intValue());
                dpgtextView.setText(String.valueOf(progressDouble));

                HSSAgent.getDownloadManager().unpauseDownload(download.getId());

                dBtnClicked.setText(R.string.download_in_progress);
            } else if (dBtnClicked.getText().equals(mContext.getString(R.string.download_complete_watch))) {
                dpgtextView.setVisibility(View.GONE);
                dpgView.setVisibility(View.GONE);

                // A complete row was linked to its download either by assembleUI or by the
                // ResourceClickedEvent handler.
                HSSDownload download = downloadsByRowId.get(resId);

                // The rights are only logged here; nothing in this branch checks whether they are
                // valid.
                if (download.getRights() == null){
                    Log.i("RIGHTS","NULL");
                } else{
                    HSSDownloadRights rights = download.getRights();
                    Log.i("RIGHTS", rights.isValid()+" "+rights.willChangeAfterFirstPlay());
                }
                Log.i("Download Size", String.valueOf(download.getSize()));


                Intent intent = new Intent(mContext, AfrinollyPlayerAboveHCActivity.class);
                // addDownload stored the SDK download id as text in extra3, so it is parsed back
                // to a long for the player.
                long id = Long.parseLong(download.getExtra3());
                intent.putExtra("downloadId", id);
                Log.i("Download ID", "" + download.getExtra3());
                intent.putExtra("contentRecord", contentClicked);
                mContext.startActivity(intent);

            } else if (dBtnClicked.getText().equals(mContext.getString(R.string.btn_restart)) ||
                    dBtnClicked.getText().equals(mContext.getString(R.string.download_waiting))) {
                // Restart and waiting both start the download again and switch the label to in
                // progress.
                HSSDownload download = downloadsByRowId.get(resId);
                HSSAgent.getDownloadManager().startDownload(download.getId());
                Double progressDouble = download.getPercentComplete();
                dpgView.setProgress(progressDouble.intValue());
                dpgtextView.setText(String.valueOf(progressDouble));

                dBtnClicked.setText(R.string.download_in_progress);
            }
        }
    };

    /**
     * Deletes the row's download from the SDK and puts the card back in its start state. The map
     * entries for the row stay in place; starting a new download later overwrites the row's
     * downloadsByRowId entry.
     */
    private View.OnClickListener deleteDownloadButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Integer resId = (Integer) v.getTag();

            CardView rowClicked = (CardView) contentLL.findViewById(resId);
            Button dBtnClicked = (Button) rowClicked.findViewById(R.id.btn_download);
            Button ddBtnClicked = (Button) rowClicked.findViewById(R.id.btn_del_download);
            ProgressBar dpgView = (ProgressBar) rowClicked.findViewById(R.id.download_pg);
            RobotoTextView dpgtextView = (RobotoTextView) rowClicked.findViewById(R.id.pg_progress);

            HSSDownload download = downloadsByRowId.get(resId);

            dpgView.setVisibility(View.GONE);
            dpgtextView.setVisibility(View.GONE);
            ddBtnClicked.setVisibility(View.GONE);
            HSSAgent.getDownloadManager().deleteDownload(download.getId());
            dBtnClicked.setText(R.string.start_download);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set content view
        setContentView(R.layout.activity_download_centre);
        // Registered until onDestroy, so results that arrive while the screen is paused are shown.
        EventBus.getDefault().register(this);

        FacebookSdk.sdkInitialize(getApplicationContext());
        // This call must come before any use of the injected fields below, such as settings,
        // jobManager and mTracker.
        HSSAfrinollyApplication.getComponent(this).inject(this);

        // mContext and mActivity both point to this activity. The listeners and tasks use them for
        // strings, dialogs and starting activities.
        mContext = this;
        mActivity = this;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        logger = AppEventsLogger.newLogger(this);

        // Set a toolbar which will replace the action bar.
        Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(tb);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.my_video_library);

        progressBar  = (ProgressBar) findViewById(R.id.toolbar_progress_bar);
        // Places the toolbar spinner at the end of the toolbar. It stays visible until one of the
        // event handlers hides it.
        Toolbar.LayoutParams lp = new Toolbar.LayoutParams(Gravity.END);
        progressBar.setLayoutParams(lp);
        progressBar.setVisibility(View.VISIBLE);

        // Get user record from preferences
        afrinollyId = settings.getString("xCnAfrinollyId", "0");
        trackCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId", "0");

        lcl = Locale.getDefault().getLanguage();

        // getScreenDetails returns the width first and the height second.
        int[] displayDimension = AfrinollyUtils.getScreenDetails(getWindowManager());
        screenWidth = displayDimension[0];
        screenHeight = displayDimension[1];
        onehalfScreenWidth = screenWidth / 2;
        onethirdScreenWidth = screenWidth / 3;

        // The maps must exist before the download listener and the content job are set up, because
        // their callbacks read the maps.
        recordsByRowId = new SparseArray<ContentRecord>();
        downloadsByRowId = new SparseArray<HSSDownload>();
        rowIdsByDownload = new HashMap<HSSDownload, Integer>();
        contentLL = (LinearLayout) findViewById(R.id.displaycore);

        // Replaces the injected Gson with a new default instance, and videoData serialises with
        // this one.
        gson = new Gson();
        HSSAgent.getDownloadManager().registerDownloadListener(this);

        // The result comes back as a HasAccessEvent with no content type.
        jobManager.addJobInBackground(new GetUserContentJob(trackCode, sessionId, afrinollyId, lcl, recordRetrofit));

        // The user can cancel this dialog, and the event handlers also dismiss it when results
        // arrive.
        ringProgressDialog = ProgressDialog.show(mActivity, mContext
                .getString(R.string.please_wait), mContext
                .getString(R.string.contacting_servers), true, true,
                new DialogInterface.OnCancelListener() {

                    public void onCancel(DialogInterface dialog) {
                        // Simply Dismiss The Dialog
                        dialog.dismiss();
                    }
                });
        // Records the screen view with both analytics trackers.
        mTracker.setScreenName("Media Library Page");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        logger.logEvent("Media Library Page");
    }

    /**
     * Dismisses the wait dialog and the toolbar spinner, then builds the cards from the list. When
     * there is no list and the error type is 421, a dialog is shown whose button closes this
     * screen. Any other error leaves the library empty.
     */
    @Subscribe
    public void onEvent(HasAccessEvent event) {
        // A title's access check (its screen opened over the library, from search) is not the
        // library's list, which names no title.
        if (event.contentType != null) {
            return;
        }
        ringProgressDialog.dismiss();
        progressBar.setVisibility(View.GONE);
        if (event.recordList != null) {
            assembleUI(event.recordList);
        } else if (event.error.type == 421) {
            new AlertDialog.Builder(mContext)
                    .setTitle(mContext.getString(R.string.confirm))
                    .setMessage(mContext.getString(R.string.no_content_on_server))
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setNegativeButton(android.R.string.no,
                            new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    // Closing the dialog also closes the library.
                                    finish();
                                }
                            }).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters both listeners so that neither the SDK nor the bus calls into an activity
        // that has been destroyed.
        super.onDestroy();
        HSSAgent.getDownloadManager().unregisterDownloadListener(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dismisses the wait UI for every such event, even ones for other screens. The identity check
     * compares against the exact record stored for that row id, so an equal record from elsewhere
     * that uses the same id is still skipped.
     */
    @Subscribe
    public void onEvent(ResourceClickedEvent event) {
        ringProgressDialog.dismiss();
        progressBar.setVisibility(View.GONE);

        // Only a record of the library's rows: a title's screen opened over it asks for its own.
        if (event.record != null && event.record == recordsByRowId.get(event.resId)) {
            ContentRecord record = event.record;
            Log.i("Content Record 2", record.toString());
            int resId = event.resId;

            // Both play types need the licence custom data, and the URL from the record returned
            // by the play-details job.
            videoData = videoData(gson, afrinollyId, trackCode, record);
            videoUrl = record.url;

            Content content = ContentUtils.fromContentRecord(record);
            Log.i("Content Record 3", content.toString());

            // The download branch adds and starts the download, then records it in both maps so
            // that progress and finish callbacks and the button branches can find this row.
            if (event.playType.equals("download")) {
                CardView rowClicked = (CardView) contentLL.findViewById(resId);
                Button dBtnClicked = (Button) rowClicked.findViewById(R.id.btn_download);
                ProgressBar dpgView = (ProgressBar) rowClicked.findViewById(R.id.download_pg);
                RobotoTextView dpgtextView = (RobotoTextView) rowClicked.findViewById(R.id.pg_progress);
                dpgView.setVisibility(View.VISIBLE);
                dpgtextView.setVisibility(View.VISIBLE);

                HSSDownload mDownload = addDownload(record, content.id, videoUrl, videoData);
                long downloadId = mDownload.getId();

                if (mDownload != null) {
                    HSSAgent.getDownloadManager().startDownload(downloadId);

                    Double progressDouble = mDownload.getPercentComplete();
                    dpgView.setProgress(progressDouble.intValue());
                    dpgtextView.setText(String.valueOf(progressDouble));

                    dBtnClicked.setText(R.string.download_in_progress);
                    Log.i("DOWNLOAD ADD", String.valueOf(downloadId) + " " + resId);
                    // Without these two entries the SDK callbacks would ignore this download, and
                    // the pause and resume branches would find no download for the row.
                    downloadsByRowId.put(resId, mDownload);
                    rowIdsByDownload.put(mDownload, resId);
                }

            } else {
                // A stream opens the player directly; no download maps change.
                startActivity(playerIntent(mContext, record, videoUrl, videoData, content));
            }

        }
    }

    /**
     * The DRM custom data that the licence request for a record's stream or download carries:
     * Base64 of the CustomData JSON. Shared with the title screens (PayableDetailsActivity).
     */
    public static String videoData(Gson gson, String afrinollyId, String trackCode, ContentRecord record) {
        CustomData customData = new CustomData();
        // userId joins the user id, the track code and a fixed suffix, so ids "12" and "7" give
        // "12_7_0". The session comes from the record's sid.
        customData.userId = afrinollyId + "_" + trackCode + "_0";
        customData.sessionId = record.sid;
        customData.merchant = "fans_connect";
        String customDataString = gson.toJson(customData, CustomData.class);
        // NO_WRAP keeps the Base64 on a single line with no newline. getBytes uses the platform's
        // default charset.
        return Base64.encodeToString(customDataString.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Adds the record's download of videoUrl to the SDK's download manager, not yet started, and
     * returns it. Shared with the title screens.
     */
    public static HSSDownload addDownload(ContentRecord record, int contentId, String videoUrl, String videoData) {
        String mStreamLicenseUrl = "https://lic.drmtoday.com/license-proxy-headerauth/drmtoday/RightsManager.asmx";
        // Registers the URL, the licence server and the custom data with the SDK, which returns
        // the new id. The download is then fetched by that id so that its extras can be set.
        long downloadId = HSSAgent.getDownloadManager().addDownload(videoUrl, mStreamLicenseUrl, videoData, null, 0, true);
        Log.i("DOWNLOAD JUST", String.valueOf(downloadId));
        HSSDownload mDownload = HSSAgent.getDownloadManager().getDownload(downloadId);
        // extra1 stores the type tag that hasDownload later matches against a record's type, and
        // the first word found wins. A type with none of the three words leaves extra1 unset, so
        // hasDownload can never match that download.
        if (record.type.contains("movie")) {
            mDownload.setExtra1("movie");
        } else if (record.type.contains("shortfilm")) {
            mDownload.setExtra1("shortfilm");
        } else if (record.type.contains("episode")) {
            mDownload.setExtra1("episode");
        }

        // extra2 holds the content id that is compared with a record's normalContentId. extra3
        // holds the SDK id, which is read back when the user taps watch.
        mDownload.setExtra2(String.valueOf(contentId));
        mDownload.setExtra3(String.valueOf(downloadId));
        // Caps the video bitrate at 400, in the SDK's own units.
        mDownload.setMaxVideoBitrate(400L);
        return mDownload;
    }

    /** The player on a record's stream. Shared with the title screens. */
    public static Intent playerIntent(Context context, ContentRecord record, String videoUrl, String videoData, Content content) {
        Intent intent = new Intent(context, AfrinollyPlayerAboveHCActivity.class);
        // videoType is set only when the type contains one of the three words. Because movie is
        // checked first, a type containing both movie and episode is tagged movie.
        if (record.type.contains("movie")) {
            intent.putExtra("videoType", "movie");
        } else if (record.type.contains("shortfilm")) {
            intent.putExtra("videoType", "shortfilm");
        } else if (record.type.contains("episode")) {
            intent.putExtra("videoType", "episode");
        }

        intent.putExtra("videoUrl", videoUrl);
        intent.putExtra("videoData", videoData);

        intent.putExtra("content", content);
        return intent;
    }

    /**
     * Inflates one card per record into contentLL and wires up its buttons, subtitle, image and
     * download state. An empty list adds no cards; only the three map sizes are logged.
     */
    public void assembleUI(List<ContentRecord> recordList) {
        int num = recordList.size();

        if (num > 0) {
            int j = 0;
            for (int i = 0; i < num; i++) {
                final ContentRecord contentRecord = recordList.get(i);

                Log.i("Content D", contentRecord.toString());
                // inflate one card per record, with an id derived from its position
                int rid = streamStart + i + 1;
                // With streamStart at 14000, the third record (i = 2) becomes row 14003 in
                // recordsByRowId, and that id is also set on its card and buttons.
                recordsByRowId.put(rid, contentRecord);
                // Inflating with a parent attaches the card and returns the parent, so the new
                // card is fetched by index. j always equals i, and the index points at the new
                // card only when contentLL started empty.
                inflater.inflate(R.layout.item_box_video, contentLL);
                CardView contentRowCV = (CardView) contentLL.getChildAt(j);
                contentRowCV.setId(rid);
                ImageView contentRowPix = (ImageView) contentRowCV.findViewById(R.id.imageView1);
                ViewGroup.LayoutParams lp = contentRowPix.getLayoutParams();
                // The image is a third of the screen wide and three quarters of that high, and the
                // card is 1.7 thirds high. For a 1080 px width that gives a 360 by 270 image on a
                // 612 px card.
                lp.width = onethirdScreenWidth;
                lp.height = (int) (0.75 * onethirdScreenWidth);
                contentRowCV.getLayoutParams().height = (int) (1.7 * onethirdScreenWidth);

                RobotoTextView textView = (RobotoTextView) contentRowCV.findViewById(R.id.title);
                RobotoTextView subtextView = (RobotoTextView) contentRowCV.findViewById(R.id.line2);

                Button buttonView = (Button) contentRowCV.findViewById(R.id.btn_watch);
                buttonView.setTag(rid);
                buttonView.setOnClickListener(streamButtonClickListener);

                ProgressBar pgView = (ProgressBar) contentRowCV.findViewById(R.id.download_pg);

                Button downloadButtonView = (Button) contentRowCV.findViewById(R.id.btn_download);
                Button deleteDownloadButtonView = (Button) contentRowCV.findViewById(R.id.btn_del_download);
                downloadButtonView.setTag(rid);
                deleteDownloadButtonView.setTag(rid);

                downloadButtonView.setOnClickListener(downloadButtonClickListener);
                RobotoTextView pgtextView = (RobotoTextView) contentRowCV.findViewById(R.id.pg_progress);

                textView.setText(contentRecord.contentTitle);

                // expireDate is parsed as whole seconds and compared with the current time in
                // seconds. Converting to days and rounding back returns the same seconds count.
                // For example, 93784 seconds left shows as 1 days, 2 hours, 3 minutes. A date in
                // the past gives negative parts.
                Long daysLong =
                        Integer.parseInt(contentRecord.expireDate) - (System.currentTimeMillis() / 1000);
                double daysNum = daysLong / (24 * 60 * 60.0);
                long seconds = Math.round(24 * 60 * 60.0 * daysNum);
                String daysNumber = +(seconds / 86400) + " days, "
                        + ((seconds / 3600) % 24) + " hours, "
                        + ((seconds / 60) % 60) + " minutes ";

                String contentType = contentRecord.type;
                // The subtitle uses a localised type word for the three known types; any other
                // type is shown as it stands.
                if (contentType.contains("movie")) {
                    subtextView.setText(mContext.getString(R.string.movie) + " - " + daysNumber + " remaining.");

                } else if (contentType.contains("shortfilm")) {
                    subtextView.setText(mContext.getString(R.string.shortfilm) + " - " + daysNumber + " remaining.");

                } else if (contentType.contains("episode")) {
                    subtextView.setText(mContext.getString(R.string.episode) + " - " + daysNumber + " remaining.");

                } else
                    subtextView.setText(contentType + " - " + daysNumber + " remaining.");


                // Links an existing SDK download to this row by filling both download maps, then
                // sets up the card from the download's status and, failing that, its state.
                HSSDownload download = hasDownload(contentType, contentRecord.normalContentId);
                if (download != null) {
                    downloadsByRowId.put(rid, download);
                    rowIdsByDownload.put(download, rid);
                    Log.i("DOWNLOAD 1", String.valueOf(download.getId()));
                    Log.i("DOWNLOAD 1", String.valueOf(download.getCID()));

                    // A finished download with valid rights is offered for watching and can be
                    // deleted. With invalid rights it is deleted at once and the row goes back to
                    // start.
                    if (download.getStatus().equals(HSSDownloadStatus.STATUS_FINISHED)) {
                        if (download.getRights().isValid()) {
                            pgView.setVisibility(View.GONE);
                            downloadButtonView.setText(R.string.download_complete_watch);
                            deleteDownloadButtonView.setVisibility(View.VISIBLE);
                            deleteDownloadButtonView.setOnClickListener(deleteDownloadButtonClickListener);
                        } else {
                            pgView.setVisibility(View.GONE);
                            pgtextView.setVisibility(View.GONE);
                            HSSAgent.getDownloadManager().deleteDownload(download.getId());
                            downloadButtonView.setText(R.string.start_download);
                        }
                    } else {
                        Double progressDouble = download.getPercentComplete();
                        pgView.setVisibility(View.VISIBLE);
                        pgView.setProgress(progressDouble.intValue());
                        pgtextView.setVisibility(View.VISIBLE);
                        pgtextView.setText(progressDouble + " %");

                        // Restore the button label from the current state of the download
                        switch (download.getState()) {
                            case PAUSED:
                                downloadButtonView.setText(R.string.download_paused);
                                break;
                            case RUNNING:
                                downloadButtonView.setText(R.string.download_in_progress);
                                break;
                            // A waiting download is started at once, so its label ends up as in
                            // progress.
                            case WAITING:
                                downloadButtonView.setText(R.string.download_waiting);
                                HSSAgent.getDownloadManager().startDownload(download.getId());
                                downloadButtonView.setText(R.string.download_in_progress);
                                break;
                            case DONE:
                                // DONE is handled the same way as a finished status, except that
                                // the delete listener is not attached here.
                                if (download.getRights().isValid()) {
                                    pgView.setVisibility(View.GONE);
                                    downloadButtonView.setText(R.string.download_complete_watch);
                                    deleteDownloadButtonView.setVisibility(View.VISIBLE);

                                } else {
                                    pgView.setVisibility(View.GONE);
                                    pgtextView.setVisibility(View.GONE);
                                    HSSAgent.getDownloadManager().deleteDownload(download.getId());
                                    downloadButtonView.setText(R.string.start_download);
                                }
                                break;
                            // Any other state deletes the download and hides the progress views,
                            // and the button keeps the label it was inflated with.
                            default:
                                pgView.setVisibility(View.GONE);
                                pgtextView.setVisibility(View.GONE);
                                HSSAgent.getDownloadManager().deleteDownload(download.getId());
                        }

                    }
                } else {
                    // A record without a download starts in the start state.
                    downloadButtonView.setText(R.string.start_download);
                }

                // Glide shows the placeholder until the poster image has loaded.
                Glide.with(mContext)
                        .load(contentRecord.contentPix)
                        .placeholder(R.drawable.def_image1b)
                        .into(contentRowPix);

                j++;
            }

        }
        Log.i("Content ResultList", String.valueOf(recordsByRowId.size()));
        Log.i("Content DownloadList", String.valueOf(downloadsByRowId.size()));
        Log.i("Content DownloadBack", String.valueOf(rowIdsByDownload.size()));

    }

    /**
     * Returns true only when the SDK reports no unfinished downloads; a count of 1 gives false.
     * This limits downloads to one at a time across this screen and the title screens.
     */
    public static boolean canDownload() {
        int count = HSSAgent.getDownloadManager().getUnfinishedDownloadsCount();
        return (count <= 0);
    }

    /**
     * A type containing movie needs 200 free, in whatever units AfrinollyUtils returns, and any
     * other type needs 100. Either internal or external storage alone is enough.
     */
    public static boolean hasEnoughSpace(ContentRecord record) {
        String type = record.type;
        boolean value = false;
        if (type.contains("movie")) {
            if ((AfrinollyUtils.getInternalAvailableSize() >= 200L) || (AfrinollyUtils.getExternalAvailableSize() >= 200L)) {
                value = true;
            }
        } else {
            if ((AfrinollyUtils.getInternalAvailableSize() >= 100L) || (AfrinollyUtils.getExternalAvailableSize() >= 100L)) {
                value = true;
            }
        }
        return value;
    }

    /**
     * Scans every SDK download on each call and returns the first whose extras match the record,
     * or null when none matches.
     */
    private HSSDownload hasDownload(String type, int id) {
        allDownloads = HSSAgent.getDownloadManager().getAllDownloads();
        HSSDownload downloaded = null;
        int numDownloads = allDownloads.size();
        if (numDownloads > 0) {
            for (int i = 0; i < numDownloads; i++) {
                HSSDownload download = allDownloads.get(i);
                Log.i("D object", download.getExtra2() + " " + download.getExtra1());

                // extra2 is parsed as an int, so every SDK download must carry the numeric extra2
                // that addDownload sets.
                int contentId = Integer.parseInt(download.getExtra2());
                String contentType = download.getExtra1();

                // A match needs the record's type to contain extra1, as addDownload chose it, and
                // normalContentId to equal the stored content id. extra1 only ever holds "movie",
                // "shortfilm" or "episode", so a record typed as a plural or compound value matches
                // too.
                if (contentType != null && type.contains(contentType) && id == contentId) {
                    downloaded = download;
                    break;
                }
            }
        }

        return downloaded;
    }

    /**
     * Reacts only when a download linked to a row finishes. The task moves the card update and the
     * notification onto the main thread, where AsyncTask runs onPostExecute.
     */
    @Override
    public synchronized void onDownloadStatusChanged(HSSDownload download, HSSDownloadStatus status) {
        if (status == HSSDownloadStatus.STATUS_FINISHED && rowIdsByDownload.containsKey(download)) {
            int resId = rowIdsByDownload.get(download);
            ContentRecord contentRecord = recordsByRowId.get(resId);
            ADownload dDownload = new ADownload();
            dDownload.download = download;
            dDownload.record = contentRecord;
            dDownload.resId = resId;

            Log.i("Download sent", dDownload.toString());
            DownloadCompleteTask dTask = new DownloadCompleteTask();
            dTask.execute(dDownload);
        }

    }

    /**
     * State changes are ignored here; progress callbacks refresh the label instead.
     */
    @Override
    public synchronized void onDownloadStateChanged(HSSDownload download, HSSDownloadState state) {
        //DO NOTHING FOR NOW

    }

    @Override
    public synchronized void onDownloadErrorChanged(HSSDownload download, HSSDownloadError error) {

        ///DO NOTHING FOR NOW
    }

    /**
     * The checks skip downloads that no card shows. Each call packs the row id, record and
     * percent, and hands them to a ProgressTask so the card is updated on the main thread.
     */
    @Override
    public synchronized void onDownloadProgressChanged(HSSDownload download, long downloaded, long toDownload, double percent) {
        if (download != null && rowIdsByDownload != null && !rowIdsByDownload.isEmpty() &&
                rowIdsByDownload.containsKey(download)) {
            int resId = rowIdsByDownload.get(download);
            ContentRecord contentRecord = recordsByRowId.get(resId);
            ADownload dDownload = new ADownload();
            dDownload.download = download;
            dDownload.record = contentRecord;
            dDownload.resId = resId;
            dDownload.progress = percent;

            Log.i("Download sent Pr", dDownload.toString());
            ProgressTask progressTask = new ProgressTask();
            progressTask.execute(dDownload);

        }

    }

    /**
     * Returning true makes the inflated menu appear.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    /**
     * Home closes this screen, settings opens the settings screen and search starts the system
     * search. Any other item goes to the superclass, which decides the return value.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        } else if (id == R.id.action_settings) {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        } else if (id == R.id.action_search) {
            Log.i("SEARCH", "YES");
            this.onSearchRequested();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    /**
     * doInBackground only passes its item through; all the work happens in onPostExecute, on the
     * main thread.
     */
    private class DownloadCompleteTask extends AsyncTask<ADownload, Void, ADownload> {

        @Override
        protected ADownload doInBackground(ADownload... params) {

            return params[0];
        }

        @Override
        protected void onPostExecute(ADownload dDownload) {
            super.onPostExecute(dDownload);

            int resId = dDownload.resId;

            ContentRecord record = dDownload.record;
            CardView rowClicked = (CardView) contentLL.findViewById(resId);
            Button dBtnClicked = (Button) rowClicked.findViewById(R.id.btn_download);
            ProgressBar dpgView = (ProgressBar) rowClicked.findViewById(R.id.download_pg);
            Button ddBtnClicked = (Button) rowClicked.findViewById(R.id.btn_del_download);
            RobotoTextView pgtextView = (RobotoTextView) rowClicked.findViewById(R.id.pg_progress);

            // The delete listener is attached here because a card gets its delete button only once
            // its download has finished.
            ddBtnClicked.setOnClickListener(deleteDownloadButtonClickListener);
            dBtnClicked.setText(R.string.download_complete_watch);
            ddBtnClicked.setVisibility(View.VISIBLE);
            dpgView.setVisibility(View.GONE);
            pgtextView.setVisibility(View.GONE);

            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(getApplicationContext());
            mBuilder.setSmallIcon(R.drawable.ic_launcher);
            // The title is the same for every type. The content text is set only for the six
            // singular or plural type names, compared without regard to case.
            mBuilder.setContentTitle("Movie Download Complete!");
            if (record.type.equalsIgnoreCase("movie") || record.type.equalsIgnoreCase("movies")) {
                mBuilder.setContentText("Hi, Your movie titled " + record.contentTitle + " has completed its download");

            } else if (record.type.equalsIgnoreCase("shortfilm") || record.type.equalsIgnoreCase("shortfilms")) {
                mBuilder.setContentText("Hi, Your shortfilm titled " + record.contentTitle + " has completed its download");

            } else if (record.type.equalsIgnoreCase("episode") || record.type.equalsIgnoreCase("episodes")) {
                mBuilder.setContentText("Hi, The episode titled " + record.contentTitle + " has completed its download");

            }

            // Creates an explicit intent for an Activity in your app
            Intent resultIntent = new Intent(getApplicationContext(), AfrinollyPlayerAboveHCActivity.class);
            resultIntent.putExtra("downloadId", dDownload.download.getId());
            resultIntent.putExtra("contentRecord", record);

            resultIntent.putExtra("fromNotification", (int) dDownload.download.getId());

            // The download id serves as both the PendingIntent request code and the notification
            // id, so each download gets its own notification instead of replacing another's.
            // FLAG_ONE_SHOT lets the intent fire only once.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(getApplicationContext(), (int) dDownload.download.getId(), resultIntent, PendingIntent.FLAG_ONE_SHOT);
            mBuilder.setContentIntent(resultPendingIntent);

            NotificationManager mNotificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            mNotificationManager.notify((int) dDownload.download.getId(), mBuilder.build());
        }
    }

    /**
     * Uses the same pass-through as DownloadCompleteTask; onPostExecute refreshes the row's bar,
     * percent text and label.
     */
    private class ProgressTask extends AsyncTask<ADownload, Void, ADownload> {

        @Override
        protected ADownload doInBackground(ADownload... params) {

            return params[0];
        }

        @Override
        protected void onPostExecute(ADownload dDownload) {
            super.onPostExecute(dDownload);

            int resId = dDownload.resId;

            ContentRecord record = dDownload.record;
            HSSDownload download = dDownload.download;
            double percent = dDownload.progress;

            Log.i("Download", record.contentTitle + " " + download.getSize() + " "
                    + download.getBytesDownloaded() + " "
                    + download.getMaxVideoBitrate());


            CardView rowClicked = (CardView) contentLL.findViewById(resId);
            Button dBtnClicked = (Button) rowClicked.findViewById(R.id.btn_download);
            ProgressBar dpgView = (ProgressBar) rowClicked.findViewById(R.id.download_pg);
            RobotoTextView dpgtextView = (RobotoTextView) rowClicked.findViewById(R.id.pg_progress);
            dpgView.setVisibility(View.VISIBLE);
            dpgtextView.setVisibility(View.VISIBLE);
            Double progressDouble = new Double(percent);

            // The bar gets the whole part of the percent while the text keeps the full double, so
            // 37.5 shows as 37 on the bar and "37.5 %" in the text.
            dpgView.setProgress(progressDouble.intValue());
            dpgtextView.setText(String.valueOf(percent) + " %");

            // Only paused, running and waiting change the label. Any other state leaves it as it
            // is, and a finish is handled by DownloadCompleteTask.
            switch (download.getState()) {
                case PAUSED:
                    dBtnClicked.setText(R.string.download_paused);
                    break;
                case RUNNING:
                    dBtnClicked.setText(R.string.download_in_progress);
                    break;
                case WAITING:
                    dBtnClicked.setText(R.string.download_waiting);
                    break;
            }

        }
    }

}
