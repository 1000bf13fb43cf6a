/*
 * Shows the smart-plan purchase screen and takes payment for it through Razorpay Checkout.
 * onCreate preloads Checkout, builds the feature list and toolbar, and fetches prices from the
 * Firestore collection smart_plan_price; only when that query returns a document is mPricing set
 * and the pricing pager attached. startPayment reads mSelectedPlan and mPricing to build the
 * checkout options, so both must be set first, and Razorpay then reports back through
 * onPaymentSuccess or onPaymentError. On success the purchase is flagged in local prefs, a record
 * whose renew date depends on the same mSelectedPlan is added to the Firestore collection
 * purchased_data, and analytics and Crashlytics events are logged.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.BuyNowFeatureAdapter;
import com.jalrorex.healthydiet.fragments.PricingPagerAdapter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.model.pricing.Pricing;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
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

/**
 * Implements PaymentResultListener so that a Checkout opened with this activity delivers its
 * success or error callback here.
 */
public class BuySmartPlanActivity extends AppCompatActivity implements PaymentResultListener {
    private String TAG = "BUY NOW";

    private Toolbar mToolbar;
    private ViewPager mPager;
    private PagerAdapter pagerAdapter;
    /**
     * One of "Monthly", "Yearly", "Three Monthly" or "Six Monthly". It is never assigned in this
     * class, and both startPayment and updateIntoFirebaseDb call equals on it.
     */
    public String mSelectedPlan;
    /**
     * Holds the first document of smart_plan_price and stays null until the Firestore fetch
     * succeeds with at least one document.
     */
    public Pricing mPricing;
    private TextView mFestivalOffer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set before setContentView so that the inflated layout uses this theme.
        setTheme(R.style.AppThemeRed);
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.gray_300));

        // Called before the layout is built so that Checkout starts loading as early as possible.
        handleRazerPaySubscription();

        // Replaces the thread policy with one that permits every operation, so StrictMode applies
        // no penalties on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.buy_app_smart);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mFestivalOffer = (TextView) findViewById(R.id.festival_offer);

        RecyclerView rvFeatures = (RecyclerView) findViewById(R.id.buy_now_feature_recycler_view);
        String[] array = this.getResources().getStringArray(R.array.smart_buy_plan_array);
        List buyNowFeatureTitles = Arrays.asList(array);
        BuyNowFeatureAdapter featureAdapter = new BuyNowFeatureAdapter(buyNowFeatureTitles);
        featureAdapter.setFeatureClickListener(new BuyNowFeatureAdapter.FeatureClickListener() {
            @Override
            public void itemClicked(int position) {

            }
        });
        rvFeatures.setAdapter(featureAdapter);


        mPager = (ViewPager) findViewById(R.id.pager_pricing);
        // The margin is given in pixels and separates adjacent pricing pages.
        mPager.setPageMargin(40);
        mToolbar.setTitle(getResources().getString(R.string.become_pro_user));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The no-recurring-billing notice is shown only when AppLocaleHandler reports an Indian
        // user; otherwise the label keeps the visibility set in the layout.
        if (AppLocaleHandler.isIndian(getApplicationContext())) {
            TextView textView = findViewById(R.id.recurring_label);
            textView.setVisibility(View.VISIBLE);
            textView.setText("Don't Worry! No Recurring billing. You WILL NOT BE charged automatically when plan expired.");
        }

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        CollectionReference smartPrice = firestore.collection("smart_plan_price");
        smartPrice.get()
                .addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
                    @Override
                    public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                        // If the collection is empty, nothing changes: the banner keeps its layout
                        // text and the pager never gets an adapter. If there are several
                        // documents, only the first is used.
                        if (queryDocumentSnapshots.getDocuments().size() > 0) {
                            List<Pricing> pricings = queryDocumentSnapshots.toObjects(Pricing.class);
                            mPricing = pricings.get(0);
                            String message = mPricing.getMessage();
                            // A null or empty message hides the offer banner entirely instead of
                            // leaving it blank.
                            if (message != null && !message.equals("")) {
                                mFestivalOffer.setText(message);
                            } else {
                                mFestivalOffer.setVisibility(View.GONE);
                            }
                            // The adapter is created only here, after mPricing is assigned, so
                            // pricing pages cannot appear before prices exist.
                            pagerAdapter = new PricingPagerAdapter(getSupportFragmentManager());
                            mPager.setAdapter(pagerAdapter);
                            System.out.println("");
                        }

                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // The exception text goes into the "error" key, and a fixed
                        // RuntimeException is recorded so that every fetch failure is reported
                        // under the same message. The pager stays empty.
                        CustomKeysAndValues crashlyticsKeysAndValues = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(crashlyticsKeysAndValues);
                        crashlytics.recordException(new RuntimeException("SmartPlan Fetched Error"));
                        System.out.println("error");
                    }
                });

        // The toolbar's up arrow and the close button both just finish the activity.
        mToolbar.setNavigationOnClickListener(v -> {
            finish();
        });

        this.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        this.findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

    }

    private void handleRazerPaySubscription() {
        /*
          To ensure faster loading of the Checkout form,
          call this method as early as possible in your checkout flow.
         */
        Checkout.preload(getApplicationContext());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The amount and description come from mPricing according to mSelectedPlan. If mSelectedPlan
     * matches none of the four names, the options carry only name, flags and currency. A null
     * mSelectedPlan or mPricing throws inside the try block and ends up in the toast below.
     */
    public void startPayment(String planType) {
        /*
          Instantiate Checkout
         */
        Checkout checkout = new Checkout();

        /*
          Pass your payment options to the Razorpay Checkout as a JSONObject
         */
        try {
            JSONObject options = new JSONObject();
            options.put("name", "Ki2 Healthy Diet Services");
            options.put("send_sms_hash", true);
            options.put("allow_rotation", true);

            options.put("currency", "INR");
            // The four checks are independent ifs rather than else-ifs. Because the plan names
            // differ, at most one of them matches and puts the "amount" and "description" keys.
            if (mSelectedPlan.equals("Monthly")) {
                FireBaseAnalyticsHandler.logEvent("buy_now_smart_one_month_clicked","");
                options.put("amount", mPricing.getMonthly());//pass amount in currency subunits
                options.put("description","Monthly Subscription");
            }
            if (mSelectedPlan.equals("Yearly")) {
                FireBaseAnalyticsHandler.logEvent("buy_now_smart_year_month_clicked","");
                options.put("amount", mPricing.getYearly());
                options.put("description","Yearly Subscription");
            }
            if (mSelectedPlan.equals("Three Monthly")) {
                FireBaseAnalyticsHandler.logEvent("buy_now_smart_three_month_clicked","");
                options.put("amount", mPricing.getQuaterly());
                options.put("description","Three Monthly Subscription");
            }
            if (mSelectedPlan.equals("Six Monthly")) {
                FireBaseAnalyticsHandler.logEvent("buy_now_smart_six_month_clicked","");
                options.put("amount", mPricing.getHalf_yearly());
                options.put("description","Six Monthly Subscription");
            }

            JSONObject retryObject = new JSONObject();

            // Opens the payment form for this activity. The result arrives later and
            // asynchronously through onPaymentSuccess or onPaymentError.
            checkout.open(this, options);
        } catch (Exception e) {
            // A JSON or Checkout failure is shown to the user as a long toast with the exception
            // message, and the payment form is not opened.
            Toast.makeText(this,"Error in payment: " + e.getMessage(), Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        try {
            // The local purchased flag is set before the Firestore write, so it stays true even if
            // that write later fails.
            Prefs.setIsAppPurchased(getApplicationContext(), true);
            updateIntoFirebaseDb(razorpayPaymentID);
            // Reads the "ref" key through the easyprefs library's Prefs, not the app's own Prefs
            // class used above. If no ref is stored, no source event is logged.
            String ref = com.pixplicity.easyprefs.library.Prefs.getString("ref", null);
            if (ref != null) {
                if (ref.contains("organic")) {
                    FireBaseAnalyticsHandler.logEvent("smart_app_buyed_source", "organic");
                } else {
                    FireBaseAnalyticsHandler.logEvent("smart_app_buyed_source", "inorganic");
                }
            }
            FireBaseAnalyticsHandler.logEvent("subscription_purchased", "");
            FirebaseAnalytics.getInstance(getApplicationContext()).logEvent(FirebaseAnalytics.Event.PURCHASE, new Bundle());

            Toast.makeText(this, "Payment Successful: ", Toast.LENGTH_LONG).show();
            // Records a non-fatal exception tagged with a "query" key, so each successful purchase
            // also appears in Crashlytics.
            CustomKeysAndValues crashlyticsKeysAndValues = new CustomKeysAndValues.Builder().putString("error", "").putString("query", "Smart App Buyed").build();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKeys(crashlyticsKeysAndValues);
            crashlytics.recordException(new RuntimeException("SmartAppBuyed"));
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    private void updateIntoFirebaseDb(String razorpayPaymentID) {
        Date date = new Date();
        // The purchase date and renew date share the "dd MMM yyyy" pattern, which uses the
        // device's default locale.
        String purchasedDate = new SimpleDateFormat("dd MMM yyyy").format(date);
        // The device's ANDROID_ID is stored as "udid" so that the purchase record can be matched
        // to this device.
        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Calendar calendar = Calendar.getInstance();

        // Adds a fixed number of days per plan: 33, 368, 96 or 189. For example, a Three Monthly
        // purchase gets a renew date 96 days after today. An unrecognised plan adds nothing, so
        // the renew date equals the purchase date.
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
        Date renewDate = calendar.getTime();
        String renewDateText = new SimpleDateFormat("dd MMM yyyy").format(renewDate);

        FirebaseFirestore firestore = FirebaseFirestore.getInstance();
        Map<String, Object> user = new HashMap<>();
        user.put("payment_id", razorpayPaymentID);
        user.put("purchased_date", purchasedDate);
        user.put("udid", android_id);
        user.put("renew_date", renewDateText);
        user.put("purchase_plan", "smart");

        // add() creates a document with a Firestore-generated ID, so each successful payment adds
        // a new record rather than overwriting an earlier one.
        firestore.collection("purchased_data")
                .add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed write is reported to Crashlytics under a fixed message, with
                        // the error text in the "error" key. The purchase flag is left as it is.
                        CustomKeysAndValues crashlyticsKeysAndValues = new CustomKeysAndValues.Builder().putString("error", e.toString()).build();
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(crashlyticsKeysAndValues);
                        crashlytics.recordException(new RuntimeException("Purchase Update Failed"));
                        Log.w(TAG, "Error adding document", e);
                    }
                });
    }

    @Override
    public void onPaymentError(int code, String response) {
        try {
            // Records the error code and Razorpay's response text as custom keys. No message is
            // shown to the user and no prefs are changed.
            CustomKeysAndValues crashlyticsKeysAndValues = new CustomKeysAndValues.Builder().putString("error", response).putString("code", String.valueOf(code)).build();
            FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setCustomKeys(crashlyticsKeysAndValues);
            crashlytics.recordException(new RuntimeException("Data Update Failed"));
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Opens ProfileActivity and passes the source screen name and the given plan type as the
     * "screen" and "type" extras.
     */
    private void submitRequest(String planType) {
        Intent callRequest = new Intent(getApplicationContext(), ProfileActivity.class);
        callRequest.putExtra("screen", "BuyNowSmart");
        callRequest.putExtra("type", planType);
        startActivity(callRequest);
    }

}
