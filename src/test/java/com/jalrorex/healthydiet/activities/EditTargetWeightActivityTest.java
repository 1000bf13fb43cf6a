/*
 * Robolectric tests for `EditTargetWeightActivity`. The `enter` helper opens the screen, types a
 * weight and presses update. Acceptance is judged by the activity finishing and by the float saved
 * under "target_weight" in the easyprefs store. Refusals are judged by the latest toast text.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditTargetWeightActivityTest {

    private EditTargetWeightActivity enter(String weight) {
        EditTargetWeightActivity activity = Robolectric.setupActivity(EditTargetWeightActivity.class);
        ((EditText) activity.findViewById(R.id.weight_edittext)).setText(weight);
        activity.findViewById(R.id.update_weight).performClick();
        return activity;
    }

    @Test
    public void targetWeightWithDecimalCommaIsStored() {
        // A decimal comma is accepted: "72,5" is stored as 72.5.
        EditTargetWeightActivity activity = enter("72,5");
        assertEquals(72.5f, Prefs.getFloat("target_weight", 0f), 0.001f);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void weightsOutsideTheKilogramRangeAreRefused() {
        // One value below and one above the accepted range. Each is refused with the same toast,
        // and the screen stays open.
        for (String weight : new String[]{"30", "201"}) {
            EditTargetWeightActivity activity = enter(weight);
            assertEquals("Weight not supported", ShadowToast.getTextOfLatestToast());
            assertFalse(activity.isFinishing());
        }
        // Neither refused value was written, so the default of 0 is returned.
        assertEquals(0f, Prefs.getFloat("target_weight", 0f), 0f);
    }

    @Test
    public void emptyOrUnreadableWeightIsRefused() {
        assertFalse(enter("").isFinishing());
        assertEquals("Please enter your weight", ShadowToast.getTextOfLatestToast());
        // "7o" ends in the letter o, so it fails as a number and gets a different message from the
        // empty input.
        assertFalse(enter("7o").isFinishing());
        assertEquals("Please enter valid number", ShadowToast.getTextOfLatestToast());
    }
}
