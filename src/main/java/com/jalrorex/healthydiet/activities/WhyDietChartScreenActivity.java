/*
 * Explains the personalised diet plan before the plan screen opens, and skips itself once that
 * explanation has been seen. A flag in the app's Prefs, set when Create plan is tapped, sends
 * later launches straight to PersonlisedDietPlanActivity. That redirect does not happen when the
 * intent carries is_navigated_from_plans_fragment. Intent extras also decide whether the Create
 * plan button is shown, and the same intent is forwarded to the plan screen so its extras carry
 * over.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class WhyDietChartScreenActivity extends AppCompatActivity {

    private Toolbar mToolbar;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.why_diet_chart);
        MyExceptionHandler.applyException(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.personlised_plan));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        getWindow().setStatusBarColor(getResources().getColor(R.color.protien_color));
        // When this is true, the explanation is shown even if it was viewed before.
        boolean autoGn = getIntent().getBooleanExtra("is_navigated_from_plans_fragment", false);
        if (Prefs.getIsDietPlanInfoViewed(getApplicationContext()) && !autoGn) {
            Intent intent = getIntent();
            // Forwards the original intent with its extras; finish drops this screen so back does
            // not return to it.
            intent.setClass(this, PersonlisedDietPlanActivity.class);
            startActivity(intent);
            finish();
        }
        // Hiding create_plan leaves only the learn-more and close actions.
        if (getIntent() != null && getIntent().getBooleanExtra("is_button_show",false)) {
            findViewById(R.id.create_plan).setVisibility(View.GONE);
        }
        findViewById(R.id.learn_more_for_diet_plan).setOnClickListener(v->{
            Intent intent=new Intent(this,HowToCreateDietPlanActivity.class);
            startActivity(intent);
        });
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.create_plan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), PersonlisedDietPlanActivity.class);
                // Marks the info as viewed so later launches redirect in onCreate; this screen is
                // not finished, so back returns to it.
                Prefs.setIsDietPlanInfoViewed(getApplicationContext(), true);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
