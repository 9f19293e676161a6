/*
 * Robolectric tests for SeriesDetailActivity. The first builds the screen from a saved Bundle
 * holding the series and a SparseArray of season events already fetched. The second only builds
 * and recreates the screen from an intent with a caller extra. The third steps away to a celebrity
 * screen through launchAndStepAway. Season rows are found by casting seasonList's entry for a
 * season number to the index of that season's view in mainLL.
 */
package com.lorleren.Afrinolly;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.lorleren.Afrinolly.events.SeasonEpisodesEvent;
import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.models.Season;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 20: each season's episodes are listed and a tap opens that episode. The stand-in's series
 * have two seasons; a third, already fetched, comes back with the screen's saved state. A screen
 * turned before its link's series arrives is recreated. Episodes that arrive while the user has
 * stepped away (to a celebrity, fetched whole) are there on return, and the series stays.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesDetailsTest {

    @Test
    public void tapOpensThatSeasonsEpisode() throws Exception {
        try (AppRunner app = new AppRunner()) {
            app.signIn("facebook", "series");
            Content series = app.content("series/301");
            // Season 3 is added to the series by hand, and its episodes arrive only through the
            // saved SparseArray under key 3, which must equal the season number.
            Season third = new Season();
            third.number = 3;
            series.seasons.add(third);
            Content episode = app.content("episodes/3031");
            SparseArray<SeasonEpisodesEvent> fetched = new SparseArray<>();
            fetched.put(3, new SeasonEpisodesEvent(series.id, 3, Collections.singletonList(episode), null));
            Bundle saved = new Bundle();
            saved.putParcelable("content", series);
            // The test depends on "content" and "masterSeasonEpisodesList" being the keys the
            // screen restores from; the intent itself carries no extras.
            saved.putSparseParcelableArray("masterSeasonEpisodesList", fetched);
            SeriesDetailActivity screen = Robolectric.buildActivity(SeriesDetailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)).setup(saved).get();
            app.settle();
            ViewGroup thirdSeason = (ViewGroup) screen.mainLL.getChildAt((Integer) screen.seasonList.get(3));
            // Child 0 of a season view is its loader (see the last test), so child 1 is the first
            // episode row.
            thirdSeason.getChildAt(1).performClick();
            app.settle();
            // The last started intent is taken as the one the tap produced.
            Intent opened = app.started.get(app.started.size() - 1);
            assertEquals(FullEpisodeDetailsActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(3031, ((Content) opened.getParcelableExtra("content")).id);
        }
    }

    @Test
    public void screenTurnedBeforeItsLinksSeriesArrivesIsRecreated() {
        // There is no assertion: the test passes when build, setup and recreate throw nothing for
        // an intent with a "caller" extra and no content.
        Robolectric.buildActivity(SeriesDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), SeriesDetailActivity.class)
                .putExtra("caller", "IntroActivity")).setup().recreate();
    }

    @Test
    public void episodesThatArriveWhileTheUserIsAwayAreListed() throws Exception {
        try (AppRunner app = new AppRunner()) {
            SeriesDetailActivity screen = (SeriesDetailActivity) app.launchAndStepAway(new Intent(RuntimeEnvironment.getApplication(),
                    SeriesDetailActivity.class).putExtras(app.values("content=series/301")), new Intent(RuntimeEnvironment.getApplication(),
                    FullCelebDetailsActivity.class).putExtras(app.values("content=celeb/501,complete:boolean=false")));
            // For both season rows, the loader at child 0 must be hidden and at least one episode
            // row must follow it.
            for (int season : new int[]{1, 2}) {
                ViewGroup episodes = (ViewGroup) screen.mainLL.getChildAt((Integer) screen.seasonList.get(season));
                assertEquals(View.GONE, episodes.getChildAt(0).getVisibility()); // its loader
                assertTrue(episodes.getChildCount() > 1);
            }
            // The id check confirms the screen still holds series 301 after the celebrity screen
            // was shown.
            assertEquals(301, screen.content.id);
        }
    }
}
