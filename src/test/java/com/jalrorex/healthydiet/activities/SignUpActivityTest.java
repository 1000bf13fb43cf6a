/*
 * Robolectric tests of the sign-up form. The helper fill starts the form in setup mode, types a
 * name, an email and a phone number, and taps submit. Each test then checks what was started, the
 * latest toast, and the contact stored as Gson JSON under "user_detail" in Prefs.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    /**
     * Returns the screen after submit, so callers can check the activity it started or the toast
     * it showed.
     */
    private static SignUpActivity fill(String email, String phone) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SignUpActivity.class).putExtra("is_setup", true);
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.first_name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Rao");
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.phone)).setText(phone);
        activity.findViewById(R.id.sumbit).performClick();
        return activity;
    }

    @Test
    public void signUpStoresTheContactAndGoesOnToTheWeightGoal() {
        // Valid details move on to the weight-goal screen, still in setup mode, and mark the
        // contact info as filled.
        SignUpActivity activity = fill("asha.rao@example.com", "9876543210");

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeightGoalActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("is_setup", false));
        // The stored JSON is read back into ContactDetail, and each field is compared with what
        // was typed.
        ContactDetail saved = new Gson().fromJson(Prefs.getString("user_detail", ""), ContactDetail.class);
        assertEquals("Asha", saved.getFirstName());
        assertEquals("Rao", saved.getLastName());
        assertEquals("asha.rao@example.com", saved.getEmail());
        assertEquals("9876543210", saved.getPhoneNumber());
        assertTrue(Prefs.getBoolean("is_contact_info_filled", false));
        // Opening the form again fills it from the stored contact.
        SignUpActivity again = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        assertEquals("asha.rao@example.com", ((EditText) again.findViewById(R.id.email)).getText().toString());
    }

    @Test
    public void badEmailOrPhoneIsRefusedAndNothingIsStored() {
        // An email with no ending after the domain name is refused with a toast, and no activity
        // starts.
        SignUpActivity badEmail = fill("asha.rao@example", "9876543210");
        assertEquals("Please provide valid email", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(badEmail).getNextStartedActivity());
        // A phone number of nine digits, where the accepted one has ten, is refused in the same
        // way.
        SignUpActivity shortPhone = fill("asha.rao@example.com", "987654321");
        assertEquals("Please provide valid phone number", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(shortPhone).getNextStartedActivity());
        // getString returns its default here, so neither refused attempt wrote a contact.
        assertEquals("", Prefs.getString("user_detail", ""));
    }
}
