package com.lorleren.Afrinolly;

import android.os.Bundle;

import com.lorleren.Afrinolly.fragments.HomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 12: a home layer's "More" without a section of its own lists the layer in GeneralActivity. */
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
        }
    }
}
