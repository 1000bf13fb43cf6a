package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.jalrorex.healthydiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The diet plan's "learn more" sheet, which explains the chosen diet. */
@RunWith(RobolectricTestRunner.class)
public class DietExplainBottomSheetFragmentTest {

    /** The sheet comes back for the same diet when its screen is rebuilt, as on rotation. */
    @Test
    public void theSheetComesBackAfterARotation() {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        new DietExplainBottomSheetFragment("Keto").show(host.get().getSupportFragmentManager(), "Keto");
        shadowOf(Looper.getMainLooper()).idle();
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = host.get().getSupportFragmentManager().findFragmentByTag("Keto").getView().findViewById(R.id.title);
        assertEquals("Keto Diet", title.getText().toString());
    }
}
