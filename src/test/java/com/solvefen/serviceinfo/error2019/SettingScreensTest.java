/*
 * Tests the settings list and its detail screen. The list shows five problem rows, a tapped row
 * opens the detail screen, and that screen shows the matching entry of the description array.
 */
package com.solvefen.serviceinfo.error2019;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingScreensTest {

    @Test
    public void listShowsTheFiveProblemsAndTappingOneOpensItsAnswer() {
        SettingMoreActivity activity = Robolectric.setupActivity(SettingMoreActivity.class);
        // Lets the RecyclerView's first layout run so its rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.more_setting), activity.getSupportActionBar().getTitle());
        RecyclerView list = activity.findViewById(R.id.setting_rv);
        assertEquals(5, list.getChildCount());
        int[] problems = {R.string.prob_1, R.string.prob_2, R.string.prob_3, R.string.prob_4, R.string.prob_5};
        for (int i = 0; i < problems.length; i++) {
            // Each row's view is the question's TextView, in problem order.
            assertEquals(activity.getString(problems[i]), ((TextView) list.getChildAt(i)).getText().toString());
        }

        // Row index 2 is tapped so the check reaches past the first row. The detail must then show
        // desc_array[2], which the adapter passes as the content extra.
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The captured intent is fed into a new detail screen to see what it shows.
        ViewDetailActivity shown = Robolectric.buildActivity(ViewDetailActivity.class, detail).setup().get();
        assertEquals(activity.getResources().getStringArray(R.array.desc_array)[2], detailText(shown));
        assertEquals(activity.getString(R.string.details), shown.getSupportActionBar().getTitle());
    }

    @Test
    public void detailWithoutContentShowsNothing() {
        // With no content extra, the detail text stays empty.
        assertEquals("", detailText(Robolectric.setupActivity(ViewDetailActivity.class)));
    }

    private static String detailText(ViewDetailActivity activity) {
        return ((TextView) activity.findViewById(R.id.tv_detail)).getText().toString();
    }
}
