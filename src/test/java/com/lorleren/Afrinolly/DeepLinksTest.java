package com.lorleren.Afrinolly;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.callback.JobManagerCallbackAdapter;
import com.facebook.accountkit.AccessToken;
import com.facebook.accountkit.AccountKitError;
import com.facebook.accountkit.AccountKitLoginResult;
import com.lorleren.Afrinolly.jobs.GetIndContentFromServerStickyJob;
import com.lorleren.Afrinolly.models.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 9, behind the licence gate: what IntroActivity does with a parsed link. A section link
 * (movies/popular) opens HomeActivity on that section and tab, with the home page hidden; a
 * detail link (celebs/d/501) fetches the item sticky and opens its screen, which shows it; a
 * detail link opened signed out shows its item once the user has logged in; a detail link's fetch
 * carries the session's codes, and a link that names nothing (no id, or an id that is no number)
 * opens home.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinksTest {

    @Test
    public void sectionLinkOpensItsTabAndDetailLinkItsItem() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity home = (HomeActivity) app.signIn("facebook", "links").launch(HomeActivity.class,
                    app.values("caller=IntroActivity,mainType=movies,collection=popular,from_notification:int=1"));
            List<String> texts = app.settle().texts();
            assertEquals("Movies", home.getSupportActionBar().getTitle());
            assertEquals("Popular", home.getTabLayout().getTabAt(home.getTabLayout().getSelectedTabPosition()).getText());
            assertFalse("the home page shows through: " + texts, texts.contains("Featured"));

            Content link = new Content();
            link.id = 501;
            link.type = "celebs";
            app.jobs().addJobInBackground(new GetIndContentFromServerStickyJob(link, "0", "0", home.afrinollyId, "en", home.apiRetrofit));
            app.launch(FullCelebDetailsActivity.class, app.values("caller=IntroActivity"));
            assertTrue(app.settle().texts().toString(), app.texts().contains("Adaeze Okafor"));
        }
    }

    @Test
    public void detailLinkOpenedSignedOutShowsItsItemAfterPhoneLogin() throws Exception {
        try (AppRunner app = new AppRunner()) {
            ((HSSAfrinollyApplication) RuntimeEnvironment.getApplication()).HSSInitializationFailed = false; // a try behind the licence gate
            IntroActivity intro = (IntroActivity) app.grantPermissions(true).launch(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://m.filmportal.example/movies/d/104")).setClass(RuntimeEnvironment.getApplication(), IntroActivity.class));
            app.settle().click("Log in with phone");
            // AccountKit's login screen hands back its result, as the SDK's activity does
            Constructor<?> result = Class.forName("com.facebook.accountkit.ui.AccountKitLoginResultImpl").getConstructor(
                    AccessToken.class, String.class, String.class, long.class, AccountKitError.class, boolean.class);
            result.setAccessible(true);
            AccessToken token = new AccessToken("phone-token", "ak-1", "app", 0, new Date());
            shadowOf(intro).receiveResult(app.started.get(app.started.size() - 1), Activity.RESULT_OK,
                    new Intent().putExtra(AccountKitLoginResult.RESULT_KEY, (AccountKitLoginResult) result.newInstance(token, null, null, 0L, null, false)));
            List<String> texts = app.settle().texts();
            assertTrue(app.current() instanceof FullMovieDetailsActivity);
            assertTrue(texts.toString(), texts.contains("Township Kings") && texts.contains("Pay $3.49"));
        }
    }

    @Test
    public void detailLinkFetchCarriesTheSessionsCodesAndALinkNamingNothingOpensHome() throws Exception {
        try (AppRunner app = new AppRunner()) {
            ((HSSAfrinollyApplication) RuntimeEnvironment.getApplication()).HSSInitializationFailed = false; // a try behind the licence gate
            List<GetIndContentFromServerStickyJob> fetches = new CopyOnWriteArrayList<>();
            app.jobs().addCallback(new JobManagerCallbackAdapter() {
                @Override
                public void onJobAdded(Job job) {
                    if (job instanceof GetIndContentFromServerStickyJob) fetches.add((GetIndContentFromServerStickyJob) job);
                }
            });
            app.grantPermissions(true).prefs(app.values("xCnTrackcodeId=AND16links")).signIn("facebook", "links");
            assertTrue(open(app, "series/d/301") instanceof SeriesDetailActivity);
            assertEquals(app.prefs().getString("xCnTrackcodeId", "0"), fetches.get(0).trackCode);
            assertEquals(app.prefs().getString("xCnSessionId", "0"), fetches.get(0).sessionId);
            for (String link : new String[]{"movies", "movies/d/one"}) {
                assertTrue(link, open(app, link) instanceof HomeActivity);
            }
        }
    }

    /** Opens the link as IntroActivity's intent filter takes it; returns the screen it leads to. */
    private static Activity open(AppRunner app, String link) {
        app.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("https://m.filmportal.example/" + link))
                .setClass(RuntimeEnvironment.getApplication(), IntroActivity.class));
        return app.settle().current();
    }
}
