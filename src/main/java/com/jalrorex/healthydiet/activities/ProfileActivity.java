/*
 * Shows a contact request form and fills it from the JSON stored under the "user_detail"
 * preference. On submit it checks the fields in a fixed order, then writes a new ContactDetail
 * back under the same key and sets "is_contact_info_filled". The three language buttons and the
 * time spinner keep the current choice in mSelectedLanguage and mSelectedTimeSlot, and the submit
 * handler reads both. Intent extras decide where closing leads: when the screen is opened from a
 * notification, both the close button and back start MainActivity or NewMainActivity, depending on
 * "is_fresh_user". Static helpers place a name by its first letter and check an email's format.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class ProfileActivity extends AppCompatActivity {
    private EditText mFirstNameEditText, mLastNameEditText, mEmailEditText, mPhoneNUmberEditText;
    private Button mHindiLanguage, mEnglishLanguage, mOtherButton, mWeekEndButton, mWeekDayButton;
    /**
     * Null until a language button is pressed or a saved language is restored; submit stops with a
     * message while it is null.
     */
    private String mSelectedLanguage, mSelectedDayType;
    private List<String> timeList = new ArrayList<>();
    /**
     * Starts at the spinner's placeholder entry "Select"; submit rejects that value, so a real
     * slot must be picked first.
     */
    private String mSelectedTimeSlot = "Select";
    private boolean isSetup = false;
    private String screen = "Default";
    private boolean isFromNotification = false;
    private String type;
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);
        FireBaseAnalyticsHandler.logEvent("request_form_screen", "");
        MyExceptionHandler.applyException(this);
        mFirstNameEditText = findViewById(R.id.first_name);
        mLastNameEditText = findViewById(R.id.last_name);
        mEmailEditText = findViewById(R.id.email);
        mPhoneNUmberEditText = findViewById(R.id.phone);
        mHindiLanguage = findViewById(R.id.hindi);
        mEnglishLanguage = findViewById(R.id.english);
        mWeekDayButton = findViewById(R.id.weekday_btn);
        mWeekEndButton = findViewById(R.id.weekend_btn);
        mOtherButton = findViewById(R.id.other);
        TextView prefferedTimeSlot = findViewById(R.id.preferred_time_slot);
        String string = Prefs.getString("user_detail", "");
        // The empty default means nothing has been saved yet, so the form stays blank and no
        // language is highlighted.
        if (!string.equals("")) {
            ContactDetail contactDetail = new Gson().fromJson(string, ContactDetail.class);
            mFirstNameEditText.setText(contactDetail.getFirstName());
            mLastNameEditText.setText(contactDetail.getLastName());
            mEmailEditText.setText(contactDetail.getEmail());
            mPhoneNUmberEditText.setText(contactDetail.getPhoneNumber());
            String language = contactDetail.getLanguage();
            // Only these three exact strings are recognised; any other saved value leaves
            // mSelectedLanguage null, so the user must pick again before submitting.
            if (language != null) {
                // Same highlight pattern as the click listeners below: the chosen button gets the
                // filled background and white text, and the other two get the hollow background
                // and black text.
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
        // Missing extras fall back to defaults: false for both flags, "Default" for screen and
        // "expert" for type.
        if (getIntent() != null) {
            isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
            isSetup = getIntent().getBooleanExtra("is_setup", false);
            String screen1 = getIntent().getStringExtra("screen");
            if (screen1 != null) {
                screen = screen1;
            }
            type = getIntent().getStringExtra("type");
            if (type == null) {
                type = "expert";
            }
        } else {
            type = "expert";
        }
        // Index 0 is the placeholder that submit rejects; the real slots sit at indices 1 to 8.
        timeList.add("Select");
        timeList.add("10:00 - 11:00 AM");
        timeList.add("11:00 - 12:00 PM");
        timeList.add("12:00 - 01:00 PM");
        timeList.add("01:00 - 02:00 PM");
        timeList.add("02:00 - 03:00 PM");
        timeList.add("03:00 - 04:00 PM");
        timeList.add("04:00 - 05:00 PM");
        timeList.add("05:00 - 06:30 PM");
        Spinner spinner = findViewById(R.id.time_spinner);
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, R.layout.dropdown_item_time, timeList);
        spinner.setAdapter(dataAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is ignored, so moving back to "Select" keeps the previously picked
                // slot in mSelectedTimeSlot.
                if (i != 0) {
                    mSelectedTimeSlot = timeList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Each language button sets the shared selection and restyles all three buttons, so only
        // one looks selected.
        mHindiLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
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
            public void onClick(View view) {
                // When the screen was opened from a notification, a main screen is started before
                // finishing; a missing "is_fresh_user" counts as false and leads to MainActivity.
                if (isFromNotification) {
                    Intent intent;
                    if (!Prefs.getBoolean("is_fresh_user", false)) {
                        intent = new Intent(getApplicationContext(), MainActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(), NewMainActivity.class);
                    }
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        findViewById(R.id.sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String firstName = mFirstNameEditText.getText().toString();
                String lastName = mLastNameEditText.getText().toString();
                String email = mEmailEditText.getText().toString();
                String phone = mPhoneNUmberEditText.getText().toString();
                // Checks run in order and stop at the first failure: required fields, then the
                // email format only when an email was typed, then the phone length. For example,
                // "9876543210" has 10 characters and passes, while "+919876543210" has 13 and
                // fails.
                if (firstName.isEmpty() || lastName.isEmpty() || phone.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Firstname, lastname and phone must not be empty", Toast.LENGTH_LONG).show();
                } else if (!email.isEmpty() && !isValid(email)) {
                    Toast.makeText(getApplicationContext(), "Please provide valid email", Toast.LENGTH_LONG).show();
                } else if (phone.length() != 10) {
                    Toast.makeText(getApplicationContext(), "Please provide valid phone number", Toast.LENGTH_LONG).show();
                } else {
                    ContactDetail contactDetail = new ContactDetail();
                    contactDetail.setFirstName(firstName);
                    contactDetail.setLastName(lastName);
                    if (email == null) {
                        contactDetail.setEmail("");
                    } else {
                        contactDetail.setEmail(email);
                    }
                    contactDetail.setPhoneNumber(phone);
                    // Language and time slot are checked after the object is built; returning here
                    // leaves the stored preference untouched.
                    if (mSelectedLanguage == null) {
                        Toast.makeText(getApplicationContext(), "Please select preferred language", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        contactDetail.setLanguage(mSelectedLanguage);
                    }
                    if (mSelectedTimeSlot.equals("Select")) {
                        Toast.makeText(getApplicationContext(), "Please select preferred time slot", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        contactDetail.setTimeSlot(mSelectedTimeSlot);
                    }
                    // Overwrites the whole saved record, which onCreate reads back on the next
                    // visit to prefill the form.
                    Prefs.putString("user_detail", new Gson().toJson(contactDetail));
                    Prefs.putBoolean("is_contact_info_filled", true);
                    FireBaseAnalyticsHandler.logEvent("request_submitted", "");
                }
            }
        });
    }

    /**
     * True when the uppercased first character is A to K; for example "anil" gives 'A'. An empty
     * string throws StringIndexOutOfBoundsException, and a digit or symbol gives false here and in
     * the two ranges below.
     */
    public static boolean isForBhawna(String firstLetter) {
        char chartAt = firstLetter.toUpperCase().charAt(0);
        if (chartAt >= 'A' && chartAt <= 'K') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Covers L to R, since the upper bound excludes 'S'; "Ravi" gives 'R' and returns true, while
     * "Sam" returns false.
     */
    public static boolean isForNeha(String firstLetter) {
        char chartAt = firstLetter.toUpperCase().charAt(0);
        if (chartAt >= 'L' && chartAt < 'S') {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Covers S to Z; together the three ranges split A to Z with no gap or overlap.
     */
    public static boolean isForSwetha(String firstLetter) {
        char chartAt = firstLetter.toUpperCase().charAt(0);
        if (chartAt >= 'S' && chartAt <= 'Z') {
            return true;
        } else {
            return false;
        }
    }

    public static boolean isValid(String email) {
        String regex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";
        Pattern pattern = Pattern.compile(regex);
        if (email == null) {
            return false;
        }
        return pattern.matcher(email).matches();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // Uses the same routing as the close button.
        super.onBackPressed();
        if (isFromNotification) {
            Intent intent;
            if (!Prefs.getBoolean("is_fresh_user", false)) {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            } else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            startActivity(intent);
            finish();
        } else {
            finish();
        }
    }
}
