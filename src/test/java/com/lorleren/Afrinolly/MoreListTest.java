package com.lorleren.Afrinolly;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import com.lorleren.Afrinolly.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job 12: a home layer's "More" without a section of its own lists the layer in GeneralActivity,
 * whose end shows no spinner once the next page brings nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreListTest {

    @Test
    public void moreListsTheLayer() throws Exception {
        try (AppRunner app = new AppRunner()) {
            HomeActivity home = (HomeActivity) app.signIn("facebook", "more").launch(HomeActivity.class, new Bundle());
            app.settle();
            ((HomeFragment) home.getSupportFragmentManager().findFragmentByTag("TAB1")).layer6Button.performClick();
            List<String> texts = app.settle().texts();
            assertTrue(app.current() instanceof GeneralActivity);
            assertTrue(texts.toString(), texts.contains("Weekend Binge"));
            assertTrue(texts.toString(), texts.contains("Nairobi Beat"));

            RecyclerView list = (RecyclerView) app.current().findViewById(R.id.my_recycler_view);
            int items = list.getAdapter().getItemCount();
            list.scrollToPosition(items - 1);
            list.scrollBy(0, 1000);
            app.settle();
            assertEquals("the end of the list shows no spinner", items, list.getAdapter().getItemCount());
        }
    }
}
