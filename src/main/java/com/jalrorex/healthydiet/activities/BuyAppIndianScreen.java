/*
 * Shows a purchase screen with a slide pager that turns itself every five seconds, two plan cards
 * and a call-request button, while a Firestore lookup decides whether the dietician plan card and
 * its label are visible. onCreate first starts BuyNowPageNonIndianActivity and calls finish(),
 * then still inflates the layout, runs the plan check when online, wires the click listeners and
 * starts the pager timer. The timer reposts itself through the shared handler until onDestroy
 * clears it. A failed plan fetch is retried once, tracked by counter, and a second failure sends
 * the user to BuyNowPageNonIndianActivity.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ScreenSlidePagerAdapter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.IsPlanEnabled;
import com.jalrorex.healthydiet.network.NetworkHelper;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class BuyAppIndianScreen extends AppCompatActivity {

    private ViewPager mPager;
    private ScreenSlidePagerAdapter pagerAdapter;
    /**
     * Page index the timer moves to next; starts at 0 so the first tick shows page 1.
     */
    private int transIndex = 0;
    /**
     * Stays 0 until the first failed plan fetch and is then set to 1, which allows exactly one
     * retry.
     */
    private int counter = 0;
    /**
     * Created with no looper argument, so it posts to the looper of the thread that builds the
     * activity; it carries the pager timer and is emptied in onDestroy.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class));
        // finish() only flags the activity to close once onCreate returns, so every step below
        // still executes.
        finish();
        setContentView(R.layout.buy_app_indian);
        MyExceptionHandler.applyException(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The remote plan check runs only when online; offline, a toast is shown and the activity
        // is closed.
        if (NetworkHelper.isOnline(getApplicationContext())) {
            checkIfPlanAvailable();
        } else {
            Toast.makeText(getApplicationContext(), "Internet is not connected", Toast.LENGTH_LONG).show();
            finish();
        }
        // Instantiate a ViewPager and a PagerAdapter.
        mPager = findViewById(R.id.pager);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        // Both plan cards open the same purchase screen, and only if the device is online at the
        // moment of the tap.
        findViewById(R.id.smart_plan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkHelper.isOnline(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });

        findViewById(R.id.dietician_plan_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkHelper.isOnline(getApplicationContext())) {
                    Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getApplicationContext(), "Please check your internet connection", Toast.LENGTH_LONG).show();
                }
            }
        });


        findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The call-request button forwards to ProfileActivity tagged with the "expert"
                // type.
                submitRequest("expert");
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Starts the self-reposting timer; the first page change happens five seconds after
        // onCreate.
        animateTransPager();
    }


    /**
     * Schedules one page change 5000 ms ahead; the runnable calls this method again, so the chain
     * keeps running until the handler's callbacks are removed.
     */
    private void animateTransPager() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The index counts up while below 3 and counts down otherwise: it goes 1, 2, 3,
                // then 2, then back to 3 since 2 < 3, so after reaching 3 the pager swings between
                // pages 2 and 3.
                if (transIndex == 0 || transIndex < 3) {
                    transIndex++;
                } else {
                    transIndex--;
                }
                mPager.setCurrentItem(transIndex);
                animateTransPager();
            }
        }, 5000);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, stopping the pager runnable so it cannot
        // touch mPager after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    private void submitRequest(String type) {
        //request_call_btn
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        intent.putExtra("type", type);
        // Marks where the request came from as "BuyNowSmart" alongside the "type" extra.
        intent.putExtra("screen", "BuyNowSmart");
        startActivity(intent);
    }

    /**
     * Reads the whole "dietician_plan_enabled" collection and uses only its first document mapped
     * to IsPlanEnabled; an empty result leaves visibility as the layout sets it.
     */
    private void checkIfPlanAvailable() {
        FirebaseFirestore firebaseFirestore = FirebaseFirestore.getInstance();
        firebaseFirestore.collection("dietician_plan_enabled").get().addOnSuccessListener(new OnSuccessListener<QuerySnapshot>() {
            @Override
            public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                if (queryDocumentSnapshots.getDocuments().size() > 0) {
                    IsPlanEnabled isPlanEnabled = queryDocumentSnapshots.toObjects(IsPlanEnabled.class).get(0);
                    // A disabled flag hides both the dietician card and its label; an enabled flag
                    // shows both.
                    if (!isPlanEnabled.isIs_enabled()) {
                        findViewById(R.id.dietician_plan_layout).setVisibility(View.GONE);
                        findViewById(R.id.personalised_plan_label).setVisibility(View.GONE);
                    } else {
                        findViewById(R.id.personalised_plan_label).setVisibility(View.VISIBLE);
                        findViewById(R.id.dietician_plan_layout).setVisibility(View.VISIBLE);
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                FireBaseAnalyticsHandler.logEvent("unable_to_fetch_plan", "");
                // The first failure calls this method again and sets counter, so the next failure
                // falls through to the purchase screen instead of retrying forever.
                if (counter == 0) {
                    checkIfPlanAvailable();
                    counter = 1;
                } else {
                    startActivity(new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class));
                    finish();
                }


                // The original exception text goes in as a custom key before a generic
                // RuntimeException is recorded, so the report carries the real cause.
                CustomKeysAndValues keysAndValues =
                        new CustomKeysAndValues.Builder()
                                .putString("error", e.toString())
                                .build();
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setCustomKeys(keysAndValues);
                crashlytics.recordException(new RuntimeException("Plan Fetched Error"));
                System.out.println("error");
            }
        });
    }

}
