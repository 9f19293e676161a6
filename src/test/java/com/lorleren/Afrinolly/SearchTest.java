/*
 * Robolectric tests that drive SearchActivity in three ways: through a search intent started on
 * the application, by handing a prepared result list straight to buildSearchUI, and through
 * AppRunner's launchAndStepAway. Each test opens an AppRunner in try-with-resources, so it is
 * closed even when an assertion fails. Results are read back through the screen's public header
 * and row views or through app.texts().
 */
package com.lorleren.Afrinolly;

import android.app.SearchManager;
import android.content.Intent;
import android.widget.TextView;

import com.lorleren.Afrinolly.models.Content;
import com.lorleren.Afrinolly.utils.ContentUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 13: a query from the system's search UI lists the matching titles in rows by type; a tap
 * opens the item's screen. Each type keeps its own row, whatever the order of the results, and
 * there are six rows: a seventh type is left out. Results that arrive while the user has stepped
 * away (to a search for the same term) are there once on return.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    /**
     * Starts the screen the way the system search UI would, with ACTION_SEARCH and the query under
     * SearchManager.QUERY. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the
     * application context rather than an activity. The cast assumes the screen current after
     * settle() is the search screen.
     */
    private static SearchActivity search(AppRunner app, String query) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_SEARCH)
                .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra(SearchManager.QUERY, query).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return (SearchActivity) app.settle().current();
    }

    @Test
    public void resultsAreGroupedByTypeAndTapOpensTheItem() throws Exception {
        try (AppRunner app = new AppRunner()) {
            search(app, "gold");
            List<String> texts = app.texts();
            // The message prints every visible text, so a failure shows what the screen held.
            // containsAll ignores order, so only the presence of the query, both headers and both
            // titles is checked.
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("gold", "MOVIE", "Gold Coast Blues", "TRAILER",
                    "Gold Coast Blues - Official Trailer")));
            app.click("Gold Coast Blues - Official Trailer");
            // The last started intent is taken as the one the tap produced, so no other start may
            // come between the click and this read.
            Intent opened = app.started.get(app.started.size() - 1);
            assertEquals(TrailerYoutubeSubActivity.class.getName(), opened.getComponent().getClassName());
            // The opened screen must receive the tapped item as the "content" parcelable, checked
            // here by its id 401.
            assertEquals(401, opened.<Content>getParcelableExtra("content").id);
        }
    }

    @Test
    public void eachTypeKeepsItsRowAndASeventhIsLeftOut() throws Exception {
        try (AppRunner app = new AppRunner()) {
            // The query only opens the screen; the rows checked below come from the list passed to
            // buildSearchUI.
            SearchActivity screen = search(app, "nothing like it");
            List<Content> results = new ArrayList<>();
            // Eight items of seven types, in mixed order. The two movies are split by a trailer,
            // and musicvideos is the seventh type.
            for (String item : new String[]{"movies/102", "trailers/401", "movies/101", "celeb/501", "shortfilms/201", "series/301",
                    "episodes/3011", "musicvideos/601"}) {
                results.add(app.content(item));
            }
            screen.buildSearchUI(results);
            List<String> headers = new ArrayList<>();
            for (TextView header : Arrays.asList(screen.layer1Header, screen.layer2Header, screen.layer3Header,
                    screen.layer4Header, screen.layer5Header, screen.layer6Header)) {
                headers.add(header.getText().toString());
            }
            // The expected order matches the first appearance of each type in the list above, and
            // no header is given to the music video.
            assertEquals(Arrays.asList("MOVIE", "TRAILER", "CELEB", "SHORTFILM", "SERIES", "EPISODE"), headers);
            // Both movies sit in row 1, although a trailer comes between them in the input.
            assertEquals(2, screen.layer1LL.getChildCount());
            // results.get(6) is episodes/3011, the only episode, so the first title in row 6 must
            // be its getTitleLine text.
            assertEquals(ContentUtils.getTitleLine(results.get(6)), ((TextView) screen.layer6LL.getChildAt(0).findViewById(R.id.title)).getText().toString());
        }
    }

    @Test
    public void resultsThatArriveWhileTheUserIsAwayAreListedOnce() throws Exception {
        try (AppRunner app = new AppRunner()) {
            // The second intent is a copy of the first, so the user steps away to a search for the
            // same term.
            Intent gold = new Intent(Intent.ACTION_SEARCH).setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)
                    .putExtra(SearchManager.QUERY, "gold");
            SearchActivity search = (SearchActivity) app.launchAndStepAway(gold, new Intent(gold));
            assertTrue(app.texts().toString(), app.texts().contains("Gold Coast Blues"));
            // A single child in row 1 shows that the late results were not added a second time.
            assertEquals(1, search.layer1LL.getChildCount());
        }
    }
}
