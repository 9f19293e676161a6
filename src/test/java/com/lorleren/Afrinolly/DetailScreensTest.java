/*
 * Drives each title screen through Robolectric on a fixed 360x640dp xhdpi screen. Every test gets
 * its own AppRunner and opens a screen with the SIM country set to ng, signed in by phone, then
 * settled. It then reads the screen's visible texts, clicks labels, and checks the intents
 * started, the toasts, view visibility, downloads and the transactions the backend recorded. The
 * helpers build on each other: coupon calls pay with option 2, pay clicks the price label and
 * picks a row in the fragment tagged payment, and lastStarted reads the newest intent AppRunner
 * recorded.
 */
package com.lorleren.Afrinolly;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.view.View;

import com.cytavex.hss.HSSAgent;
import com.cytavex.hss.HSSDownload;
import com.lorleren.Afrinolly.fragments.dialogs.EnterCouponDialog;
import com.lorleren.Afrinolly.fragments.dialogs.PaymentDialog;
import com.lorleren.Afrinolly.jobs.GetIndContentFromServerStickyJob;
import com.lorleren.Afrinolly.models.Content;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The title screens (jobs 17-19, 22-25) as a user signed in in Nigeria meets them, started with
 * the extras their callers send, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailScreensTest {
    /**
     * Replaced before each test and closed after it, so each test works with its own runner,
     * backend and job queue.
     */
    private AppRunner app;

    @Before
    public void start() throws Exception {
        app = new AppRunner();
    }

    @After
    public void close() {
        // JUnit runs @After even when the test fails, so the runner is closed on every path.
        app.close();
    }

    /**
     * Sets the SIM country, signs in, launches and settles in that order, so the checks that
     * follow read a screen whose start-up work has already run.
     */
    private <T extends Activity> T open(Class<T> screen, Bundle extras) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).setSimCountryIso("ng");
        app.signIn("phone", "t1");
        // screen.cast checks the launched activity's type, so a wrong screen fails here with a
        // ClassCastException rather than later.
        T opened = screen.cast(app.launch(screen, extras));
        app.settle();
        return opened;
    }

    /**
     * Turns the comma-separated extras string, e.g. content=movies/102, into a Bundle through
     * app.values.
     */
    private <T extends Activity> T open(Class<T> screen, String extras) throws Exception {
        return open(screen, app.values(extras));
    }

    /**
     * The last entry of app.started, the intent of the most recent start; if nothing was started,
     * get(-1) throws.
     */
    private Intent lastStarted() {
        return app.started.get(app.started.size() - 1);
    }

    /** Picks the payment option (PaymentDialog's list: phone credit, Google wallet, coupon). */
    private void pay(PayableDetailsActivity screen, String price, int option) {
        app.click(price);
        // Clicking the price label shows the dialog, which is then looked up by its tag, payment.
        PaymentDialog dialog = (PaymentDialog) screen.getSupportFragmentManager().findFragmentByTag("payment");
        // Position and id are both option: 0 picks phone credit, 1 Google wallet and 2 coupon,
        // following the list order named above.
        dialog.optionList.performItemClick(null, option, option);
        app.settle();
    }

    private void coupon(PayableDetailsActivity screen, String price, String code) {
        // Option 2 opens the dialog tagged coupon, where the code is typed before Verify is
        // pressed.
        pay(screen, price, 2);
        ((EnterCouponDialog) screen.getSupportFragmentManager().findFragmentByTag("coupon")).codeText.setText(code);
        app.click("Verify");
    }

    @Test
    public void movieDetails() throws Exception {
        open(FullMovieDetailsActivity.class, "content=movies/102");
        List<String> texts = app.texts();
        // Movie 102 for a user in Nigeria shows its title, its country and type line, a naira
        // price and a cast name.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Gold Coast Blues", "GH | MOVIE", "Pay \u20a6500", "Kwame Asante")));
        app.click("Watch Trailer");
        // Watch Trailer must start a view intent for the trailer's web address, not a screen
        // inside the app.
        assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
        assertEquals("https://www.youtube.com/watch?v=afrTrlr0102", lastStarted().getDataString());
    }

    @Test
    public void shortFilmDetails() throws Exception {
        open(FullShortFilmDetailsActivity.class, "content=shortfilms/201");
        // A short film carries no price, so no Pay label appears.
        assertFalse(app.texts().toString(), app.texts().contains("Pay"));
        // Gives the data directory 100000 blocks, all of them free and available, before Download
        // is clicked.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100000, 100000, 100000);
        app.click("Download");
        // The first queued download is checked; its second extra holds the item's id, 201, as
        // text.
        HSSDownload download = HSSAgent.getDownloadManager().getAllDownloads().get(0);
        assertEquals("201", download.getExtra2());
        assertTrue(app.texts().contains("Downloading"));
        HSSAgent.getDownloadManager().deleteDownload(download.getId());
        app.click("Watch");
        assertEquals(AfrinollyPlayerAboveHCActivity.class.getName(), lastStarted().getComponent().getClassName());
        // Watch starts the app's player, which is told the video type and a media address.
        assertEquals("shortfilm", lastStarted().getStringExtra("videoType"));
        assertTrue(lastStarted().getStringExtra("videoUrl").contains("/media/"));
    }

    @Test
    public void episodeDetails() throws Exception {
        // Builds a three-episode season from the backend's items and opens the middle one, 3012,
        // so More Episodes lists both a previous episode (Ep 1) and a next one (Ep 3).
        ArrayList<Content> season = new ArrayList<>();
        for (String id : new String[]{"3011", "3012", "3013"}) {
            season.add(app.content("episodes/" + id));
        }
        Bundle extras = new Bundle();
        extras.putParcelable("content", season.get(1));
        extras.putParcelableArrayList("episodeList", season);
        open(FullEpisodeDetailsActivity.class, extras);
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Palm Avenue S01 E02", "Pay \u20a680",
                "More Episodes", "Ep 1 : Moving Day", "Ep 3 : Block Party")));
        app.click("Ep 3 : Block Party");
        // Tapping Ep 3 passes episode 3013 on, along with the whole list of 3.
        assertEquals(3013, lastStarted().<Content>getParcelableExtra("content").id);
        assertEquals(3, lastStarted().getParcelableArrayListExtra("episodeList").size());
    }

    @Test
    public void trailer() throws Exception {
        open(TrailerYoutubeSubActivity.class, "content=trailers/401");
        assertTrue(app.texts().contains("Gold Coast Blues - Official Trailer"));
        app.click("Watch");
        assertEquals(Intent.ACTION_VIEW, lastStarted().getAction());
        assertEquals("https://www.youtube.com/watch?v=afrTrlr0102", lastStarted().getDataString());
    }

    /** Here from a deep link: IntroActivity fetches the item sticky and starts the screen. */
    @Test
    public void musicVideo() throws Exception {
        // Opened with caller=IntroActivity and no content extra, the screen gets its item only
        // from the sticky fetch below, which runs on the screen's own apiRetrofit.
        MusicVideoYoutubeSubActivity screen = open(MusicVideoYoutubeSubActivity.class, "caller=IntroActivity");
        Content link = new Content();
        link.id = 601;
        link.type = "musicvideos";
        app.jobs().addJobInBackground(new GetIndContentFromServerStickyJob(link, "0", "0", "0", "en", screen.apiRetrofit));
        app.settle();
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("Owambe", "Seyi Vibes ft. Ama Serwaa")));
        app.click("Watch");
        assertEquals("https://www.youtube.com/watch?v=afrMusc0601", lastStarted().getDataString());
    }

    /**
     * From a link, the user steps away at once to a celebrity of the cast, fetched whole: the
     * access check is shown on return, and the title stays the link's.
     */
    @Test
    public void resultsThatArriveWhileTheUserIsAwayAreShownOnReturn() throws Exception {
        Content link = new Content();
        link.id = 102;
        link.type = "movies";
        // The sticky fetch of movie 102 is queued and settled before any screen exists, so the
        // result is already posted when the movie screen starts.
        app.jobs().addJobInBackground(new GetIndContentFromServerStickyJob(link, "0", "0", "0", "en", app.injected.apiRetrofit));
        app.settle();
        Context context = RuntimeEnvironment.getApplication();
        // The first intent is the movie screen, opened as from a link; the second is a celebrity
        // of the cast, fetched whole, that the user steps away to.
        FullMovieDetailsActivity movie = (FullMovieDetailsActivity) app.launchAndStepAway(new Intent(context, FullMovieDetailsActivity.class)
                .putExtra("caller", "IntroActivity"), new Intent(context, FullCelebDetailsActivity.class).putExtras(app.values("content=celeb/501,complete:boolean=false")));
        assertTrue(app.texts().toString(), app.texts().contains("Gold Coast Blues"));
        // A visible payBtn shows that the access check's answer reached the movie screen while it
        // was hidden.
        assertEquals(View.VISIBLE, movie.payBtn.getVisibility());
    }

    /** The like counts once; the share offers the title's link. */
    @Test
    public void likeShareAndViewActions() throws Exception {
        FullShortFilmDetailsActivity screen = open(FullShortFilmDetailsActivity.class, "content=shortfilms/203");
        // Each button is tapped once; the counts read 98 and 15 afterwards.
        app.click("Like").click("Share");
        assertTrue(app.texts().toString(), app.texts().containsAll(Arrays.asList("98", "15")));
        // Once liked, likeBtn is no longer clickable, so the like counts a single time.
        assertFalse(screen.likeBtn.isClickable());
        // Share starts a chooser: its EXTRA_INTENT holds the send intent, whose text ends with the
        // title's link.
        assertTrue(lastStarted().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT)
                .endsWith("https://m.filmportal.example/shortfilms/d/203"));
    }

    @Test
    public void paymentOptions() throws Exception {
        FullMovieDetailsActivity screen = open(FullMovieDetailsActivity.class, "content=movies/102");
        // An unknown code gives the toast Invalid code and leaves playArrow invisible, so the
        // title stays locked.
        coupon(screen, "Pay \u20a6500", "NOSUCH99");
        assertEquals("Invalid code", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.playArrow.getVisibility());
        // A valid code removes the price label, and Watch then starts the player.
        coupon(screen, "Pay \u20a6500", "LAGOS2017");
        assertFalse(app.texts().contains("Pay \u20a6500"));
        app.click("Watch");
        assertEquals(AfrinollyPlayerAboveHCActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    /** Google wallet and phone credit answer unpaid; a user without a phone adds one first. */
    @Test
    public void billingAnswersUnpaid() throws Exception {
        FullMovieDetailsActivity screen = open(FullMovieDetailsActivity.class, "content=movies/102");
        // Option 1, the wallet, answers unpaid with a toast.
        pay(screen, "Pay \u20a6500", 1);
        assertEquals("The payment was not completed.", ShadowToast.getTextOfLatestToast());
        // Option 0, phone credit, for a user with no saved phone first starts AddPhoneActivity,
        // which is told the caller and the process.
        pay(screen, "Pay \u20a6500", 0);
        Intent addPhone = lastStarted();
        assertEquals(AddPhoneActivity.class.getName(), addPhone.getComponent().getClassName());
        assertEquals("FullMovieDetailsActivity", addPhone.getStringExtra("fromActivity"));
        assertEquals("phonecredit", addPhone.getStringExtra("process"));
        // Reset so that the toast read after the result comes from that result and not from the
        // earlier wallet attempt.
        ShadowToast.reset();
        // A phone is saved in the prefs before the result arrives, so phone credit goes ahead and
        // again answers unpaid.
        app.prefs().edit().putString("xCnAfrinollyDetails", "{\"phone\":\"08012345678\"}").commit();
        shadowOf(screen).receiveResult(addPhone, Activity.RESULT_OK, new Intent(addPhone));
        assertEquals("The payment was not completed.", ShadowToast.getTextOfLatestToast());
        // Neither path sent a transaction to the backend.
        assertTrue(app.backend.transactions().isEmpty());
    }

    /** Only a test can make billing answer paid; then the transaction is sent and gives access. */
    @Test
    public void paidWalletSendsTheTransaction() throws Exception {
        // Both flags are reached by reflection; paid is static, so it is set on null, while
        // billingPaid belongs to this test's backend.
        Field paid = billing.Billing.class.getDeclaredField("paid");
        Field backendPaid = BackendServer.class.getDeclaredField("billingPaid");
        paid.setAccessible(true);
        backendPaid.setAccessible(true);
        paid.set(null, true);
        backendPaid.set(app.backend, true);
        try {
            FullMovieDetailsActivity screen = open(FullMovieDetailsActivity.class, "content=movies/104");
            pay(screen, "Pay \u20a6600", 1);
            assertEquals(View.VISIBLE, screen.playArrow.getVisibility());
            assertEquals("google", app.backend.transactions().get(0).get("kind"));
        } finally {
            // Only the static flag is set back: it outlives the test, while app.backend belongs to
            // this test's runner.
            paid.set(null, false);
        }
    }
}
