package com.lorleren.Afrinolly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.lorleren.Afrinolly.fragments.dialogs.EnterCouponDialog;
import com.lorleren.Afrinolly.fragments.dialogs.PaymentDialog;
import com.lorleren.Afrinolly.jobs.GetIndContentFromServerStickyJob;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.ResultInd;
import com.lorleren.Afrinolly.utils.ContentIndApiReader;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The title screens (jobs 17-19, 22-25) as a signed-in user in Nigeria meets them, against the
 * backend stand-in, started with the extras their callers send.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailScreensTest {
    private static BackendServer backend;
    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<? extends ContentDetailsActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = BackendServer.start(8765);
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @After
    public void closeScreen() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
    }

    /** Signs a new user in by phone, leaving the prefs LoginUserJob leaves; the user's id. */
    private String signIn() throws Exception {
        JsonObject user = new JsonParser().parse(http("/v1/login/phone", "token=" + System.nanoTime()))
                .getAsJsonObject().getAsJsonObject("result").getAsJsonObject("data");
        String id = user.get("id").getAsString();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("xCnAfrinollyId", id)
                .putString("xCnAfrinollyDetails", user.toString()).putString("xCnAfrinollyLoginType", "phone")
                .putString("UserXncConfirm", id + "_" + new SimpleDateFormat("d:M:yyyy").format(Calendar.getInstance().getTime()))
                .putString("xCnTrackcodeId", "tc" + id).putString("xCnSessionId", "sid" + id).commit();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ng");
        return id;
    }

    private static String http(String path, String form) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL("http://localhost:8765" + path).openConnection();
        if (form != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        return new JsonParser().parse(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).toString();
    }

    /** A content API reply as the app reads it. */
    private static ResultInd get(String path) throws Exception {
        return new ContentIndApiReader().readApiResult(new JsonReader(new java.io.StringReader(http("/v4/" + path, null)))).result;
    }

    private <T extends ContentDetailsActivity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> started = Robolectric.buildActivity(screen, intent.setClass(app, screen)).setup();
        controller = started;
        return started.get();
    }

    private static Intent with(Content content) {
        return new Intent().putExtra("content", content);
    }

    /** Lets the jobs and replies settle until the condition holds. */
    private static void await(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    private static void awaitVisible(final View view) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view.getVisibility() == View.VISIBLE;
            }
        });
    }

    private static void awaitToast(final String text) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    private static Intent awaitStarted(final Activity activity) throws Exception {
        final Intent[] started = new Intent[1];
        await(new Callable<Boolean>() {
            public Boolean call() {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null;
            }
        });
        return started[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String tile(ContentDetailsActivity screen, int i) {
        return ((TextView) screen.castLL.getChildAt(i).findViewById(R.id.title)).getText().toString();
    }

    /** Picks a payment option in PaymentDialog, as its list does. */
    private static void pay(PayableDetailsActivity screen, int option) {
        screen.payBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaymentDialog dialog = (PaymentDialog) screen.getSupportFragmentManager().findFragmentByTag("payment");
        dialog.optionList.performItemClick(null, option, option);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void coupon(PayableDetailsActivity screen, String code) {
        pay(screen, 2);
        EnterCouponDialog dialog = (EnterCouponDialog) screen.getSupportFragmentManager().findFragmentByTag("coupon");
        dialog.codeText.setText(code);
        dialog.sendCode.performClick();
    }

    @Test
    public void movie() throws Exception {
        signIn();
        FullMovieDetailsActivity screen = open(FullMovieDetailsActivity.class, with(get("movies/102").data));
        awaitVisible(screen.payBtn);
        assertEquals("Gold Coast Blues", text(screen, R.id.titletext));
        assertEquals("Pay \u20a6500", screen.payBtn.getText().toString());
        assertEquals(View.INVISIBLE, screen.playArrow.getVisibility());
        assertEquals("Kwame Asante", tile(screen, 0));
        screen.trailerBtn.performClick();
        Intent trailer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, trailer.getAction());
        assertEquals("https://www.youtube.com/watch?v=afrTrlr0102", trailer.getDataString());
    }

    @Test
    public void shortFilm() throws Exception {
        signIn();
        FullShortFilmDetailsActivity screen = open(FullShortFilmDetailsActivity.class, with(get("shortfilms/201").data));
        awaitVisible(screen.playArrow);
        screen.playArrow.performClick();
        Intent player = awaitStarted(screen);
        assertEquals(AfrinollyPlayerAboveHCActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("shortfilm", player.getStringExtra("videoType"));
        assertTrue(player.getStringExtra("videoUrl").contains("/media/"));
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        screen.downloadBtn.performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return com.cytavex.hss.HSSAgent.getDownloadManager().getAllDownloads().size() == 1;
            }
        });
        assertEquals(app.getString(R.string.download_in_progress), screen.downloadBtn.getText().toString());
        com.cytavex.hss.HSSDownload download = com.cytavex.hss.HSSAgent.getDownloadManager().getAllDownloads().get(0);
        assertEquals("201", download.getExtra2());
        com.cytavex.hss.HSSAgent.getDownloadManager().deleteDownload(download.getId());
    }

    @Test
    public void episode() throws Exception {
        signIn();
        ArrayList<Content> season = new ArrayList<>(get("episodes/301/1").dataList);
        FullEpisodeDetailsActivity screen = open(FullEpisodeDetailsActivity.class,
                with(season.get(1)).putParcelableArrayListExtra("episodeList", season));
        awaitVisible(screen.payBtn);
        assertEquals("Palm Avenue S01 E02", text(screen, R.id.titletext));
        assertEquals("Pay \u20a680", screen.payBtn.getText().toString());
        assertEquals(2, screen.castLL.getChildCount());
        assertEquals("Ep 3 : Block Party", tile(screen, 1));
        screen.castLL.getChildAt(1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(3013, next.<Content>getParcelableExtra("content").id);
        assertEquals(3, next.getParcelableArrayListExtra("episodeList").size());
    }

    @Test
    public void trailer() throws Exception {
        TrailerYoutubeSubActivity screen = open(TrailerYoutubeSubActivity.class, with(get("trailers/401").data));
        awaitVisible(screen.playArrow);
        assertEquals("Gold Coast Blues - Official Trailer", text(screen, R.id.titletext));
        screen.playArrow.performClick();
        Intent link = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://www.youtube.com/watch?v=afrTrlr0102", link.getDataString());
    }

    /** Here from a deep link: IntroActivity fetches the item sticky and starts the screen. */
    @Test
    public void musicVideo() throws Throwable {
        final MusicVideoYoutubeSubActivity screen = open(MusicVideoYoutubeSubActivity.class, new Intent().putExtra("caller", "IntroActivity"));
        Content link = new Content();
        link.id = 601;
        link.type = "musicvideos";
        new GetIndContentFromServerStickyJob(link, "0", "0", "0", "en", screen.apiRetrofit).onRun();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return "Seyi Vibes ft. Ama Serwaa".equals(text(screen, R.id.line2));
            }
        });
        screen.playArrow.performClick();
        assertEquals("https://www.youtube.com/watch?v=afrMusc0601", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** The like counts once; the share offers the title's link. */
    @Test
    public void likeShareAndViewActions() throws Exception {
        signIn();
        FullShortFilmDetailsActivity screen = open(FullShortFilmDetailsActivity.class, with(get("shortfilms/203").data));
        screen.likeBtn.performClick();
        assertEquals("98", screen.likes.getText().toString());
        assertFalse(screen.likeBtn.isClickable());
        screen.shareBtn.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertTrue(chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://m.filmportal.example/shortfilms/d/203"));
        assertEquals("15", screen.shares.getText().toString());
    }

    @Test
    public void paymentOptions() throws Exception {
        signIn();
        FullMovieDetailsActivity screen = open(FullMovieDetailsActivity.class, with(get("movies/102").data));
        awaitVisible(screen.payBtn);
        coupon(screen, "NOSUCH99");
        awaitToast(app.getString(R.string.invalid_code));
        assertEquals(View.INVISIBLE, screen.playArrow.getVisibility());
        coupon(screen, "LAGOS2017");
        awaitVisible(screen.playArrow);
        assertEquals(View.GONE, screen.payBtn.getVisibility());
        screen.playArrow.performClick();
        assertEquals(AfrinollyPlayerAboveHCActivity.class.getName(), awaitStarted(screen).getComponent().getClassName());
    }

    /** Google wallet and phone credit answer unpaid; a user without a phone adds one first. */
    @Test
    public void billingAnswersUnpaid() throws Exception {
        signIn();
        int transactions = backend.transactions().size();
        FullMovieDetailsActivity screen = open(FullMovieDetailsActivity.class, with(get("movies/102").data));
        awaitVisible(screen.payBtn);
        pay(screen, 1);
        assertEquals(app.getString(R.string.payment_not_completed), ShadowToast.getTextOfLatestToast());
        pay(screen, 0);
        Intent addPhone = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddPhoneActivity.class.getName(), addPhone.getComponent().getClassName());
        assertEquals("FullMovieDetailsActivity", addPhone.getStringExtra("fromActivity"));
        assertEquals("phonecredit", addPhone.getStringExtra("process"));
        ShadowToast.reset();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("xCnAfrinollyDetails", "{\"phone\":\"08012345678\"}").commit();
        shadowOf(screen).receiveResult(addPhone, Activity.RESULT_OK, new Intent(addPhone));
        assertEquals(app.getString(R.string.payment_not_completed), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.payBtn.getVisibility());
        assertEquals(transactions, backend.transactions().size());
    }

    /** Only a test can make billing answer paid; then the transaction is sent and gives access. */
    @Test
    public void paidWalletSendsTheTransaction() throws Exception {
        Field paid = billing.Billing.class.getDeclaredField("paid");
        paid.setAccessible(true);
        Field backendPaid = BackendServer.class.getDeclaredField("billingPaid");
        backendPaid.setAccessible(true);
        paid.set(null, true);
        backendPaid.set(backend, true);
        try {
            signIn();
            FullMovieDetailsActivity screen = open(FullMovieDetailsActivity.class, with(get("movies/104").data));
            awaitVisible(screen.payBtn);
            pay(screen, 1);
            awaitVisible(screen.playArrow);
            assertEquals("google", backend.transactions().get(0).get("kind"));
        } finally {
            paid.set(null, false);
            backendPaid.set(backend, false);
        }
    }
}
