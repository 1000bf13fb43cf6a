/*
 * Collects a user's name, email, phone, preferred language and time slot for a call-back request,
 * prefilling the form from a JSON ContactDetail stored under the "user_detail" preference.
 * onCreate binds the views, reads intent extras that decide where closing leads, and attaches
 * listeners. The submit listener checks input in a fixed order, stops at the first failure with a
 * toast, then writes the details back as JSON and sets "is_contact_info_filled". The language
 * buttons, the spinner and the prefill share mSelectedLanguage and mSelectedTimeSlot as the form's
 * selection state. A booking-confirmation dialog picks one of three consultant cards from the
 * first letter of the user's first name.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.CallRequestDetail;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import com.pixplicity.easyprefs.library.Prefs;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import javax.inject.Inject;

public class BookSlotForFreeTrial extends AppCompatActivity {

    private EditText mEmailEditText;
    private Button mEnglishLanguage;
    private EditText mFirstNameEditText;
    private Button mHindiLanguage;
    private EditText mLastNameEditText;
    private Button mOtherButton;
    private EditText mPhoneNUmberEditText;

    /**
     * Filled by BookSlotForFreeTrial_MembersInjector through direct assignment, so this field must
     * stay non-private.
     */
    @Inject
    public ProgressDialogHandler mProgressDialogHandler;

    private String mSelectedDayType;
    /**
     * Stays null until a language button is tapped or the stored detail holds "Hindi", "English"
     * or "Other"; submit rejects a null value.
     */
    private String mSelectedLanguage;
    private Button mWeekDayButton;
    private Button mWeekEndButton;
    /**
     * Defaults to "expert" when the launching intent has no "type" extra; the value "none"
     * suppresses the submission analytics event.
     */
    private String type;
    /**
     * Backs the spinner; index 0 is the "Select" placeholder added in onCreate.
     */
    private List<String> timeList=new ArrayList<>();
    /**
     * Holds the placeholder text until a real slot is picked, and submit compares against that
     * exact string.
     */
    private String mSelectedTimeSlot="Select";
    /**
     * Read from the "is_setup" extra; only the confirmation dialog's button uses it to choose
     * between opening a main screen and just finishing.
     */
    private boolean isSetup=false;
    /**
     * Replaced by the "screen" extra when present, otherwise it stays "Default".
     */
    private String screen="Default";
    /**
     * Read from the "is_from_notification" extra; when true, closing or going back also opens a
     * main screen instead of only finishing.
     */
    private boolean isFromNotification=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.book_slot_for_free_trial);
        MyExceptionHandler.applyException(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        FireBaseAnalyticsHandler.logEvent("request_form_screen","");

        mFirstNameEditText=(EditText)findViewById(R.id.first_name);
        mLastNameEditText=(EditText)findViewById(R.id.last_name);
        mEmailEditText=(EditText)findViewById(R.id.email);
        mPhoneNUmberEditText=(EditText)findViewById(R.id.phone);
        mHindiLanguage=(Button)findViewById(R.id.hindi);
        mEnglishLanguage=(Button)findViewById(R.id.english);
        mWeekDayButton=(Button)findViewById(R.id.weekday_btn);
        mWeekEndButton=(Button)findViewById(R.id.weekend_btn);
        mOtherButton=(Button)findViewById(R.id.other);
        TextView mTextView=(TextView)findViewById(R.id.preferred_time_slot);


        // An empty string is the default when nothing is stored, so the prefill block runs only
        // once JSON has been saved under this key.
        String contactInfo=Prefs.getString("user_detail","");
        if (!contactInfo.equals("")){
            ContactDetail contactDetail=new Gson().fromJson(contactInfo,ContactDetail.class);
            mFirstNameEditText.setText(contactDetail.getFirstName());
            mLastNameEditText.setText(contactDetail.getLastName());
            mEmailEditText.setText(contactDetail.getEmail());
            mPhoneNUmberEditText.setText(contactDetail.getPhoneNumber());

            String language=contactDetail.getLanguage();

            // A stored language other than the three known values leaves mSelectedLanguage null
            // and all three buttons in their layout state.
            if (language!=null) {
                // Each branch mirrors the matching button's click listener: the chosen button gets
                // the filled background and white text, and the other two revert to hollow with
                // black text.
                if (language.equals("Hindi")) {
                    mSelectedLanguage = "Hindi";
                    mHindiLanguage.setBackgroundResource(R.drawable.item_label_bg);
                    mHindiLanguage.setTextColor(Color.WHITE);
                    mEnglishLanguage.setTextColor(Color.BLACK);
                    mEnglishLanguage.setBackgroundResource(R.drawable.hollow_bg);
                    mOtherButton.setTextColor(Color.BLACK);
                    mOtherButton.setBackgroundResource(R.drawable.hollow_bg);
                }
                else if (language.equals("English")){
                    mSelectedLanguage="English";
                    mEnglishLanguage.setBackgroundResource(R.drawable.item_label_bg);
                    mEnglishLanguage.setTextColor(Color.WHITE);
                    mHindiLanguage.setTextColor(Color.BLACK);
                    mHindiLanguage.setBackgroundResource(R.drawable.hollow_bg);
                    mOtherButton.setTextColor(Color.BLACK);
                    mOtherButton.setBackgroundResource(R.drawable.hollow_bg);
                }
                else if (language.equals("Other")){
                    mSelectedLanguage="Other";
                    mOtherButton.setBackgroundResource(R.drawable.item_label_bg);
                    mOtherButton.setTextColor(Color.WHITE);
                    mEnglishLanguage.setTextColor(Color.BLACK);
                    mEnglishLanguage.setBackgroundResource(R.drawable.hollow_bg);
                    mHindiLanguage.setTextColor(Color.BLACK);
                    mHindiLanguage.setBackgroundResource(R.drawable.hollow_bg);
                }

            }
        }


        // Missing extras keep the field defaults: both booleans false, screen "Default", type
        // "expert".
        if (getIntent()!=null){
            isFromNotification=getIntent().getBooleanExtra("is_from_notification",false);
            isSetup=getIntent().getBooleanExtra("is_setup",false);
            String tscreen=getIntent().getStringExtra("screen");
            if (tscreen!=null){
                screen=tscreen;
            }
            type=getIntent().getStringExtra("type");
            if (type==null){
                type="expert";
            }
        }
        else {
            type="expert";
        }

        // Order matters because the listener maps the selected position straight into this list,
        // so position i shows timeList.get(i).
        timeList.add("Select");
        timeList.add("10:00 - 11:00 AM");
        timeList.add("11:00 - 12:00 PM");
        timeList.add("12:00 - 01:00 PM");
        timeList.add("01:00 - 02:00 PM");
        timeList.add("02:00 - 03:00 PM");
        timeList.add("03:00 - 04:00 PM");
        timeList.add("04:00 - 05:00 PM");
        timeList.add("05:00 - 06:00 PM");

        Spinner timeSlotSpinner=(Spinner)findViewById(R.id.time_spinner);

        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(BookSlotForFreeTrial.this,R.layout.dropdown_item_time,timeList);
        timeSlotSpinner.setAdapter(arrayAdapter);

        timeSlotSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The spinner reports position 0 when first laid out, and skipping it keeps the
                // placeholder; picking position 0 after a real slot leaves that earlier slot
                // stored.
                if (i!=0) {
                    mSelectedTimeSlot = timeList.get(i);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        mHindiLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mSelectedLanguage="Hindi";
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
                mSelectedLanguage="Other";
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
                mSelectedLanguage="English";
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
                // Reuses the incoming intent with all its extras and only retargets it, so the
                // next screen receives the same extras; this branch does not finish this activity.
                if (getIntent().getBooleanExtra("is_from_targetweight",false)){
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), PhyicalIntesityLevelActivity.class);
                    startActivity(intent);
                } else {
                    if (isFromNotification){
                        Intent intent;
                        // "is_fresh_user" picks the main screen: false or unset opens
                        // MainActivity, true opens NewMainActivity.
                        if (!Prefs.getBoolean("is_fresh_user",false)) {
                            intent = new Intent(getApplicationContext(), MainActivity.class);
                        }
                        else {
                            intent = new Intent(getApplicationContext(), NewMainActivity.class);
                        }
                        startActivity(intent);
                        finish();
                    }
                    else {
                        finish();
                    }
                }
            }
        });
        findViewById(R.id.sumbit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String firstname=mFirstNameEditText.getText().toString();
                String lastname=mLastNameEditText.getText().toString();
                String email=mEmailEditText.getText().toString();
                String phone=mPhoneNUmberEditText.getText().toString();

                // Checks run as required fields, then email format only if an email was typed,
                // then phone length, then language, then time slot; each failure shows a toast and
                // returns before anything is saved.
                if (!firstname.isEmpty() && !lastname.isEmpty() && !phone.isEmpty()){

                    if (!email.isEmpty()) {
                        if (!isValid(email)) {
                            Toast.makeText(getApplicationContext(), "Please provide valid email", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }

                    // Counts characters exactly, so a number with a prefix or spaces, such as "+91
                    // 9876543210" at 14 characters, is rejected.
                    if (phone.length()!=10){
                        Toast.makeText(getApplicationContext(), "Please provide valid phone number", Toast.LENGTH_LONG).show();
                        return;
                    }

                    ContactDetail contactDetail=new ContactDetail();

                    contactDetail.setFirstName(firstname);
                    contactDetail.setLastName(lastname);

                    if (email==null){
                        contactDetail.setEmail("");
                    }
                    else {
                        contactDetail.setEmail(email);
                    }

                    contactDetail.setPhoneNumber(phone);

                    if (mSelectedLanguage==null){
                        Toast.makeText(getApplicationContext(),"Please select preferred language",Toast.LENGTH_LONG).show();
                        return;
                    }

                    contactDetail.setLanguage(mSelectedLanguage);

                    if (mSelectedTimeSlot.equals("Select")){
                        Toast.makeText(getApplicationContext(),"Please select preferred time slot",Toast.LENGTH_LONG).show();
                        return;
                    }


                    contactDetail.setTimeSlot(mSelectedTimeSlot);

                    // Overwrites the JSON that onCreate reads for prefill, so the next visit shows
                    // these values.
                    String contactDetailJson=new Gson().toJson(contactDetail);
                    Prefs.putString("user_detail",contactDetailJson);
                    Prefs.putBoolean("is_contact_info_filled",true);

                    // Logged only after the save succeeds; a type of "none" skips the event.
                    if (!type.equals("none")){
                        FireBaseAnalyticsHandler.logEvent("request_submitted","");
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(),"Firstname, lastname and phone must not be empty",Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * The card shown is chosen by the three first-letter checks on the request's first name; for
     * letters A–Z exactly one matches, e.g. "pat" uppercases to 'P', which falls in L–R and
     * selects the second card. A name starting with any other character matches none and leaves
     * the layout's own card values.
     */
    private void raisePlanPurchasedDialog(CallRequestDetail callRequestDetail, boolean isSetUp){
        AlertDialog.Builder builder=new AlertDialog.Builder(BookSlotForFreeTrial.this);
        // Not cancelable, so back presses and outside taps cannot dismiss it; only the got_it
        // button does.
        builder.setCancelable(false);
        LayoutInflater layoutInflater=LayoutInflater.from(BookSlotForFreeTrial.this);
        View view=layoutInflater.inflate(R.layout.slot_booked,null);
        TextView textView=(TextView)view.findViewById(R.id.food_alert_desc);
        CircleImageView consultantImage=(CircleImageView) view.findViewById(R.id.consultant_image);
        TextView consultantName=(TextView) view.findViewById(R.id.consultant_name);
        TextView consultantNumber=(TextView) view.findViewById(R.id.consultant_number);
        TextView consultantAbout=(TextView) view.findViewById(R.id.consultant_users);

        RatingBar consultantRating=(RatingBar) view.findViewById(R.id.conultant_rating);



        String firstName=callRequestDetail.getFirstName();

        if (isForBhawna(firstName)){
            consultantImage.setImageResource(R.drawable.app_logo_new);
            consultantName.setText("Asha");
            consultantNumber.setText("5550100001");
            consultantAbout.setText("Counselled more than 1450 Users");
            consultantRating.setRating(4.7f);
        }

        if (isForNeha(firstName)){
            consultantImage.setImageResource(R.drawable.app_logo_new);
            consultantName.setText("Mira");
            consultantNumber.setText("5550100002");
            consultantAbout.setText("Counselled more than 1350 Users");
            consultantRating.setRating(4.6f);
        }

        if (isForSwetha(firstName)){
            consultantImage.setImageResource(R.drawable.app_logo_new);
            consultantName.setText("Tara");
            consultantNumber.setText("5550100003");
            consultantAbout.setText("Counselled more than 1150 Users");
            consultantRating.setRating(4.6f);
        }


        textView.setText("Hi "+callRequestDetail.getFirstName()+" "+callRequestDetail.getLastName()+" Your slot "+callRequestDetail.getTimeSlot()+" has been booked.\n\nOur Dietician or Health Expert will call you between slot time. Please do not miss appointment");


        builder.setView(view);

        AlertDialog alertDialog = builder.create();

        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();

                // Same routing as the close button, except that the main-screen branch depends on
                // isSetup rather than isFromNotification.
                if (getIntent().getBooleanExtra("is_from_targetweight",false)){

                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), PhyicalIntesityLevelActivity.class);
                    startActivity(intent);

                } else {
                    if (isSetup) {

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
        });

        alertDialog.show();

    }

    // Consultants are assigned by the first letter of the user's first name.
    public static boolean isForBhawna(String s) {
        // Requires a non-null, non-empty string, because charAt(0) on an empty string throws
        // StringIndexOutOfBoundsException. The ranges are A–K here, L–R in the next check (upper
        // bound exclusive at 'S') and S–Z in the last, so they never overlap.
        char c = s.toUpperCase().charAt(0);
        if (c>='A' && c<= 'K') {
            return true;
        }
        else
            return false;
    }

    public static boolean isForNeha(String s) {
        char c = s.toUpperCase().charAt(0);
        // The strict bound leaves 'S' to the next check.
        if (c>='L' && c<'S') {
            return true;
        }
        else
            return false;
    }

    public static boolean isForSwetha(String s) {
        char c = s.toUpperCase().charAt(0);
        if (c>='S' && c<= 'Z') {
            return true;
        }
        else
            return false;
    }

    public static boolean isValid(String email)
    {
        String emailRegex = "^[a-zA-Z0-9_+&*-]+(?:\\." +
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$";

        Pattern pat = Pattern.compile(emailRegex);
        // A null email returns false; compiling the pattern first does not touch the argument.
        if (email == null)
            return false;
        return pat.matcher(email).matches();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context so views inflated by this activity pass through ViewPump's
        // inflation interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onBackPressed() {
        // By default super.onBackPressed() finishes the activity; the notification branch then
        // also starts the main screen chosen by "is_fresh_user".
        super.onBackPressed();
        if (isFromNotification){
            Intent intent;
            if (!Prefs.getBoolean("is_fresh_user",false)) {
                intent = new Intent(getApplicationContext(), MainActivity.class);
            }
            else {
                intent = new Intent(getApplicationContext(), NewMainActivity.class);
            }
            startActivity(intent);
            finish();
        }
        else {
            finish();
        }

    }
}
