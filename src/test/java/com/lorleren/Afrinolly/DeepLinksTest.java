package com.lorleren.Afrinolly;

import android.os.Bundle;

import com.lorleren.Afrinolly.jobs.GetIndContentFromServerStickyJob;
import com.lorleren.Afrinolly.models.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job 9, behind the licence gate: what IntroActivity does with a parsed link. A section link
 * (movies/popular) opens HomeActivity on that section and tab, with the home page hidden; a
 * detail link (celebs/d/501) fetches the item sticky and opens its screen, which shows it.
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
}
