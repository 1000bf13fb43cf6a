/*
 * Lets the user split the daily calorie value stored in the app's Prefs across breakfast, lunch,
 * snack and dinner as whole-number percentages. Each percentage field has its own TextWatcher that
 * turns the typed percentage into calories after every edit. The result is shown in the matching
 * recommendation TextView. The saved percentages, or their defaults, are written into the fields
 * only after the watchers are attached, so the recommendations appear on open. Update saves all
 * four to easyprefs only when every field is filled and the four add up to exactly 100, then
 * closes the screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.StringCons;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.DecimalFormat;

public class MealDistributionActivity extends AppCompatActivity {
    /**
     * One percentage input per meal. Each is parsed as an int both by its own watcher and by the
     * update handler.
     */
    private EditText mBreakfastPercentageEditText, mLunchPercentageEditText, mSnackPercentageEditText,
            mDinnerPercentageEditText;
    /**
     * Each recommendation TextView is written only by the watcher of its matching percentage
     * field.
     */
    private TextView mBreakfastRecommendationTextView, mSnackRecommendationTextView, mDinnerRecommendationTextView,
            mLunchRecommendationTextView;
    private Button mUpdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_distribution_activity);
        MyExceptionHandler.applyException(this);
        Window window = this.getWindow();
        window.setStatusBarColor(this.getResources().getColor(R.color.protien_color));

        mBreakfastPercentageEditText = findViewById(R.id.breakfast_percent);
        mLunchPercentageEditText = findViewById(R.id.lunch_percent);
        mSnackPercentageEditText = findViewById(R.id.snack_percentage);
        mDinnerPercentageEditText = findViewById(R.id.dinner_percentage);
        mBreakfastRecommendationTextView = findViewById(R.id.breakfast_recommended);
        mLunchRecommendationTextView = findViewById(R.id.lunch_recommendation);
        mSnackRecommendationTextView = findViewById(R.id.snack_recommendation);
        mDinnerRecommendationTextView = findViewById(R.id.dinner_recommendation);
        mUpdate = findViewById(R.id.update);
        // Read once here and captured by all four watchers. A later change to the stored daily
        // value is not reflected until the activity is recreated.
        int remainingCalorie = Prefs.getDailyCalorieValue(getApplicationContext());
        mBreakfastPercentageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text that is not an int, or lies outside the int range, throws
                // NumberFormatException. That shows a toast and leaves the previous recommendation
                // text in place.
                try {
                    if (!mBreakfastPercentageEditText.getText().toString().isEmpty()) {
                        DecimalFormat df = new DecimalFormat("#.#");
                        // The value is the percentage itself. For 30% and a daily value of 2000
                        // that gives 2000 * 30 / 100 = 600.
                        float value = Integer.parseInt(mBreakfastPercentageEditText.getText().toString());
                        // The cast truncates toward zero.
                        int servingRecommendations = (int) (remainingCalorie * value / 100f);
                        mBreakfastRecommendationTextView.setText(String.valueOf(servingRecommendations) + " calories recommended");
                    } else {
                        // An emptied field shows 0 rather than keeping the last computed figure.
                        mBreakfastRecommendationTextView.setText("0" + " calories recommended");
                    }
                } catch (NumberFormatException numberFormatException) {
                    Toast.makeText(MealDistributionActivity.this, "Please enter valid number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mLunchPercentageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!mLunchPercentageEditText.getText().toString().isEmpty()) {
                        DecimalFormat df = new DecimalFormat("#.#");
                        float value = Integer.parseInt(mLunchPercentageEditText.getText().toString());
                        // Same calculation as breakfast. For example, 40% of 2000 gives 800.
                        int servingRecommendations = (int) (remainingCalorie * value / 100f);
                        mLunchRecommendationTextView.setText(String.valueOf(servingRecommendations) + " calories recommended");
                    } else {
                        mLunchRecommendationTextView.setText("0" + " calories recommended");
                    }
                } catch (NumberFormatException numberFormatException) {
                    Toast.makeText(MealDistributionActivity.this, "Please enter valid number", Toast.LENGTH_SHORT).show();
                }
            }
        });


        mSnackPercentageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!mSnackPercentageEditText.getText().toString().isEmpty()) {
                        DecimalFormat df = new DecimalFormat("#.#");
                        float value = Integer.parseInt(mSnackPercentageEditText.getText().toString());
                        // For 5% of a daily value of 1850, 92.5 truncates to 92.
                        int servingRecommendations = (int) (remainingCalorie * value / 100f);
                        mSnackRecommendationTextView.setText(String.valueOf(servingRecommendations) + " calories recommended");
                    } else {
                        mSnackRecommendationTextView.setText("0" + " calories recommended");
                    }
                } catch (NumberFormatException numberFormatException) {
                    Toast.makeText(MealDistributionActivity.this, "Please enter valid number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mDinnerPercentageEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    if (!mDinnerPercentageEditText.getText().toString().isEmpty()) {
                        DecimalFormat df = new DecimalFormat("#.#");
                        float value = Integer.parseInt(mDinnerPercentageEditText.getText().toString());
                        // For 25% of 1850, 462.5 is cut to 462. The four shown figures can
                        // therefore add up to slightly less than the daily value.
                        int servingRecommendations = (int) (remainingCalorie * value / 100f);
                        mDinnerRecommendationTextView.setText(String.valueOf(servingRecommendations) + " calories recommended");
                    } else {
                        mDinnerRecommendationTextView.setText("0" + " calories recommended");
                    }
                } catch (NumberFormatException numberFormatException) {
                    Toast.makeText(MealDistributionActivity.this, "Please enter valid number", Toast.LENGTH_SHORT).show();
                }
            }
        });

        setToolbar();

        // The defaults 30, 40, 5 and 25 add up to 100, so pressing update on a first visit passes
        // the sum check without edits.
        int breakfast = com.pixplicity.easyprefs.library.Prefs.getInt("breakfast_pct", 30);
        int lunch = com.pixplicity.easyprefs.library.Prefs.getInt("lunch_pct", 40);
        int snack = com.pixplicity.easyprefs.library.Prefs.getInt("snack_pct", 5);
        int dinner = com.pixplicity.easyprefs.library.Prefs.getInt("dinner_pct", 25);

        // Each setText fires the matching watcher, which fills its recommendation from the loaded
        // percentage. This only works because the watchers were attached above.
        mBreakfastPercentageEditText.setText(String.valueOf(breakfast));
        mLunchPercentageEditText.setText(String.valueOf(lunch));
        mSnackPercentageEditText.setText(String.valueOf(snack));
        mDinnerPercentageEditText.setText(String.valueOf(dinner));


        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All four fields must be non-empty before anything is parsed, so a blank field
                // gets its own message.
                if (!(mBreakfastPercentageEditText.getText().toString().isEmpty()) && !(mLunchPercentageEditText.getText().toString().isEmpty())
                        && !(mSnackPercentageEditText.getText().toString().isEmpty()) && !(mDinnerPercentageEditText.getText().toString().isEmpty())) {

                    int breakfastPercentage = Integer.parseInt(mBreakfastPercentageEditText.getText().toString());
                    int lunchPercentage = Integer.parseInt(mLunchPercentageEditText.getText().toString());
                    int snackPercentage = Integer.parseInt(mSnackPercentageEditText.getText().toString());
                    int dinnerPercentage = Integer.parseInt(mDinnerPercentageEditText.getText().toString());
                    // Only the total is checked, so a field of 0 is accepted as long as the four
                    // add to 100. For example, 30+40+5+25 passes, while 30+40+10+25 = 105 is
                    // rejected.
                    int sum = breakfastPercentage + lunchPercentage + snackPercentage + dinnerPercentage;
                    if (sum == 100) {
                        // These keys and the ones read on open are the same, so the next visit
                        // shows the values saved here.
                        com.pixplicity.easyprefs.library.Prefs.putInt("breakfast_pct", breakfastPercentage);
                        com.pixplicity.easyprefs.library.Prefs.putInt("lunch_pct", lunchPercentage);
                        com.pixplicity.easyprefs.library.Prefs.putInt("snack_pct", snackPercentage);
                        com.pixplicity.easyprefs.library.Prefs.putInt("dinner_pct", dinnerPercentage);
                        Toast.makeText(MealDistributionActivity.this, "Updated", Toast.LENGTH_SHORT).show();
                        // The screen closes only after a successful save. A rejected sum keeps it
                        // open with the entered values intact.
                        finish();
                    } else {
                        Toast.makeText(getApplicationContext(), "Sum should be 100", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(MealDistributionActivity.this, "Please enter percentage for meal distribution", Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    /**
     * Makes the toolbar the action bar with a white title and an up arrow that closes the screen.
     */
    private void setToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Edit Meals Distribution");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        // getSupportActionBar is set at this point because setSupportActionBar was just called
        // with the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow finishes this activity instead of navigating to a declared parent.
        toolbar.setNavigationOnClickListener(view -> finish());

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump take part in view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
