package com.lorleren.Afrinolly;

import android.content.Intent;
import android.widget.TextView;

import com.lorleren.Afrinolly.models.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 21: a celebrity opened from a film's cast (complete=false) is fetched whole and shows five
 * of their films and a "more" tile, which lists all their films; a tap there opens that film.
 * A celebrity fetched, and films listed, while the user has stepped away (to the same screen) are
 * there once on return.
 */
@RunWith(RobolectricTestRunner.class)
public class CelebrityAndAllTheirFilmsTest {

    @Test
    public void celebrityShowsFiveFilmsAndMoreListsAllTheirFilms() throws Exception {
        try (AppRunner app = new AppRunner()) {
            FullCelebDetailsActivity celeb = (FullCelebDetailsActivity) app.signIn("facebook", "celeb")
                    .launch(FullCelebDetailsActivity.class, app.values("content=celeb/501,complete:boolean=false"));
            assertTrue(app.settle().texts().toString(), app.texts().containsAll(Arrays.asList("Adaeze Okafor", "NG")));
            assertEquals(6, celeb.moviesLL.getChildCount());
            assertEquals("The Lagos Bride", ((TextView) celeb.moviesLL.getChildAt(0).findViewById(R.id.title)).getText().toString());
            celeb.moviesLL.getChildAt(5).performClick();
            assertTrue(app.settle().current() instanceof CelebFullFilmListActivity);
            app.click("Palm Avenue Season 2");
            Intent opened = app.started.get(app.started.size() - 1);
            assertEquals(TrailerYoutubeSubActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(403, opened.<Content>getParcelableExtra("content").id);
        }
    }

    @Test
    public void celebrityAndFilmsThatArriveWhileTheUserIsAwayAreShownOnce() throws Exception {
        try (AppRunner app = new AppRunner()) {
            Intent celeb = new Intent(RuntimeEnvironment.getApplication(), FullCelebDetailsActivity.class)
                    .putExtras(app.values("content=celeb/501,complete:boolean=false"));
            FullCelebDetailsActivity shown = (FullCelebDetailsActivity) app.launchAndStepAway(celeb, new Intent(celeb));
            assertEquals(6, shown.moviesLL.getChildCount());
            Intent films = new Intent(RuntimeEnvironment.getApplication(), CelebFullFilmListActivity.class)
                    .putExtras(app.values("content=celeb/501"));
            CelebFullFilmListActivity list = (CelebFullFilmListActivity) app.launchAndStepAway(films, new Intent(films));
            assertTrue(app.texts().toString(), app.texts().contains("The Lagos Bride"));
            assertEquals(6, list.moviesLL.getChildCount());
        }
    }
}
