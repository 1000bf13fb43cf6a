/*
 * Starts the key features activity and checks that its pager has three pages, that the benefit
 * list shows the plan feature string array in order, and that next finishes the activity.
 */
package com.jalrorex.healthydiet.setup.keyfeatures;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrorex.healthydiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class KeyFeaturesActivityTest {

    @Test
    public void pagesListTheFeaturesAndNextCloses() {
        KeyFeaturesActivity activity = Robolectric.setupActivity(KeyFeaturesActivity.class);
        ViewPager2 pager = activity.findViewById(R.id.view_pager_setup);
        assertEquals(3, pager.getAdapter().getItemCount());
        // Idling lets the pager attach its first page, so the benefit list looked up below exists.
        ShadowLooper.idleMainLooper();

        RecyclerView features = activity.findViewById(R.id.benefit_recyclerview);
        String[] planFeatures = activity.getResources().getStringArray(R.array.pl_plan_feature_array);
        assertEquals(planFeatures.length, features.getAdapter().getItemCount());
        // Measuring and laying out in a fixed 1000 by 2000 box binds the first rows; without a
        // layout pass findViewHolderForAdapterPosition returns null.
        features.measure(0, 0);
        features.layout(0, 0, 1000, 2000);
        TextView first = features.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item);
        assertEquals(planFeatures[0], first.getText().toString());

        activity.findViewById(R.id.next).performClick();
        assertTrue(activity.isFinishing());
    }
}
