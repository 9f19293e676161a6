package com.lorleren.Afrinolly;

import android.app.SearchManager;
import android.content.Intent;

import com.lorleren.Afrinolly.models.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 13: a query from the system's search UI lists the matching titles in rows by type; a tap
 * opens the item's screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {

    @Test
    public void resultsAreGroupedByTypeAndTapOpensTheItem() throws Exception {
        try (AppRunner app = new AppRunner()) {
            RuntimeEnvironment.getApplication().startActivity(new Intent(Intent.ACTION_SEARCH)
                    .setClass(RuntimeEnvironment.getApplication(), SearchActivity.class)
                    .putExtra(SearchManager.QUERY, "gold").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            List<String> texts = app.settle().texts();
            assertTrue(texts.toString(), texts.containsAll(Arrays.asList("gold", "MOVIE", "Gold Coast Blues", "TRAILER",
                    "Gold Coast Blues - Official Trailer")));
            app.click("Gold Coast Blues - Official Trailer");
            Intent opened = app.started.get(app.started.size() - 1);
            assertEquals(TrailerYoutubeSubActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(401, opened.<Content>getParcelableExtra("content").id);
        }
    }
}
