/*
 * Collects a user's name, email, ten-character phone number and preferred language, then saves
 * them as JSON. onCreate prefills the form from any stored record, reads the intent extras, builds
 * a time-slot spinner and wires three language buttons that act as a single choice. Submit checks
 * the fields in a fixed order and, if all pass, serializes a ContactDetail with Gson and sets a
 * completion flag. A separate dialog helper sends the user on to MainActivity or NewMainActivity,
 * depending on the stored "is_fresh_user" flag.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * Collects contact details and a preferred language, then stores them as JSON under "user_detail"
 * in the easyprefs Prefs. That Prefs is a different class from com.jalrorex.healthydiet.prefs.Prefs.
 */
public class FreeTrialUnlockActivity extends AppCompatActivity {

    private EditText mFirstNameEditText, mLastNameEditText, mEmailEditText, mPhoneNUmberEditText;
    private Button mHindiLanguage, mEnglishLanguage, mWeekDayButton, mWeekEndButton, mOtherButton;

    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    /**
     * Position 0 holds the "Select" placeholder, so spinner positions index straight into this
     * list.
     */
    private List<String> timeList = new ArrayList<>();

    /**
     * Stays null until a language button is pressed or a stored language is restored; submit
     * refuses to save while it is null.
     */
    private String mSelectedLanguage;
    /**
     * Keeps the placeholder text until a slot at position 1 or higher is chosen.
     */
    private String mSelectedTimeSlot = "Select";
    private String mSelectedDayType;
    private String type;
    private boolean isSetup = false;
    private String screen = "Default";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(this);
        setContentView(R.layout.free_trial_unlocked);
        mFirstNameEditText = findViewById(R.id.first_name);
        mLastNameEditText = findViewById(R.id.last_name);
        mEmailEditText = findViewById(R.id.email);
        mPhoneNUmberEditText = findViewById(R.id.phone);
        mHindiLanguage = findViewById(R.id.hindi);
        mEnglishLanguage = findViewById(R.id.english);
        mWeekDayButton = findViewById(R.id.weekday_btn);
        mWeekEndButton = findViewById(R.id.weekend_btn);
        mOtherButton = findViewById(R.id.other);
        TextView selectTome = findViewById(R.id.preferred_time_slot);

        // The empty default means no record has been saved. A stored record is parsed with Gson
        // and copied into the fields.
        String userDetail = Prefs.getString("user_detail", "");
        if (!userDetail.equals("")) {
            ContactDetail detail = new Gson().fromJson(userDetail, ContactDetail.class);
            mFirstNameEditText.setText(detail.getFirstName());
            mLastNameEditText.setText(detail.getLastName());
            mEmailEditText.setText(detail.getEmail());
            mPhoneNUmberEditText.setText(detail.getPhoneNumber());
            String language = detail.getLanguage();

            // Only the exact strings written by the three buttons restore a selection; any other
            // stored value leaves mSelectedLanguage null.
            if (language != null) {
                if (language.equals("Hindi")) {
                    mSelectedLanguage = "Hindi";
                    mHindiLanguage.setBackgroundResource(R.drawable.item_label_bg);
                    mHindiLanguage.setTextColor(Color.WHITE);
                    mEnglishLanguage.setTextColor(Color.BLACK);
                    mEnglishLanguage.setBackgroundResource(R.drawable.hollow_bg);
                    mOtherButton.setTextColor(Color.BLACK);
                    mOtherButton.setBackgroundResource(R.drawable.hollow_bg);
                } else if (language.equals("English")) {
                    mSelectedLanguage = "English";
                    mEnglishLanguage.setBackgroundResource(R.drawable.item_label_bg);
                    mEnglishLanguage.setTextColor(Color.WHITE);
                    mHindiLanguage.setTextColor(Color.BLACK);
                    mHindiLanguage.setBackgroundResource(R.drawable.hollow_bg);
                    mOtherButton.setTextColor(Color.BLACK);
                    mOtherButton.setBackgroundResource(R.drawable.hollow_bg);
                } else if (language.equals("Other")) {
                    mSelectedLanguage = "Other";
                    mOtherButton.setBackgroundResource(R.drawable.item_label_bg);
                    mOtherButton.setTextColor(Color.WHITE);
                    mEnglishLanguage.setTextColor(Color.BLACK);
                    mEnglishLanguage.setBackgroundResource(R.drawable.hollow_bg);
                    mHindiLanguage.setTextColor(Color.BLACK);
                    mHindiLanguage.setBackgroundResource(R.drawable.hollow_bg);
                }
            }
        }

        // is_setup defaults to false, screen keeps "Default" when the extra is absent, and type
        // becomes "expert" when the extra is missing or there is no intent.
        if (getIntent() != null) {
            isSetup = getIntent().getBooleanExtra("is_setup", false);
            String s = getIntent().getStringExtra("screen");
            if (s != null) {
                screen = s;
            }
            type = getIntent().getStringExtra("type");
            if (type == null) {
                type = "expert";
            }
        } else {
            type = "expert";
        }

        // The order of these adds is the order shown in the spinner.
        timeList.add("Select");
        timeList.add("10:00 - 11:00 AM");
        timeList.add("11:00 - 12:00 PM");
        timeList.add("12:00 - 01:00 PM");
        timeList.add("01:00 - 02:00 PM");
        timeList.add("02:00 - 03:00 PM");
        timeList.add("03:00 - 04:00 PM");
        timeList.add("04:00 - 05:00 PM");
        timeList.add("05:00 - 06:00 PM");

        Spinner spinner = findViewById(R.id.time_spinner);
        ArrayAdapter adapter = new ArrayAdapter(FreeTrialUnlockActivity.this, R.layout.dropdown_item_time, timeList);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is ignored, so going back to the placeholder keeps the earlier pick.
                // For example, choosing position 3 and then position 0 leaves "12:00 - 01:00 PM".
                if (position != 0) {
                    mSelectedTimeSlot = timeList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Each language button fills its own background with white text and resets the other two
        // to hollow with black text, so exactly one appears selected.
        mHindiLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedLanguage = "Hindi";
                mHindiLanguage.setBackgroundResource(R.drawable.item_label_bg);
                mHindiLanguage.setTextColor(Color.WHITE);
                mEnglishLanguage.setTextColor(Color.BLACK);
                mEnglishLanguage.setBackgroundResource(R.drawable.hollow_bg);
                mOtherButton.setTextColor(Color.BLACK);
                mOtherButton.setBackgroundResource(R.drawable.hollow_bg);
            }
        });

        mOtherButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedLanguage = "Other";
                mOtherButton.setBackgroundResource(R.drawable.item_label_bg);
                mOtherButton.setTextColor(Color.WHITE);
                mEnglishLanguage.setTextColor(Color.BLACK);
                mEnglishLanguage.setBackgroundResource(R.drawable.hollow_bg);
                mHindiLanguage.setTextColor(Color.BLACK);
                mHindiLanguage.setBackgroundResource(R.drawable.hollow_bg);

            }
        });

        mEnglishLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSelectedLanguage = "English";
                mEnglishLanguage.setBackgroundResource(R.drawable.item_label_bg);
                mEnglishLanguage.setTextColor(Color.WHITE);
                mHindiLanguage.setTextColor(Color.BLACK);
                mHindiLanguage.setBackgroundResource(R.drawable.hollow_bg);
                mOtherButton.setTextColor(Color.BLACK);
                mOtherButton.setBackgroundResource(R.drawable.hollow_bg);
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        findViewById(R.id.sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String firstName = mFirstNameEditText.getText().toString();
                String lastName = mLastNameEditText.getText().toString();
                String email = mEmailEditText.getText().toString();
                String phoneNumber = mPhoneNUmberEditText.getText().toString();

                // The fields are checked in this order: all four non-empty, email pattern, phone
                // length, then language. The first failure shows a toast and stops. isEmpty tests
                // the raw text, so a lone space counts as filled.
                if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || phoneNumber.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please fill details", Toast.LENGTH_LONG).show();
                } else {
                    if (!isValid(email)) {
                        Toast.makeText(getApplicationContext(), "Please provide valid email", Toast.LENGTH_LONG).show();
                        return;
                    }
                    // Length is the only phone rule here: "9876543210" passes, while a 9- or
                    // 11-character entry is rejected.
                    if (phoneNumber.length() != 10) {
                        Toast.makeText(getApplicationContext(), "Please provide valid phone number", Toast.LENGTH_LONG).show();
                        return;
                    }
                    ContactDetail contactDetail = new ContactDetail();
                    contactDetail.setFirstName(firstName);
                    contactDetail.setLastName(lastName);
                    contactDetail.setEmail(email);
                    contactDetail.setPhoneNumber(phoneNumber);
                    // Checked after the ContactDetail is built but before anything is written, so
                    // a missing language leaves the stored record unchanged.
                    if (mSelectedLanguage == null) {
                        Toast.makeText(getApplicationContext(), "Please select preferred language", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        contactDetail.setLanguage(mSelectedLanguage);
                    }

                    // Replaces any earlier "user_detail" record. The flag lets other screens see
                    // that contact details have been given.
                    String json = new Gson().toJson(contactDetail);
                    Prefs.putString("user_detail", json);
                    Prefs.putBoolean("is_contact_info_filled", true);
                    type.equals("none");

                }

            }
        });
    }

    /**
     * Shows a dialog that cannot be cancelled, so only the got_it button closes it. That button
     * opens MainActivity unless "is_fresh_user" is true; because the default is false, an unset
     * flag also leads to MainActivity.
     */
    private void raisePlanPurchasedDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.free_unlocked_success, null);
        builder.setView(view);
        final AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent;
                if (!Prefs.getBoolean("is_fresh_user", false)) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), NewMainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });
        alertDialog.show();
    }

    public static boolean isValid(String email) {
        String regex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        Pattern pat = Pattern.compile(regex);
        if (email == null)
            return false;
        return pat.matcher(email).matches();
    }

    /**
     * Wraps the base context with ViewPump so the library can step in when this activity's views
     * are inflated.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
