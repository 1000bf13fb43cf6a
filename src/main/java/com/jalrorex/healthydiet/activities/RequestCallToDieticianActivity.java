/*
 * Prompts the user to request a dietician call. It lists the dietician_plan_array strings, offers
 * request and close buttons, and cycles a slide pager every ten seconds. Request opens
 * ProfileActivity in setup mode for a "diet" request tagged TwoDaysPopup. Close chooses
 * MainActivity or NewMainActivity from the is_fresh_user preference and finishes. The pager loop
 * and onDestroy share one Handler, and onDestroy empties it.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ScreenSlidePagerAdapter;
import com.jalrorex.healthydiet.adapters.SimpleAdapterWhatToDo;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;
import java.util.List;

public class RequestCallToDieticianActivity extends AppCompatActivity {

    private ViewPager mPager;
    private ScreenSlidePagerAdapter pagerAdapter;
    /**
     * Next page for the timer, starting from page 0.
     */
    private int transIndex = 0;
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_call_activity);
        MyExceptionHandler.applyException(this);
        RecyclerView whatToDoRecyclerview = (RecyclerView) findViewById(R.id.what_to_do_recyclerview);
        // Each string of dietician_plan_array becomes one row, in resource order.
        List<String> lstStrings = Arrays.asList(getResources().getStringArray(R.array.dietician_plan_array));
        SimpleAdapterWhatToDo adapter = new SimpleAdapterWhatToDo(lstStrings);
        whatToDoRecyclerview.setAdapter(adapter);

        findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitRequest("diet");
            }
        });

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // If is_fresh_user is missing it counts as false, which leads to MainActivity.
                // Only a true value leads to NewMainActivity.
                if (!Prefs.getBoolean("is_fresh_user", false)) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), NewMainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });

        mPager = findViewById(R.id.pager);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // Started only after the adapter is attached, because each tick calls setCurrentItem on
        // mPager.
        animateTransPager();

    }

    /**
     * Reposts itself every 10,000 ms. From 0 the pages go 1, 2, 3, then alternate 2, 3, 2, 3,
     * because only index 3 fails the increment test.
     */
    private void animateTransPager() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (transIndex == 0 || transIndex < 3) {
                    transIndex++;
                } else {
                    transIndex--;
                }
                mPager.setCurrentItem(transIndex);
                animateTransPager();
            }
        }, 10000);
    }

    /**
     * Starts ProfileActivity in setup mode with the type and the TwoDaysPopup screen tag. This
     * screen stays underneath it.
     */
    private void submitRequest(String type) {
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("is_setup", true);
        intent.putExtra("screen", "TwoDaysPopup");
        startActivity(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onDestroy() {
        // Drops the pending pager tick, so it cannot run against the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
