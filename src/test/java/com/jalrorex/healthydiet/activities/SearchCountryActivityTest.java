/*
 * Robolectric tests cover the country search screen. Typing a prefix narrows the bundled country
 * list, and a tapped row plus proceed returns that country as the "result" extra with RESULT_OK.
 * Pressing proceed with nothing picked shows a toast and keeps the screen open.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchCountryActivityTest {

    @Test
    public void typedPrefixFiltersTheBundledCountriesAndProceedReturnsTheTappedOne() {
        SearchCountryActivity activity = Robolectric.setupActivity(SearchCountryActivity.class);
        RecyclerView list = activity.findViewById(R.id.search_country_recyclerview);
        // More than 200 rows before typing shows the full bundled list is loaded.
        assertTrue(list.getAdapter().getItemCount() > 200);

        ((EditText) activity.findViewById(R.id.search_country_edittext)).setText("germ");
        // Layout runs after the filter so that the one remaining row has a view holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // The lowercase "germ" leaves one row that returns "Germany", so the match ignores case.
        assertEquals(1, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        activity.findViewById(R.id.proceed).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("Germany", shadow.getResultIntent().getStringExtra("result"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void proceedWithoutACountryAsksForOne() {
        SearchCountryActivity activity = Robolectric.setupActivity(SearchCountryActivity.class);
        activity.findViewById(R.id.proceed).performClick();
        assertEquals("Please Select Country", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
