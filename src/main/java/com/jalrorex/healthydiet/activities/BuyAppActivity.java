/*
 * Shows the subscription purchase screen and takes payment for one of four plans: monthly,
 * three-month, six-month and yearly. On creation it checks connectivity, starts one of two
 * region-specific purchase screens and finishes itself, then still builds its own layout and wires
 * a card to each plan. When AppLocaleHandler.isIndian holds, a card click opens Razorpay Checkout
 * with a fixed amount; otherwise it starts a Google Play Billing subscription flow using
 * SkuDetails that listOfItems stores after handleManagerAndUiReady queries them. The chosen plan
 * is kept in mSelectedPlan, which startPayment and the Razorpay callbacks read. A successful
 * payment marks the app purchased in Prefs and writes a purchase record with a computed renewal
 * date to Firestore, while errors go to Crashlytics.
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
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.billing.BillingManager;
import com.jalrorex.healthydiet.billing.BillingProvider;
import com.jalrorex.healthydiet.fragments.TransformationFragment;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.network.NetworkHelper;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Acts as its own BillingProvider, as the listener for subscription SKU details and as Razorpay's
 * PaymentResultListener, so billing and payment results all come back into the fields of this one
 * instance.
 */
public class BuyAppActivity extends AppCompatActivity  implements BillingProvider, BillingManager.SubsItemListListener, PaymentResultListener {
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    private ViewPager mPager;
    private PagerAdapter pagerAdapter;
    private Toolbar mToolbar;

    private Button mFirstButton;
    private Button mSecondButton;
    private Button mThirdButton;
    private BillingManager mBillingManager;
    private BillingProvider mBillingProvider;
    private List<String> skus;
    private TextView mMonthlyPriceTextView;
    private TextView mThreeMonthlyPriceTextView;
    private TextView mSixMonthlyPriceTextView;
    private TextView mYearlyPriceTextView;
    private TextView mOneMonthOlderPriceTextView;
    private TextView mThreeMonthOlderPriceTextView;
    private TextView mSixMonthOlderPriceTextView;
    private TextView mYearlyOlderPriceTextView;
    /**
     * Play Billing details for each plan. Each stays null until listOfItems matches its SKU id,
     * and while it is null the matching card re-runs the query instead of starting a purchase.
     */
    private SkuDetails mMonthlySkuDetail;
    private SkuDetails mThreeMonthlySkuDetail;
    private SkuDetails mSixMonthlySkuDetail;
    private SkuDetails mYearlySkuDetail;
    private DecimalFormat mDecimalFormat;
    /**
     * Label of the last clicked plan: "Monthly", "Three Monthly", "Six Monthly" or "Yearly".
     * startPayment and updateIntoFirebaseDb compare it by exact string, so a label matching none
     * of their branches gets no amount and no renewal offset.
     */
    private String mSelectedPlan;
    private String TAG = "BUY NOW";


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is applied before setContentView so the layout inflated below picks it up.
        setTheme(R.style.AppThemeRed);
        getWindow().setStatusBarColor(getResources().getColor(R.color.protien_color));
        mDecimalFormat=new DecimalFormat("#.##");
        handleRazerPaySubscription();
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // check for internet connection before call
        if (!NetworkHelper.isOnline(getApplicationContext())) {
            Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_LONG).show();
            // Returning here skips the redirect and all setup below, so the activity stays open
            // with no content view or listeners.
            return;
        }

        // Both branches start a region-specific purchase screen and call finish(). finish() only
        // schedules the close, so onCreate keeps running and still builds this screen's layout and
        // listeners below.
        if (AppLocaleHandler.isIndian(getApplicationContext())) {
            startActivity(new Intent(getApplicationContext(), BuyAppIndianScreen.class));
            this.finish();
        } else {
            startActivity(new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class));
            this.finish();
        }


        setContentView(R.layout.buy_app);
        mPager = (ViewPager) findViewById(R.id.pager);
        // The pager always holds six TransformationFragment pages, at positions 0 to 5.
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);

        mFirstButton = (Button) findViewById(R.id.one_month_subs);
        mSecondButton = (Button) findViewById(R.id.three_month_subs);
        mThirdButton = (Button) findViewById(R.id.six_month_subs);
        mMonthlyPriceTextView = (TextView) findViewById(R.id.monthly_price);
        mThreeMonthlyPriceTextView = (TextView) findViewById(R.id.three_monthly_price);
        mSixMonthlyPriceTextView = (TextView) findViewById(R.id.six_monthly_price);
        mYearlyPriceTextView = (TextView) findViewById(R.id.yearly_price);
        mOneMonthOlderPriceTextView = (TextView) findViewById(R.id.one_month_older_price);
        mThreeMonthOlderPriceTextView = (TextView) findViewById(R.id.three_month_older_price);
        mSixMonthOlderPriceTextView = (TextView) findViewById(R.id.six_month_older_price);
        mYearlyOlderPriceTextView = (TextView) findViewById(R.id.one_year_older_price);


        mToolbar.setTitle(getResources().getString(R.string.become_pro_user));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Later code reaches the BillingManager through this interface reference; it resolves to
        // the same mBillingManager field through getBillingManager.
        mBillingProvider = this;


        // Evaluated once. The click handlers capture this value, so each card stays on either
        // Razorpay or Play Billing for the life of the screen.
        boolean isIndian = AppLocaleHandler.isIndian(getApplicationContext());

        if(isIndian) {
            TextView recurring_label = (TextView) findViewById(R.id.recurring_label);
            recurring_label.setText("No Recurring billing. You will not be charged automatically when plan expired.");
        }
        // Must exist before handleManagerAndUiReady runs, since that method reads it through
        // getBillingManager and would otherwise get null.
        mBillingManager = new BillingManager(BuyAppActivity.this);

        if (NetworkHelper.isOnline(getApplicationContext())) {
            handleManagerAndUiReady();
        } else {
            Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_LONG).show();
        }

        View yearProPlanCardView = findViewById(R.id.yearly_cardview);
        // Yearly card. Indian users pay through Razorpay with a fixed plan id; others start a Play
        // Billing subscription once mYearlySkuDetail is loaded. The SKU id passed to
        // startPurchaseFlow must be the same string listOfItems matched for that detail.
        yearProPlanCardView.setOnClickListener(view -> {
            FireBaseAnalyticsHandler.logEvent("buy_now_smart_year_month_clicked","");
            // Set before startPayment, which picks the amount from it, and kept for the payment
            // callbacks, which compute the renewal date from it.
            mSelectedPlan = "Yearly";
            if(isIndian) {
                startPayment("sub_JRWaZMrp8lLj5t");
            }  else if (mYearlySkuDetail != null) {
                mBillingProvider.getBillingManager()
                        .startPurchaseFlow("healthy_diet_yearly_susbcription",
                                BillingClient.SkuType.SUBS, mYearlySkuDetail);
            } else {
                // as item has not been set correctly retry
                if (NetworkHelper.isOnline(getApplicationContext())) {
                    // check for internet connection
                    handleManagerAndUiReady();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_LONG).show();
                }
            }
        });

        View monthlyCardView = findViewById(R.id.monthly_card_view);
        // One-month card, following the same three-way choice as the yearly card.
        monthlyCardView.setOnClickListener(view -> {
            FireBaseAnalyticsHandler.logEvent("buy_now_smart_one_month_clicked","");
            mSelectedPlan = "Monthly";
            if(isIndian) {
                startPayment("sub_JRWpgG3N9752Zc");
            }
            else if (mMonthlySkuDetail != null) {
                mBillingProvider.getBillingManager()
                        .startPurchaseFlow("healthy_diet_monthly_susbription",
                                BillingClient.SkuType.SUBS, mMonthlySkuDetail);
            } else {
                // as item has not been set correctly retry
                if (NetworkHelper.isOnline(getApplicationContext())) {
                    // check for internet connection
                    handleManagerAndUiReady();
                } else {
                    Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_LONG).show();
                }
            }
        });


        View threeMonthlyCardView = findViewById(R.id.three_monthly_cardview);
        // Three-month card, following the same three-way choice as the yearly card.
        threeMonthlyCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("buy_now_smart_three_month_clicked","");
                mSelectedPlan = "Three Monthly";
                if(isIndian) {
                    startPayment("sub_JRWYFmjKIlj0O2");
                }
                else if (mThreeMonthlySkuDetail != null) {
                    mBillingProvider.getBillingManager()
                            .startPurchaseFlow("healthy_diet_3_monthly_susbcription",
                                    BillingClient.SkuType.SUBS, mThreeMonthlySkuDetail);
                } else {
                    // as item has not been set correctly retry
                    if (NetworkHelper.isOnline(getApplicationContext())) {
                        // check for internet connection
                        handleManagerAndUiReady();
                    } else {
                        Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        View sixMonthCardView = findViewById(R.id.six_monthly_cardview);
        // Six-month card, following the same three-way choice as the yearly card.
        sixMonthCardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("buy_now_smart_six_month_clicked","");
                mSelectedPlan = "Six Monthly";
                if(isIndian) {
                    startPayment("sub_JRWZU1sgpUJ7qs");
                } else if (mSixMonthlySkuDetail != null) {
                    mBillingProvider.getBillingManager()
                            .startPurchaseFlow("healthy_diet_6_monthly_susbcription",
                                    BillingClient.SkuType.SUBS, mSixMonthlySkuDetail);
                } else {
                    // as item has not been set correctly retry
                    if (NetworkHelper.isOnline(getApplicationContext())) {
                        // check for internet connection
                        handleManagerAndUiReady();
                    } else {
                        Toast.makeText(getApplicationContext(), "Internet is not available", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        // The up arrow and the close view both just finish the activity and leave any purchase
        // state as it is.
        mToolbar.setNavigationOnClickListener(view -> {
            finish();
        });

        View orderNow = findViewById(R.id.close);
        orderNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The transformation pager card is shown only to Indian users. For everyone else GONE also
        // removes its space from the layout.
        if(isIndian) {
            View transformationCardView = findViewById(R.id.transformation_cardview);
            transformationCardView.setVisibility(View.VISIBLE);
        } else {
            View transformationCardView = findViewById(R.id.transformation_cardview);
            transformationCardView.setVisibility(View.GONE);
        }
    }

    /**
     * Checkout.preload prepares Razorpay's checkout resources before the first startPayment call.
     */
    private void handleRazerPaySubscription() {
        Checkout.preload(getApplicationContext());
    }

    /**
     * Gets the subscription SKU ids from the manager and asks for their details asynchronously, so
     * nothing is returned here. In the shown code the details arrive only in listOfItems, which
     * fills the SkuDetails fields. Called from onCreate and again on each card click that finds
     * its detail still null, so repeated clicks send repeated queries.
     */
    private void handleManagerAndUiReady() {
        skus = mBillingProvider.getBillingManager().getSkus(BillingClient.SkuType.SUBS);
        mBillingProvider.getBillingManager().querySkuDetailsAsync(BillingClient.SkuType.SUBS, skus);
    }

    @Override
    public BillingManager getBillingManager() {
        return mBillingManager;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void listOfItems(final List<SkuDetails> skuDetailsList) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (skuDetailsList != null) {
                    for (int i = 0; i < skuDetailsList.size(); i++) {
                        SkuDetails skuDetails = skuDetailsList.get(i);
                        // Each id here must exactly equal the string its card passes to
                        // startPurchaseFlow. Otherwise that detail is never stored and the card
                        // stays in its retry branch.
                        if (skuDetails.getSku().equals("healthy_diet_monthly_susbription")) {
                            mMonthlySkuDetail = skuDetails;
                            mMonthlyPriceTextView.setText(mMonthlySkuDetail.getPrice());
                            Bundle bundle = new Bundle();
                            bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
                        }
                        if (skuDetails.getSku().equals("healthy_diet_3_monthly_susbcription"))  {
                            mThreeMonthlySkuDetail = skuDetails;
                            mThreeMonthlyPriceTextView.setText(mThreeMonthlySkuDetail.getPrice());
                            Bundle bundle = new Bundle();
                            bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

                        }

                        if (skuDetails.getSku().equals("healthy_diet_6_monthly_susbcription"))  {
                            mSixMonthlySkuDetail = skuDetails;
                            mSixMonthlyPriceTextView.setText(mSixMonthlySkuDetail.getPrice());

                            Bundle bundle = new Bundle();
                            bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

                        }

                        if (skuDetails.getSku().equals("healthy_diet_yearly_susbcription")  ) {
                            mYearlySkuDetail = skuDetails;
                            mYearlyPriceTextView.setText(mYearlySkuDetail.getPrice());

                            Bundle bundle = new Bundle();
                            bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
                        }

                    }
                }
            }
        });
    }

    /**
     * Creates pages on demand by position. As a FragmentStatePagerAdapter it drops off-screen
     * fragments and keeps only their saved state.
     */
    private class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return TransformationFragment.newInstance(position);
        }

        @Override
        public int getCount() {
            // The page count is fixed, so getItem is only asked for positions 0 to 5.
            return 6;
        }
    }

    /**
     * Opens Razorpay Checkout with a fixed INR amount chosen from mSelectedPlan. If mSelectedPlan
     * is null, the first equals call throws inside the try, and the user sees the error toast
     * instead of a crash.
     */
    public void startPayment(String dd) {
        /*
         *  You need to pass current activity in order to let Razorpay create CheckoutActivity
         */
        final Checkout co = new Checkout();

            try {
                JSONObject options = new JSONObject();
                options.put("name", "Example Nutrition Services");
                options.put("send_sms_hash",true);
                options.put("allow_rotation",true);
                options.put("currency", "INR");
                // Razorpay reads amount in the smallest currency unit, so with INR "25000" charges
                // 250 rupees. The yearly, three-month and six-month branches give 1300, 600 and
                // 1000 rupees. At most one branch matches, and an unknown label adds no amount.
                if(mSelectedPlan.equals("Monthly")) {
                    options.put("amount", "25000");
                    options.put("description", "Monthly Subscription");
                }
                if(mSelectedPlan.equals("Yearly")) {
                    options.put("amount", "130000");
                    options.put("description", "Yearly Subscription");
                }
                if(mSelectedPlan.equals("Three Monthly")) {
                    options.put("amount", "60000");
                    options.put("description", "Three Monthly Subscription");
                }

                if(mSelectedPlan.equals("Six Monthly")) {
                    options.put("amount", "100000");
                    options.put("description", "Six Monthly Subscription");
                }

                JSONObject retryObj = new JSONObject();


                // The payment result is not returned here. It arrives later through
                // onPaymentSuccess or onPaymentError.
                co.open(this, options);
            } catch (Exception e) {
                // Any failure while building the options or opening checkout is shown to the user
                // in a toast and printed to the log.
                Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_LONG).show();
                e.printStackTrace();
            }

    }

    /**
     * The name of the function has to be
     *   onPaymentSuccess
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID) {
        // The purchased flag is stored locally first, so it holds even if the Firestore write
        // fails. It also holds if updateIntoFirebaseDb throws on an unset plan label, and that
        // throw skips the success toast and is only logged.
        try {
            Prefs.setIsAppPurchased(getApplicationContext(),true);
            updateIntoFirebaseDb(razorpayPaymentID);
            Toast.makeText(this, "Payment Successful: ", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * Builds one purchase record and adds it to the purchased_data collection. The write is
     * asynchronous: the method returns before it finishes, and its outcome reaches only the
     * listeners below. It reads mSelectedPlan, so it has to run while that field still holds the
     * plan that was paid for.
     */
    private void updateIntoFirebaseDb(String razorpayPaymentID) {

        // SimpleDateFormat without a locale uses the device default, so month abbreviations in the
        // stored strings follow the device language.
        String purchasedDate = new SimpleDateFormat("dd MMM yyyy").format(new Date());

        // ANDROID_ID is stored as udid to tie the record to this device.
        String udid =  Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        Calendar cal = Calendar.getInstance();
        // The renewal date is today plus a plan-specific number of days: 32, 93, 185 or 368. For a
        // Monthly purchase, renew_date is 32 days after purchased_date. A label matching no branch
        // leaves the calendar unchanged, so both dates are equal. A null label throws here.
        if(mSelectedPlan.equals("Monthly")) {
            cal.add(Calendar.DAY_OF_YEAR, 32);
        }
        if(mSelectedPlan.equals("Yearly")) {
            cal.add(Calendar.DAY_OF_YEAR, 368);
        }
        if(mSelectedPlan.equals("Three Monthly")) {
            cal.add(Calendar.DAY_OF_YEAR, 93);
        }

        if(mSelectedPlan.equals("Six Monthly")) {
            cal.add(Calendar.DAY_OF_YEAR, 185);
        }
        Date date = cal.getTime();
        String renewDate = new SimpleDateFormat("dd MMM yyyy").format(date);

        // Access a Cloud Firestore instance from your Activity
        FirebaseFirestore db = FirebaseFirestore.getInstance();

        // Purchase record for this device
        Map<String, Object> user = new HashMap<>();
        // The record holds the Razorpay payment id, the purchase and renewal dates as "dd MMM
        // yyyy" strings, and the device id.
        user.put("payment_id", razorpayPaymentID);
        user.put("purchased_date", purchasedDate);
        user.put("udid", udid);
        user.put("renew_date", renewDate);

        // Add a new document with a generated ID
        db.collection("purchased_data")
                .add(user)
                .addOnSuccessListener(new OnSuccessListener<DocumentReference>() {
                    @Override
                    public void onSuccess(DocumentReference documentReference) {
                        // Runs once the write is acknowledged. The generated document id is only
                        // logged, not kept.
                        Log.d(TAG, "DocumentSnapshot added with ID: " + documentReference.getId());
                     }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull Exception e) {
                        // A failed write is recorded as a non-fatal Crashlytics exception with a
                        // fixed message. The Firestore error text is attached under the custom key
                        // "error" so the cause can still be seen.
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
     * The name of the function has to be
     *   onPaymentError
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response) {
        // Razorpay's error code and response are attached as custom keys and a non-fatal exception
        // is recorded. Nothing is shown to the user and the purchased flag is not touched. The try
        // keeps any Crashlytics failure from escaping the callback.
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
}
