/*
 * Plays a video full screen in an HSSPlayerView, either streamed with PlayReady DRM or from a
 * stored download. onCreate picks the source from the downloadId extra. A value of 0, or no extra,
 * means streaming from the videoUrl and videoData extras; any other value plays that download and
 * dismisses its notification when fromNotification is set. When a source is accepted, it queues a
 * SendActionJob with a video_view action and records the view with the analytics Tracker and the
 * Facebook logger. The end of playback, the close button and the offline dialog's OK button each
 * finish the activity.
 */
package com.lorleren.Afrinolly;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;

import com.birbit.android.jobqueue.JobManager;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.lorleren.Afrinolly.db.DaoSession;
import com.lorleren.Afrinolly.jobs.SendActionJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ContentRecord;
import com.lorleren.Afrinolly.models.MessageSQS;
import com.lorleren.Afrinolly.utils.AfrinollyTracker;
import com.lorleren.Afrinolly.utils.Connectivity;
import com.lorleren.Afrinolly.utils.ContentUtils;
import com.lorleren.Afrinolly.utils.ToStringConverterFactory;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.analytics.ecommerce.Product;
import com.google.gson.Gson;
import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownload;
import com.cytavex.hss.data.HSSPlaylistItem;
import com.cytavex.hss.views.HSSPlayerView;
import com.cytavex.hss.views.HSSPlayerViewListeners;
import com.cytavex.player.LgyPlayer;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;

import retrofit2.Retrofit;

public class AfrinollyPlayerAboveHCActivity extends AppCompatActivity
        implements HSSPlayerViewListeners.OnCloseEventListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener, LgyPlayer.AdaptiveStreamingListener {

    // Stream to play
    private String mStreamUrl = null;
    // PlayReady license server and custom data for the stream
    private String mStreamLicenseUrl = null;
    /**
     * PlayReady custom data taken from the videoData extra and paired with the license URL on the
     * playlist item.
     */
    private String mStreamCustomData = null;


    // Download ID
    private String mDownloadId = null;
    /**
     * Read from the downloadId extra with a default of 0L; 0 selects streaming, and any other
     * value is the download id to play.
     */
    public Long downloadId;
    public AppEventsLogger logger;

    // Views
    private HSSPlayerView mPlayerView = null;

    // Player state
    private long mStartPosition = 0;
    /**
     * Read from settings in onCreate, each defaulting to "0"; used in the SendActionJob message.
     */
    public String afrinollyId;
    public String sessionId;
    @Inject JobManager jobManager;
    @Inject @Named("apiRetrofit") Retrofit apiRetrofit;
    @Inject @Named("recordRetrofit") Retrofit recordRetrofit;
    @Inject Gson gson;
    @Inject AfrinollyTracker afrinollyTracker;
    @Inject DaoSession daoSession;
    @Inject HSSAfrinollyApplication hssApplication;
    @Inject public SharedPreferences settings;
    @Inject Tracker mTracker;
    @Inject ToStringConverterFactory toStringConverterFactory;
    public String trackCode;
    public String lcl;
    /**
     * Stream-path extras; content, videoType, videoUrl and videoData must all be non-null before
     * streaming is set up.
     */
    public Content content;
    public String videoType;
    public String videoUrl;
    public String videoData;
    /**
     * The content's publisherContentId, used as the analytics product id on the stream path.
     */
    public int contentId;
    public Context mContext;
    /**
     * Optional on the download path; when present, it supplies the analytics title and id.
     */
    public ContentRecord contentRecord;


    @Override
    public void onNewAudioLevelSelected(int level, int bandwidth) {

    }

    @Override
    public void onNewVideoLevelSelected(int level, int bandwidth) {
        // Uses integer division: a bandwidth of 2,560,000 logs as 2500.
        Log.i("AFRINOLLY PLAYER", "now using bandwidth " + (bandwidth / 1024) + "kpbs for video");
    }

    @Override
    public void onCloseButtonClicked() {
        // Finish the activity when user wants to leave the player view
        if (mPlayerView != null) {
        }
        // finish() runs whether or not the player view exists.
        finish();
    }


    @Override
    public void onCompletion(MediaPlayer mp) {

        // When playback ends, the player closes and the previous screen returns.
        finish();

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mPlayerView.getPlayer() != null) {
        }
        // Reports every error as handled to the player.
        return true;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection comes first because the settings reads below need settings to be set.
        HSSAfrinollyApplication.getComponent(this).inject(this);

        // Fullscreen window on pre-Honeycomb devices
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            // The flag is added only below Honeycomb; newer devices rely on goFullscreen below.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }


        setContentView(R.layout.player);

        FacebookSdk.sdkInitialize(getApplicationContext());
        logger = AppEventsLogger.newLogger(this);

        mContext = this;
        afrinollyId = settings.getString("xCnAfrinollyId","0");
        trackCode = settings.getString("xCnTrackcodeId", "0");
        sessionId = settings.getString("xCnSessionId","0");
        lcl = Locale.getDefault().getLanguage();
        mPlayerView = (HSSPlayerView) findViewById(R.id.playerView);
        // Passes the player view whatever was retained across a configuration change, or null when
        // nothing was.
        mPlayerView.setRetainedNonInstanceStateObject(getLastCustomNonConfigurationInstance());
        // Go full screen
        mPlayerView.goFullscreen();
        // The fullscreen toggle is hidden because this screen is always full screen.
        mPlayerView.showFullscreenButton(false);
        // Close the activity when playback ends
        mPlayerView.setOnCompletionListener(this);
        mPlayerView.setOnErrorListener(this);
        mPlayerView.setAdaptiveStreamingListener(this);
        // Close the activity when the user leaves the player view
        mPlayerView.setOnCloseEventListener(this);
        // A missing extra yields 0L, which the check below treats as streaming.
        downloadId = getIntent().getLongExtra("downloadId", 0L);




        content = getIntent().getParcelableExtra("content");
        videoType = getIntent().getStringExtra("videoType");
        videoUrl = getIntent().getStringExtra("videoUrl");
        videoData = getIntent().getStringExtra("videoData");
        contentRecord = getIntent().getParcelableExtra("contentRecord");




        Log.i("DownloadID2", String.valueOf(downloadId));
        // String.valueOf(0L) is "0", so this is a zero test; for example, downloadId 42 gives "42"
        // and takes the download branch.
        if (String.valueOf(downloadId).equals("0")) {
            Log.i("Type", "STEAM");

            if (content == null || videoType == null || videoUrl == null || videoData == null) {

            } else {

                // Connectivity is checked only on the stream path; a download plays with no
                // network check.
                if (Connectivity.isConnected(mContext)) {
                    contentId = content.publisherContentId;
                    mStreamUrl = videoUrl;
                    mStreamCustomData = videoData;
                    // A fixed PlayReady license endpoint; every stream uses it with its own custom
                    // data.
                    mStreamLicenseUrl = "https://lic.drmtoday.com/license-proxy-headerauth/drmtoday/RightsManager.asmx";

                    // An item is added only when the playlist is empty, so entries already present
                    // are not duplicated.
                    if (mPlayerView.getPlaylist().getSize() == 0) {
                        HSSPlaylistItem item = null;
                        // An empty URL produces no item, but the steps after this block still run.
                        if (!TextUtils.isEmpty(mStreamUrl)) {

                            item = HSSPlaylistItem.createWithUrl(mStreamUrl);
                            item.setPlayreadyLicenseUrlAndCustomData(mStreamLicenseUrl, mStreamCustomData);
                        }

                        if (item != null) {
                            // mStartPosition is 0 here, so playback starts at the beginning; the
                            // cast narrows long to int.
                            item.setStartPosition((int) mStartPosition);
                            mPlayerView.getPlaylist().addItem(item);
                            mPlayerView.goFullscreen();
                        }
                    }


                    // The content type and id come from the Content extra, and the tracking code
                    // and user id from settings.
                    MessageSQS messageSQS = new MessageSQS();
                    messageSQS.content_type = content.type;
                    messageSQS.content_id = content.id;
                    messageSQS.action = "video_view";
                    messageSQS.tracking_code = trackCode;
                    messageSQS.afrinolly_id = afrinollyId;

                    // Queued in the background so the action report never blocks the UI thread.
                    jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));


                    mTracker.setScreenName("Player Page");

                    // The title comes from ContentUtils.getTitleLine and the category from the
                    // videoType extra.
                    mTracker.send(new HitBuilders.ScreenViewBuilder()
                            .set("&contentTitle", ContentUtils.getTitleLine(content))
                            .addProduct(new Product()
                                    .setId(String.valueOf(contentId))
                                    .setName(ContentUtils.getTitleLine(content))
                                    .setCategory(videoType)).build());

                    logger.logEvent("playedVideo");
                } else {

                    // When offline, nothing is added to the playlist, and the dialog's OK button
                    // finishes the activity.
                    new AlertDialog.Builder(mContext).setTitle(mContext.getString(R.string.no_internet))
                            .setMessage(R.string.offline_internet).setIcon(android.R.drawable.ic_dialog_alert)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            }).show();


                }


            }


        } else {


            Log.i("From Download", "yes");
            // Id of the download notification to cancel; the default of 0 means the player was not
            // opened from a notification.
            int fromNotification = getIntent().getIntExtra("fromNotification",0);

            if  (fromNotification != 0) {

                Log.i("From Download", "Notify yes");
                NotificationManager mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // Removes the notification that opened the player so it does not stay in the
                // shade.
                mNotificationManager.cancel(fromNotification);
            }
            // Add playlist item keeping initial download ID
            if (mPlayerView.getPlaylist().getSize() == 0) {
                // Builds the item from the download id; a null result adds nothing. Everything in
                // this block, including the analytics, runs only when the playlist starts empty.
                HSSPlaylistItem item = HSSPlaylistItem.createWithDownloadId(downloadId);
                if (item != null) {
                    mPlayerView.getPlaylist().addItem(item);
                    mPlayerView.goFullscreen();
                }

                //Send Action
                HSSDownload mDownload = HSSAgent.getDownloadManager().getDownload(downloadId);
                // Deleted since (its notification tapped later): the player view tells so.
                if (mDownload == null) return;

                // extra1 supplies the content type and extra2 the content id stored with the
                // download.
                MessageSQS messageSQS = new MessageSQS();
                messageSQS.content_type = mDownload.getExtra1();
                // extra2 must hold a decimal integer; otherwise Integer.parseInt throws
                // NumberFormatException out of onCreate.
                messageSQS.content_id = Integer.parseInt(mDownload.getExtra2());
                messageSQS.action = "video_view";
                messageSQS.tracking_code = trackCode;
                messageSQS.afrinolly_id = afrinollyId;

                jobManager.addJobInBackground(new SendActionJob(mContext, messageSQS));

                mTracker.setScreenName("Player Page");

                // With a ContentRecord, its title and normalContentId are reported; otherwise the
                // download's extra1 is used as the title and extra2 as the id.
                if (contentRecord != null) {
                    mTracker.send(new HitBuilders.ScreenViewBuilder()
                            .set("&contentTitle", contentRecord.contentTitle)
                            .addProduct(new Product()
                                    .setId(String.valueOf(contentRecord.normalContentId))
                                    .setName(contentRecord.contentTitle)
                                    .setCategory(videoType)).build());
                } else {
                    mTracker.send(new HitBuilders.ScreenViewBuilder()
                            .set("&contentTitle", mDownload.getExtra1())
                            .addProduct(new Product()
                                    .setId(mDownload.getExtra2())
                                    .setName(mDownload.getExtra1())
                                    .setCategory(videoType)).build());
                }




                // Logs the same playedVideo event as the stream path, so both sources count
                // together.
                logger.logEvent("playedVideo");



            }



        }


    }

    @Override
    protected void onResume() {
        super.onResume();
    }




}
