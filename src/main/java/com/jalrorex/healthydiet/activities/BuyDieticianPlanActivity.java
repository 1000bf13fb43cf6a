/*
 * Shows the paid dietitian-plan screen: a feature list, a how-we-work list, a pricing pager fed
 * from Firestore, and a Razorpay checkout. onCreate checks the stored install date to decide
 * whether the first-day offer applies. That choice picks which Firestore pricing collection is
 * read and whether a countdown to 23:59 runs. The first Pricing document becomes mPricing, which
 * startPayment combines with mSelectedPlan to set the checkout amount. Razorpay then calls
 * onPaymentSuccess or onPaymentError on this activity; success marks the app as purchased, stores
 * a purchase record with a computed renewal date, and shows a confirmation dialog.
 */
package com.jalrorex.healthydiet.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alexfu.countdownview.CountDownView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.BuyNowDietitianAdapter;
import com.jalrorex.healthydiet.adapters.HowWeWorkAdapter;
import com.jalrorex.healthydiet.fragments.PricingPagerAdapter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.CallRequestDetail;
import com.jalrorex.healthydiet.model.ContactDetail;
import com.jalrorex.healthydiet.model.pricing.Pricing;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BuyDieticianPlanActivity extends AppCompatActivity implements PaymentResultListener {
    /**
     * Pricing pager; it has no adapter until a pricing query succeeds with a non-null first
     * document.
     */
    private ViewPager mPager;
    private PagerAdapter pagerAdapter;
    /**
     * Plan label compared with "Monthly", "Yearly", "Three Monthly" and "Six Monthly" in
     * startPayment and updateIntoFirebaseDb. It is public and never assigned in this class, so it
     * must be set before either method runs, because both call equals on it.
     */
    public String mSelectedPlan;
    /**
     * First document of whichever pricing collection onCreate loaded; it stays null until that
     * query succeeds.
     */
    public Pricing mPricing;
    /**
     * Seven icons passed to BuyNowDietitianAdapter together with the
     * R.array.dietician_plan_array_buy_now strings.
     */
    private Integer drawableListFoodType[] = {
            R.drawable.social_care,
            R.drawable.week,
            R.drawable.report,
            R.drawable.phone_call,
            R.drawable.chat,
            R.drawable.chat,
            R.drawable.report
    };
    private String TAG = "BUY NOW";
    private TextView mFestivalOffer;
    /**
     * Starts as true, so with no stored install date the regular price collection is queried and
     * the countdown is neither started nor hidden.
     */
    private boolean mIsOfferExpired = true;
    private Toolbar mToolbar;
    /**
     * Taken from the launching intent near the end of onCreate; the close button and back press
     * read it to decide whether to open a main screen before finishing.
     */
    private boolean isFromNotification;
    private LinearLayout mRequestLayout;
    private TextView mOfferValidTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeRed);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        // Preloads Razorpay Checkout with the application context before the layout is built,
        // ahead of any startPayment call.
        handleRazerPaySubscription();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.buy_app_dietician);
        mOfferValidTextView = findViewById(R.id.offer_valid);
        mFestivalOffer = findViewById(R.id.festival_offer);
        mRequestLayout = findViewById(R.id.request_a_call_layout);
        mToolbar = findViewById(R.id.toolbar);
        // The install date is stored as "dd-MM-yyyy" text, so a plain string comparison with today
        // in the same format tells whether this is the install day.
        String installDate = Prefs.getString("install_date", null);
        CountDownView countDownView = findViewById(R.id.count_down);
        if (installDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Date currentDate = new Date();
            String date = sdf.format(currentDate);
            // Install day: the countdown targets 23:59:00 today. For example, at 21:30:00 the
            // duration is 2 h 29 min, which is 8,940,000 ms, less the current millisecond field
            // that Calendar keeps.
            if (date.equals(installDate)) {
                // First-day offer: count down to the end of the install day
                mIsOfferExpired = false;
                Calendar expectedCalendar = Calendar.getInstance();
                expectedCalendar.set(Calendar.HOUR_OF_DAY, 23);
                expectedCalendar.set(Calendar.MINUTE, 59);
                expectedCalendar.set(Calendar.SECOND, 0);
                Calendar currentCalendar = Calendar.getInstance();
                long toDate = expectedCalendar.getTimeInMillis();
                long fromDate = currentCalendar.getTimeInMillis();
                long duration = toDate - fromDate;
                System.out.println("duration "+duration);
                // In the last minute of the day the target is already past and the duration is
                // negative, so it is clamped to 0.
                countDownView.setStartDuration(Math.max(0, duration));
                countDownView.start();
            } else {
                // Any other day: the offer counts as expired and the whole countdown block is
                // hidden.
                mIsOfferExpired = true;
                findViewById(R.id.count_down_layout).setVisibility(View.GONE);
            }
        }


        RecyclerView buyNowRecyclerView = findViewById(R.id.buy_now_feature_recycler_view);
        // Feature strings come from a resource array, so their count and order are fixed by
        // resources, not by code.
        List<String> featureDieticianList = Arrays.asList(getResources().getStringArray(R.array.dietician_plan_array_buy_now));
        BuyNowDietitianAdapter buyDietitianAdapter = new BuyNowDietitianAdapter(featureDieticianList, drawableListFoodType);
        buyNowRecyclerView.setAdapter(buyDietitianAdapter);

        RecyclerView mHowWeWorkRecyclerView = findViewById(R.id.how_we_work_recyclerview);
        List<String> mHowWeWorkList = Arrays.asList(getResources().getStringArray(R.array.how_we_work));
        HowWeWorkAdapter mHowWeWorkAdapter = new HowWeWorkAdapter(mHowWeWorkList);
        mHowWeWorkRecyclerView.setAdapter(mHowWeWorkAdapter);

        mPager = findViewById(R.id.pager_pricing);
        // Leaves a 40-pixel gap between adjacent pricing pages.
        mPager.setPageMargin(40);
        mToolbar.setTitle(getResources().getString(R.string.become_pro_user));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        // setSupportActionBar must run before getSupportActionBar, otherwise the next line would
        // get no action bar to enable the up arrow on.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // For the Indian locale the recurring-billing label is hidden.
        if (AppLocaleHandler.isIndian(getApplicationContext())) {
            TextView textView = findViewById(R.id.recurring_label);
            textView.setVisibility(View.GONE);
            textView.setText("Don't Worry! No Recurring billing. You WILL NOT BE charged automatically when plan expired.");
        }
        mOfferValidTextView.setVisibility(View.GONE);
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        // The offer state picks the collection: expired reads "personlised_plan_price", and the
        // install day reads "pricing_first_day". Both branches handle the result the same way.
        if (mIsOfferExpired) {
            firebaseFirestore.collection("personlised_plan_price")
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            // An empty collection does nothing here: no adapter, no toast, and the
                            // screen stays open without prices.
                            int fSize = queryDocumentSnapshots.getDocuments().size();
                            if (fSize > 0) {
                                // Only the first converted document is used, in the order
                                // Firestore returns them.
                                List<Pricing> pricing = queryDocumentSnapshots.toObjects(Pricing.class);
                                mPricing = pricing.get(0);
                                if (mPricing != null) {
                                    String festivalCaption = mPricing.getMessage();
                                    // A null or empty message hides the festival banner; otherwise
                                    // the message is shown as the banner text.
                                    if (festivalCaption != null && !festivalCaption.equals("")) {
                                        mFestivalOffer.setText(festivalCaption);
                                        mFestivalOffer.setVisibility(View.VISIBLE);
                                    } else {
                                        mFestivalOffer.setVisibility(View.GONE);
                                    }
                                    // The pager gets its adapter only here, after mPricing has
                                    // been assigned.
                                    pagerAdapter = new PricingPagerAdapter(getSupportFragmentManager());
                                    mPager.setAdapter(pagerAdapter);
                                } else {
                                    // If the first document converts to null, the user is told to
                                    // check the connection and the screen closes.
                                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                                System.out.println("");
                            }

                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    // A failed query is recorded as a non-fatal Crashlytics report, with the
                    // exception text under the "error" key. The screen stays open with no pricing
                    // pages.
                    CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                            .putString("error", e.toString())
                            .build();
                    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                    firebaseCrashlytics.setCustomKeys(keysAndValues);
                    firebaseCrashlytics.recordException(new RuntimeException("PlPlan Plan Error"));
                    System.out.println("error");
                }
            });
        } else {
            // Mirrors the expired branch. It differs only in the collection name, the toast text
            // and the Crashlytics exception message.
            firebaseFirestore.collection("pricing_first_day")
                    .get()
                    .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            int fSize = queryDocumentSnapshots.getDocuments().size();
                            if (fSize > 0) {
                                List<Pricing> pricing = queryDocumentSnapshots.toObjects(Pricing.class);
                                mPricing = pricing.get(0);
                                if (mPricing != null) {
                                    String festivalCaption = mPricing.getMessage();
                                    if (festivalCaption != null && !festivalCaption.equals("")) {
                                        mFestivalOffer.setText(festivalCaption);
                                        mFestivalOffer.setVisibility(View.VISIBLE);
                                    } else {
                                        mFestivalOffer.setVisibility(View.GONE);
                                    }
                                    pagerAdapter = new PricingPagerAdapter(getSupportFragmentManager());
                                    mPager.setAdapter(pagerAdapter);
                                    System.out.println("");
                                } else {
                                    Toast.makeText(getApplicationContext(), "Check your internet connection", Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            }
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                            .putString("error", e.toString())
                            .build();
                    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                    firebaseCrashlytics.setCustomKeys(keysAndValues);
                    firebaseCrashlytics.recordException(new RuntimeException("PlPlan ExpiredP Error"));
                    System.out.println("error");
                }
            });
        }
        // Opens the external about page in whatever app handles ACTION_VIEW for the link.
        findViewById(R.id.know_more_about_us).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://acme-nutrition.example/"));
                startActivity(browserIntent);
            }
        });
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // When opened from a notification, this reopens a main screen before closing. An
        // "is_fresh_user" value of false, which is also the default, opens MainActivity; true
        // opens NewMainActivity.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isFromNotification) {
                    boolean isFreshUser = Prefs.getBoolean("is_fresh_user", false);
                    Intent intent = null;
                    if (!isFreshUser) {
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
        // Sends the user to ProfileActivity with request type "diet".
        findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });
        // A "request_btn" extra equal to the string "true" shows the request-a-call layout; a
        // missing extra leaves it unchanged.
        if (getIntent() != null) {
            isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);
            String isFromRequestButton = getIntent().getStringExtra("request_btn");
            if (isFromRequestButton != null) {
                if (isFromRequestButton.equals("true")) {
                    mRequestLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        mRequestLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Called at the start of onCreate, so Checkout resources are loading before the user picks a
     * plan.
     */
    private void handleRazerPaySubscription() {
        Context context = getApplicationContext();
        Checkout.preload(context);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Builds the Razorpay options from mSelectedPlan and mPricing and opens checkout; the result
     * arrives later through onPaymentSuccess or onPaymentError. Any exception, including a JSON
     * error or a null mPricing or mSelectedPlan, is caught and shown in a toast, and no checkout
     * opens.
     */
    public void startPayment(String selectedPlan) {
        final Activity activity = this;
        final Checkout co = new Checkout();
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Acme Nutrition Co");
            options.put("send_sms_hash", true);
            options.put("allow_rotation", true);
            options.put("theme.color", "#00C853");
            // Currency is fixed to INR, so each Pricing getter below is sent as the amount in that
            // currency without conversion.
            options.put("currency", "INR");
            // The four checks are independent but the labels differ, so at most one matches. Each
            // match logs its own analytics event before setting the amount and description; an
            // unknown label leaves both unset.
            if (mSelectedPlan.equals("Monthly")) {
                FireBaseAnalyticsHandler.logEvent("buy_now_pp_one_month_clicked", "");
                options.put("amount", mPricing.getMonthly());
                options.put("description", "Monthly Subscription");
            }
            if (mSelectedPlan.equals("Yearly")) {
                FireBaseAnalyticsHandler.logEvent("buy_now_pp_year_clicked", "");

                options.put("amount", mPricing.getYearly());
                options.put("description", "Yearly Subscription");
            }
            if (mSelectedPlan.equals("Three Monthly")) {
                FireBaseAnalyticsHandler.logEvent("buy_now_pp_three_month_clicked", "");

                options.put("amount", mPricing.getQuaterly());
                options.put("description", "Three Monthly Subscription");
            }
            if (mSelectedPlan.equals("Six Monthly")) {
                FireBaseAnalyticsHandler.logEvent("buy_now_pp_six_month_clicked", "");

                options.put("amount", mPricing.getHalf_yearly());
                options.put("description", "Six Monthly Subscription");
            }
            JSONObject prefillJSON = new JSONObject();
            // Opens checkout with this activity as host; Razorpay calls back into this class
            // because it implements PaymentResultListener.
            co.open(activity, options);

        } catch (Exception e) {
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            FireBaseAnalyticsHandler.logEvent("payment_success", "");
            FireBaseAnalyticsHandler.logEvent("subscription_purchased", "");
            Bundle bundle = new Bundle();
            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getApplicationContext());
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
            // Uses the app's own Prefs class, written out in full because the imported Prefs is
            // the easyprefs library.
            com.jalrorex.healthydiet.prefs.Prefs.setIsAppPurchased(getApplicationContext(), true);
            com.jalrorex.healthydiet.prefs.Prefs.setIsDietAppPurchased(getApplicationContext(), true);
            updateIntoFirebaseDb(razorpayPaymentID);
            raisePlanPurchasedDialog();
            // The install referrer stored under "ref" gives the purchase source: text containing
            // "organic" counts as organic and anything else as inorganic. A missing value logs
            // nothing.
            String purchaseRef = Prefs.getString("ref", null);
            if (purchaseRef != null) {
                if (purchaseRef.contains("organic")) {
                    FireBaseAnalyticsHandler.logEvent("app_buyed_source", "organic");
                } else {
                    FireBaseAnalyticsHandler.logEvent("app_buyed_source", "inorganic");
                }
            }
            // Records a named non-fatal report so purchases show up in Crashlytics, with an empty
            // "error" key and a "query" key identifying the event.
            CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder().putString("error", "").putString("query", "Dietician App Buyed").build();
            FirebaseCrashlytics.getInstance().setCustomKeys(keysAndValues);
            FirebaseCrashlytics.getInstance().recordException(new RuntimeException("DieticianAppBuyed"));
            Toast.makeText(this, "Payment Successful: ", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    private void updateIntoFirebaseDb(String razorpayPaymentId) {
        // Both dates are stored as "dd MMM yyyy" strings formatted in the device's default locale
        // and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
        Date currentDate = new Date();
        final String purchasedDate = sdf.format(currentDate);
        // The device's ANDROID_ID is stored with the payment so the record can be matched to a
        // device.
        String udid = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Calendar calendar = Calendar.getInstance();
        // The renewal date is today plus a fixed number of days per plan: 33 for Monthly, 96 for
        // Three Monthly, 189 for Six Monthly and 368 for Yearly. Adding to DAY_OF_YEAR rolls over
        // into later months and years. An unmatched label leaves the renewal date equal to the
        // purchase date.
        if (mSelectedPlan.equals("Monthly")) {
            calendar.add(Calendar.DAY_OF_YEAR, 33);
        }
        if (mSelectedPlan.equals("Yearly")) {
            calendar.add(Calendar.DAY_OF_YEAR, 368);
        }
        if (mSelectedPlan.equals("Three Monthly")) {
            calendar.add(Calendar.DAY_OF_YEAR, 96);
        }
        if (mSelectedPlan.equals("Six Monthly")) {
            calendar.add(Calendar.DAY_OF_YEAR, 189);
        }
        Date reniewDate = calendar.getTime();
        sdf = new SimpleDateFormat("dd MMM yyyy");
        final String renewDate = sdf.format(reniewDate);
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        Map<String, Object> paymentDet = new HashMap<>();
        paymentDet.put("payment_id", razorpayPaymentId);
        paymentDet.put("purchased_date", purchasedDate);
        paymentDet.put("udid", udid);
        paymentDet.put("renew_date", renewDate);
        // Adds a document with a generated ID, so repeated calls create separate records. A
        // failure is only recorded to Crashlytics and logged: there is no retry and no message to
        // the user.
        firebaseFirestore.collection("purchased_data_dietician").
                add(paymentDet)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                        .putString("error", e.toString())
                        .build();
                FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                firebaseCrashlytics.setCustomKeys(keysAndValues);
                firebaseCrashlytics.recordException(new RuntimeException("Data Update Failed"));
                Log.w(TAG, "Error adding document", e);
            }
        });


    }

    /**
     * Called by Razorpay when a payment fails; reports the failure to Crashlytics.
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        // The response and the numeric code are set as custom keys before the non-fatal is
        // recorded, so they are attached to that report. The user sees no message and the screen
        // stays open.
        try {
            CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                    .putString("error", response)
                    .putString("code", String.valueOf(code))
                    .build();
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.setCustomKeys(keysAndValues);
            firebaseCrashlytics.recordException(new RuntimeException("Data Update Failed"));

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Hands the request type to ProfileActivity and tags the source screen as
     * "BuyNowPersonalised".
     */
    private void submitRequest(String request_type) {
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        intent.putExtra("type", request_type);
        intent.putExtra("screen", "BuyNowPersonalised");
        startActivity(intent);
    }

    /**
     * With no saved "user_detail" JSON, the user is sent to ProfileActivity to enter details,
     * always with type "diet". Otherwise the saved ContactDetail is parsed with Gson and its
     * fields are copied into a CallRequestDetail stamped with the current date and time. That
     * detail is stored under "request_detail" in "call_request_after_paid_user".
     */
    private void dataRequestAfterPaid(String request_type) {
        String userDetail = Prefs.getString("user_detail", "");
        if (userDetail.equals("")) {
            Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
            intent.putExtra("type", "diet");
            intent.putExtra("screen", "BuyNowPersonalised");
            startActivity(intent);

        } else {
            Gson gson = new Gson();
            ContactDetail contactInfoDetail = gson.fromJson(userDetail, ContactDetail.class);
            FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
            CallRequestDetail callRequestDetail = new CallRequestDetail();
            callRequestDetail.setFirstName(contactInfoDetail.getFirstName());
            callRequestDetail.setLastName(contactInfoDetail.getLastName());
            callRequestDetail.setEmail(contactInfoDetail.getEmail());
            callRequestDetail.setPhoneNumber(contactInfoDetail.getPhoneNumber());
            callRequestDetail.setTimeSlot(contactInfoDetail.getTimeSlot());
            String mDate = new SimpleDateFormat("dd MM yyy").format(new Date());
            String mTime = new SimpleDateFormat("HH:mm a").format(new Date());
            callRequestDetail.setRequestDate(mDate);
            callRequestDetail.setRequestTime(mTime);
            Map<String, Object> callRequest = new HashMap<>();
            callRequest.put("request_detail", callRequestDetail);
            // This flag is set right away, whatever the outcome of the write below.
            Prefs.putBoolean("is_contact_info_filled", true);
            firebaseFirestore.collection("call_request_after_paid_user")
                    .add(callRequest)
                    .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                        @Override
                        public void onSuccess(DocumentReference documentReference) {
                            // The thank-you toast appears only after Firestore confirms the write;
                            // a failure is reported to Crashlytics without any user-facing
                            // message.
                            Toast.makeText(getApplicationContext(), "Thanks for purchasing, Our Dietician will reach to for further detail", Toast.LENGTH_LONG).show();
                        }
                    }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    CustomKeysAndValues keysAndValues = new CustomKeysAndValues.Builder()
                            .putString("error", e.toString())
                            .build();
                    FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
                    firebaseCrashlytics.setCustomKeys(keysAndValues);
                    firebaseCrashlytics.recordException(new RuntimeException("CallRequest Failed"));
                }
            });
        }
    }

    private void raisePlanPurchasedDialog() {
        // The dialog is built from the plan_purchased layout inflated with no parent. The dialog
        // reference is final so the "got it" button's listener can dismiss it.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        View dialogView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.plan_purchased, null);
        alertDialog.setView(dialogView);
        final AlertDialog dialog = alertDialog.create();
        dialogView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromNotification) {
            Intent intent = null;
            boolean isFreshUser = Prefs.getBoolean("is_fresh_user", false);
            if (!isFreshUser) {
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
