/*
 * Collects a user's contact details, checks them and saves them before moving on to the weight
 * goal screen. onCreate pre-fills the form from the JSON kept in Prefs under user_detail, reads
 * the launch extras, builds the time-slot spinner and wires three mutually exclusive language
 * buttons that share mSelectedLanguage. The submit handler validates the four text fields in
 * order: all filled, email format through isValid, then phone length. It then writes a fresh
 * ContactDetail back to the same Prefs key plus a filled flag, hands the launching Intent to
 * WeightGoalActivity and closes itself.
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
import com.jalrorex.healthydiet.model.CallRequestDetail;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class SignUpActivity extends AppCompatActivity {

    /**
     * Must stay non-private because SignUpActivity_MembersInjector assigns it directly.
     */
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;
    private String mSelectedDayType;
    private EditText mFirstNameEditText;
    private EditText mLastNameEditText;
    private EditText mEmailEditText;
    private EditText mPhoneNUmberEditText;
    private Button mHindiLanguage;
    private Button mEnglishLanguage;
    private Button mWeekDayButton;
    private Button mWeekEndButton;
    private Button mOtherButton;
    /**
     * Holds "Hindi", "English" or "Other". It stays null until a saved language matches or a
     * button is tapped, and in that case null is what gets saved on submit.
     */
    private String mSelectedLanguage;
    /**
     * Spinner entries, filled once in onCreate; index 0 is the "Select" placeholder.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Starts at the placeholder and changes only when a real slot, at an index above 0, is chosen.
     */
    private String mSelectedTimeSlot = "Select";
    private boolean isSetup = false;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.signup_activity);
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
        TextView mPreferredTimeSlotTextView = findViewById(R.id.preferred_time_slot);
        // The empty-string default means nothing has been saved yet, which skips the whole
        // pre-fill block below.
        String userDetailString = Prefs.getString("user_detail", "");
        if (!userDetailString.equals("")) {
            Gson gson = new Gson();
            // Gson maps the stored JSON back to a ContactDetail; a malformed string would throw
            // here, inside onCreate.
            ContactDetail contactDetail = gson.fromJson(userDetailString, ContactDetail.class);
            mFirstNameEditText.setText(contactDetail.getFirstName());
            mLastNameEditText.setText(contactDetail.getLastName());
            mEmailEditText.setText(contactDetail.getEmail());
            mPhoneNUmberEditText.setText(contactDetail.getPhoneNumber());
            String lang = contactDetail.getLanguage();
            // Re-applies the same highlight the buttons give on a tap: the chosen button gets
            // item_label_bg with white text, and the other two get hollow_bg with black text. An
            // unmatched value such as "French" leaves all three buttons as the layout draws them
            // and leaves mSelectedLanguage null.
            if (lang != null) {
                if (lang.equals("Hindi")) {
                    mSelectedLanguage = "Hindi";
                    mHindiLanguage.setBackgroundResource(R.drawable.item_label_bg);
                    mHindiLanguage.setTextColor(Color.WHITE);
                    mEnglishLanguage.setTextColor(Color.BLACK);
                    mEnglishLanguage.setBackgroundResource(R.drawable.hollow_bg);
                    mOtherButton.setTextColor(Color.BLACK);
                    mOtherButton.setBackgroundResource(R.drawable.hollow_bg);
                } else if (lang.equals("English")) {
                    mSelectedLanguage = "English";
                    mEnglishLanguage.setBackgroundResource(R.drawable.item_label_bg);
                    mEnglishLanguage.setTextColor(Color.WHITE);
                    mHindiLanguage.setTextColor(Color.BLACK);
                    mHindiLanguage.setBackgroundResource(R.drawable.hollow_bg);
                    mOtherButton.setTextColor(Color.BLACK);
                    mOtherButton.setBackgroundResource(R.drawable.hollow_bg);
                } else if (lang.equals("Other")) {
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
        // Without a type extra, or without an Intent, the screen treats the request as "expert".
        if (getIntent() != null) {
            isSetup = getIntent().getBooleanExtra("is_setup", false);
            type = getIntent().getStringExtra("type");
            if (type == null) {
                type = "expert";
            }
        } else {
            type = "expert";
        }
        // Spinner positions map one to one onto these indexes, so inserting a slot shifts every
        // position after it.
        timeList.add("Select");
        timeList.add("10:00 - 11:00 AM");
        timeList.add("11:00 - 12:00 PM");
        timeList.add("12:00 - 01:00 PM");
        timeList.add("01:00 - 02:00 PM");
        timeList.add("02:00 - 03:00 PM");
        timeList.add("03:00 - 04:00 PM");
        timeList.add("04:00 - 05:00 PM");
        timeList.add("05:00 - 06:00 PM");
        Spinner timeSlot = findViewById(R.id.time_spinner);
        // Each string is shown as a row of the dropdown_item_time layout.
        ArrayAdapter arrayAdapter = new ArrayAdapter(SignUpActivity.this, R.layout.dropdown_item_time, timeList);
        timeSlot.setAdapter(arrayAdapter);
        timeSlot.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder and is ignored, so choosing it after a real slot
                // keeps the earlier value. For example, picking position 2 stores "11:00 - 12:00
                // PM", and going back to 0 leaves that string in place.
                if (position != 0) {
                    mSelectedTimeSlot = timeList.get(position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Each language button sets the shared selection and restyles all three, so exactly one
        // looks selected after any tap.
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
        // Closing drops any edits; nothing is written to Prefs on this path.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Text is taken as typed and untrimmed, so a field holding only spaces counts as
                // filled.
                String firstName = mFirstNameEditText.getText().toString();
                String lastName = mLastNameEditText.getText().toString();
                String email = mEmailEditText.getText().toString();
                String phoneNumber = mPhoneNUmberEditText.getText().toString();
                // The checks run in this order and stop at the first failure, so each tap shows at
                // most one toast.
                if (firstName.isEmpty() || lastName.isEmpty() || email.isEmpty() || phoneNumber.isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Please fill details", Toast.LENGTH_LONG).show();
                } else if (!isValid(email)) {
                    Toast.makeText(getApplicationContext(), "Please provide valid email", Toast.LENGTH_LONG).show();
                } else if (phoneNumber.length() != 10) {
                    Toast.makeText(getApplicationContext(), "Please provide valid phone number", Toast.LENGTH_LONG).show();
                } else {
                    // Only these four fields and the selected language are set before the JSON
                    // replaces whatever was stored under "user_detail".
                    ContactDetail contactDetail = new ContactDetail();
                    contactDetail.setFirstName(firstName);
                    contactDetail.setLastName(lastName);
                    contactDetail.setEmail(email);
                    contactDetail.setPhoneNumber(phoneNumber);
                    // This is null when no language was chosen or restored, and Gson by default
                    // leaves null fields out of the JSON.
                    contactDetail.setLanguage(mSelectedLanguage);
                    Prefs.putString("user_detail", new Gson().toJson(contactDetail));
                    // The flag is written only on a successful submission, never on close.
                    Prefs.putBoolean("is_contact_info_filled", true);
                    // Forward the original extras on to the weight goal screen
                    final Intent intent = getIntent();
                    // Changing the target on the same Intent object keeps its action and flags as
                    // well as its extras, whereas a new Intent would lose is_setup and type.
                    intent.setClass(SignUpActivity.this.getApplicationContext(), WeightGoalActivity.class);
                    startActivity(intent);
                    // Finishing here removes the form from the back stack, so Back from the weight
                    // goal screen does not return to it.
                    finish();
                }
            }
        });
    }

    private void raisePlanPurchasedDialog(CallRequestDetail callRequestDetail, boolean isSetUp) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(SignUpActivity.this);
        alertDialog.setCancelable(false);
        View itemView = LayoutInflater.from(getApplicationContext())
                .inflate(R.layout.slot_booked, null);
        ((TextView) itemView.findViewById(R.id.food_alert_desc)).setText("Hi " + callRequestDetail.getFirstName() + " " + callRequestDetail.getLastName() + " Your slot " +
                callRequestDetail.getTimeSlot() + " has been booked.\n\n Our Dietician or Health Expert will call you between slot time. Please do not miss appointment");
        alertDialog.setView(itemView);
        final AlertDialog alertDialogShow = alertDialog.create();
        itemView.findViewById(R.id.got_it).setOnClickListener(v -> {
            alertDialogShow.dismiss();
            if (isSetup) {
                finish();
            } else {
                finish();
            }
        });
        alertDialogShow.show();

    }

    public static boolean isValid(String email) {
        String EMAIL_PATTERN = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        Pattern pat = Pattern.compile(EMAIL_PATTERN);
        if (email == null)
            return false;
        return pat.matcher(email).matches();
    }

    /**
     * Wrapping the base context lets ViewPump interceptors act on every view this activity
     * inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
