/*
 * Shows a dietician plan's details: a list of plan benefits with icons, a list of "how we work"
 * steps, and two action buttons. Both lists are filled from string-array resources in onCreate.
 * The upper activate button forwards the intent that opened this screen, extras included, to
 * BuyNowPageNonIndianActivity. The request-call button opens ProfileActivity tagged with type
 * "diet", and the toolbar's back arrow finishes the activity.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.BuyNowDietitianAdapter;
import com.jalrorex.healthydiet.adapters.HowWeWorkAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;
import java.util.List;

public class DieticianPlanDetailActivity extends AppCompatActivity {
    /**
     * Six icons, handed to the benefits adapter together with the dietician_plan_array strings;
     * the chat icon appears twice, in the last two slots.
     */
    private Integer[] drawableListFoodType = {R.drawable.social_care, R.drawable.week, R.drawable.report, R.drawable.phone_call, R.drawable.chat, R.drawable.chat};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must contain every id looked up below, or findViewById returns null and the
        // calls that follow throw.
        setContentView(R.layout.calorie_counter_detail_activity);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.blue_1));
        RecyclerView benefitRecyclerview = findViewById(R.id.benefit_recyclerview);
        // Arrays.asList gives a fixed-size list backed by the resource array, so the adapter
        // cannot add or remove items.
        List<String> list = Arrays.asList(getResources().getStringArray(R.array.dietician_plan_array));
        benefitRecyclerview.setAdapter(new BuyNowDietitianAdapter(list, drawableListFoodType));
        setToolbar();
        findViewById(R.id.activate_upper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = getIntent();
                // Reuses the launching intent and changes only its target, so every extra passed
                // into this screen reaches the buy page unchanged.
                intent.setClass(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(intent);
            }
        });
        findViewById(R.id.request_call_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitRequest("diet");
            }
        });
        RecyclerView how_we_work_recyclerview = findViewById(R.id.how_we_work_recyclerview);
        List<String> howWeWorklist = Arrays.asList(getResources().getStringArray(R.array.how_we_work));
        how_we_work_recyclerview.setAdapter(new HowWeWorkAdapter(howWeWorklist));
    }

    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setBackgroundColor(getResources().getColor(R.color.blue_1));
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was called on the line
        // before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * The "screen" extra identifies this caller to ProfileActivity, and call_for is passed through
     * as "type".
     */
    private void submitRequest(String call_for) {
        Intent intent = new Intent(getApplicationContext(), ProfileActivity.class);
        intent.putExtra("type", call_for);
        intent.putExtra("screen", "DetailPersonlised");
        startActivity(intent);
    }
}
