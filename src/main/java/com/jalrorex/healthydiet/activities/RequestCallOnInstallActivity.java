/*
 * Promo screen that logs an analytics event on entry and fills four text views from HTML string
 * resources. It also moves a slide pager every ten seconds. Request call opens ProfileActivity in
 * setup mode for a "diet" request tagged NewHome. Buy plan opens BuyNowPageNonIndianActivity. Stop
 * advert stores a preference and closes the screen. Close banner picks the next main screen from
 * the is_fresh_user preference. The pager timer reposts itself on a Handler that onDestroy clears.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ScreenSlidePagerAdapter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class RequestCallOnInstallActivity extends AppCompatActivity {
    private ViewPager mPager;
    private ScreenSlidePagerAdapter pagerAdapter;
    /**
     * Page the timer moves to next. It starts at 0, the first page.
     */
    private int transIndex = 0;
    /**
     * Created on the thread that builds the activity, so its Runnables run there and can touch
     * views. onDestroy empties its queue.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.request_call_on_install_activity);
        FireBaseAnalyticsHandler.logEvent("request_screen", "");

        mPager = findViewById(R.id.pager);
        MyExceptionHandler.applyException(this);
        pagerAdapter = new ScreenSlidePagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();

        TextView txtDieticianHelp = (TextView) findViewById(R.id.dieticn_help);
        String txtDieticianHelpStr = getString(R.string.looking_weight_loss);
        // The string is parsed as HTML so that markup in the resource shows as styled text. The
        // same is done for the three texts below.
        txtDieticianHelp.setText(Html.fromHtml(txtDieticianHelpStr));

        TextView txtWhatManyPeoplesay = (TextView) findViewById(R.id.banner_desc);
        String txtWhatManyPeoplesayStr = getString(R.string.let_transform);
        txtWhatManyPeoplesay.setText(Html.fromHtml(txtWhatManyPeoplesayStr));

        TextView bannerSecondDesc = (TextView) findViewById(R.id.banner_second_desc);
        String bannerSecondDescStr = getString(R.string.looking_weight_loss_desc);
        bannerSecondDesc.setText(Html.fromHtml(bannerSecondDescStr));

        TextView txtMedicalDisc = (TextView) findViewById(R.id.medical_banner_desc);
        String txtMedicalDiscStr = getString(R.string.medical_condition);
        txtMedicalDisc.setText(Html.fromHtml(txtMedicalDiscStr));

        findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("request_raise_clicked", "");
                submitRequest("diet");
            }
        });

        findViewById(R.id.buy_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.stop_advert).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("stop_advert_clicked", "");
                // Stores true under is_advert_enabled, then closes this screen without opening
                // another.
                Prefs.putBoolean("is_advert_enabled", true);
                finish();
            }
        });

        findViewById(R.id.close_banner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent;
                // A missing is_fresh_user key counts as false and leads to MainActivity. A fresh
                // user goes to NewMainActivity. This screen finishes afterwards, so Back does not
                // return to it.
                if (!Prefs.getBoolean("is_fresh_user", false)) {
                    intent = new Intent(getApplicationContext(), MainActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), NewMainActivity.class);
                }
                startActivity(intent);
                finish();
            }
        });
        animatePlansPager();
    }



    /**
     * Opens ProfileActivity with the request type, is_setup set to true and the NewHome screen
     * tag. This activity stays on the back stack.
     */
    private void submitRequest(String type) {
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("is_setup", true);
        intent.putExtra("screen", "NewHome");
        startActivity(intent);
    }

    /**
     * Every 10,000 ms it moves the pager and posts itself again, looping until the Handler is
     * cleared. Trace from 0: 1, 2, 3. At 3 the test fails, so it drops to 2, which passes and goes
     * back to 3. After the first pass the pager alternates between pages 2 and 3.
     */
    private void animatePlansPager() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (transIndex == 0 || transIndex < 3) {
                    transIndex++;
                } else {
                    transIndex--;
                }
                mPager.setCurrentItem(transIndex);
                animatePlansPager();
            }
        }, 10000);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending pager Runnable. Without this, the loop would keep posting and keep a
        // reference to the destroyed activity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
