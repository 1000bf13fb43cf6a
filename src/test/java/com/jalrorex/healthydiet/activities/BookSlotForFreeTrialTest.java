/*
 * Checks that the free trial booking form needs a language and then a time slot before it submits.
 * Once both are chosen, it stores the form as JSON under "user_detail" in the easyprefs Prefs
 * store.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookSlotForFreeTrialTest {

    @Test
    public void freeTrialBookingNeedsALanguageAndASlotThenStoresThemWithTheContact() {
        BookSlotForFreeTrial activity = Robolectric.setupActivity(BookSlotForFreeTrial.class);
        ((EditText) activity.findViewById(R.id.first_name)).setText("Asha");
        ((EditText) activity.findViewById(R.id.last_name)).setText("Rao");
        ((EditText) activity.findViewById(R.id.phone)).setText("9876543210"); // email may stay empty

        activity.findViewById(R.id.sumbit).performClick();
        // With the contact fields filled in, language is the first thing checked on submit.
        assertEquals("Please select preferred language", ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.hindi).performClick();
        activity.findViewById(R.id.sumbit).performClick();
        assertEquals("Please select preferred time slot", ShadowToast.getTextOfLatestToast());
        // An empty string means nothing was stored while a choice was still missing.
        assertEquals("", Prefs.getString("user_detail", ""));

        Spinner slots = activity.findViewById(R.id.time_spinner);
        // Calling the listener directly picks position 2, the third slot, which the saved JSON
        // reads back as "11:00 - 12:00 PM".
        slots.getOnItemSelectedListener().onItemSelected(slots, null, 2, 2);
        activity.findViewById(R.id.sumbit).performClick();
        JsonObject saved = JsonParser.parseString(Prefs.getString("user_detail", "")).getAsJsonObject();
        assertEquals("Hindi", saved.get("language").getAsString());
        assertEquals("11:00 - 12:00 PM", saved.get("timeSlot").getAsString());
        assertEquals("9876543210", saved.get("phoneNumber").getAsString());
    }
}
