/*
 * Collects and saves the user's contact details (first and last name, email, ten-character phone
 * number and a preferred language of Hindi, English or Other). If JSON is already stored under
 * "user_detail", the form is prefilled from it. onCreate binds the views, restores saved values,
 * reads the launch extras, fills the time-slot dropdown and wires the button listeners. The submit
 * listener validates in a fixed order, and only when every check passes does it write the details
 * back as JSON, set an "is_contact_info_filled" flag and close. The restore step and the language
 * buttons share mSelectedLanguage, which submit requires to be non-null.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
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
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class ProfileForBeforeBuyActivity extends AppCompatActivity {

    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mEmailEditText;
    private EditText mPhoneNUmberEditText;
    /**
     * Dropdown entries; index 0 is the "Select" placeholder, so real slots start at index 1.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Starts at the placeholder text and changes only when a non-placeholder row is picked.
     */
    private String mSelectedTimeSlot = "Select";
    private String mSelectedDayType;
    /**
     * Null until a language is restored from saved details or a language button is tapped; submit
     * refuses to save while it is null.
     */
    private String mSelectedLanguage;
    /**
     * Taken from the "is_setup" extra, false when the extra is absent.
     */
    private boolean isSetup = false;
    /**
     * Taken from the "type" extra, falling back to "expert" when the extra or the intent is
     * missing.
     */
    private String type;
    private Button mWeekDayButton;
    private Button mWeekEndButton;
    private Button mHindiLanguage;
    private Button mEnglishLanguage;
    private Button mOtherButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_activity);

        MyExceptionHandler.applyException(this);

        mFirstNameEditText = (EditText) findViewById(R.id.first_name);
        mLastNameEditText = (EditText) findViewById(R.id.last_name);
        mEmailEditText = (EditText) findViewById(R.id.email);
        mPhoneNUmberEditText = (EditText) findViewById(R.id.phone);
        mHindiLanguage = (Button) findViewById(R.id.hindi);
        mEnglishLanguage = (Button) findViewById(R.id.english);
        mWeekDayButton = (Button) findViewById(R.id.weekday_btn);
        mWeekEndButton = (Button) findViewById(R.id.weekend_btn);
        mOtherButton = (Button) findViewById(R.id.other);
        TextView textView = (TextView) findViewById(R.id.preferred_time_slot);

        // Empty string is the default, so a missing key skips the whole restore block.
        String userDetail = Prefs.getString("user_detail", "");
        if(!userDetail.equals("")) {
            Gson gson = new Gson();
            // Gson maps the stored JSON back onto ContactDetail, the same format the submit
            // handler writes with toJson.
            final ContactDetail contactDetail = gson.fromJson(userDetail, ContactDetail.class);
            mFirstNameEditText.setText(contactDetail.getFirstName());
            mLastNameEditText.setText(contactDetail.getLastName());
            mEmailEditText.setText(contactDetail.getEmail());
            mPhoneNUmberEditText.setText(contactDetail.getPhoneNumber());
            String language = contactDetail.getLanguage();
            // Only these three exact, case-sensitive values are recognised; any other stored
            // string leaves mSelectedLanguage null and the buttons in their layout styling.
            if (language != null) {
                // The chosen button gets the filled background and white text while the other two
                // go back to the hollow background and black text; the click listeners below
                // repeat this styling, so a restored choice and a tapped one look the same.
                if(language.equals("Hindi")) {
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

        // Both branches leave type non-null: it is "expert" unless the caller passed a "type"
        // extra.
        if(getIntent() != null) {
            isSetup = getIntent().getBooleanExtra("is_setup", false);
            type = getIntent().getStringExtra("type");
            if(type == null) {
                type = "expert";
            }
        }  else {
            type = "expert";
        }

        timeList.add("Select");
        timeList.add("09:00 - 10:00 AM");
        timeList.add("10:00 - 11:00 AM");
        timeList.add("11:00 - 12:00 PM");
        timeList.add("12:00 - 01:00 PM");
        timeList.add("01:00 - 02:00 PM");
        timeList.add("02:00 - 03:00 PM");
        timeList.add("03:00 - 04:00 PM");
        timeList.add("04:00 - 05:00 PM");
        timeList.add("05:00 - 06:00 PM");
        timeList.add("06:00 - 07:00 PM");
        timeList.add("After 7 PM");

        Spinner timeSpinner = (Spinner) findViewById(R.id.time_spinner);
        ArrayAdapter<String> timeAdapter = new ArrayAdapter<String>(this,R.layout.dropdown_item_time,timeList);
        timeSpinner.setAdapter(timeAdapter);
        timeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is "Select", so skipping it keeps the previous choice instead of
                // overwriting it with the placeholder; picking position 3, for example, stores
                // "11:00 - 12:00 PM".
                if(position != 0) {
                    mSelectedTimeSlot = timeList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // GONE hides both the dropdown and its label and frees their space in the layout.
        timeSpinner.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);

        // Each language button records its language and restyles all three so exactly one appears
        // selected.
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

        // Closing this way writes nothing to Prefs, so edits on the form are discarded.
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

                // Checks run in order: all four fields non-empty, then the email pattern, then
                // phone length, then language. The first failure shows a toast and stops without
                // saving. The emptiness test uses the raw text, so a field holding only spaces
                // passes.
                if(firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || phoneNumber.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please fill details", Toast.LENGTH_LONG).show();
                } else {
                    if(!isValid(email)) {
                        Toast.makeText(getApplicationContext(),"Please provide valid email",Toast.LENGTH_LONG).show();
                        return;
                    } else if(phoneNumber.length() != 10) {
                        Toast.makeText(getApplicationContext(),"Please provide valid phone number",Toast.LENGTH_LONG).show();
                        return;
                    }

                    ContactDetail contactDetail = new ContactDetail();
                    contactDetail.setFirstName(firstName);
                    contactDetail.setLastName(lastName);
                    contactDetail.setEmail(email);
                    contactDetail.setPhoneNumber(phoneNumber);

                    // This check comes after the object is built but before anything is written,
                    // so a missing language leaves the stored details untouched.
                    if(mSelectedLanguage == null) {
                        Toast.makeText(getApplicationContext(), "Please select preferred language", Toast.LENGTH_LONG).show();
                        return;
                    }
                    contactDetail.setLanguage(mSelectedLanguage);


                    Gson gson = new Gson();
                    // Overwrites any earlier details under the same key that onCreate reads on the
                    // next launch.
                    Prefs.putString("user_detail", gson.toJson(contactDetail));

                    // Set only after a successful save.
                    Prefs.putBoolean("is_contact_info_filled", true);
                    type.equals("none");
                    finish();
                }
            }
        });
    }

    public static boolean isValid(String email)
    {
        String EMAIL_STRING = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        Pattern pat = Pattern.compile(EMAIL_STRING);
        if (email == null)
            return false;
        return pat.matcher(email).matches();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
