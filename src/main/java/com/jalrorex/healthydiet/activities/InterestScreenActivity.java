/*
 * Onboarding screen where the user picks one or more interests from a two-column grid. A locale
 * check picks the list: nine labels, including medical, dietitian and coach options, shown with
 * iconArray, or six labels shown with iconArrayNonIndian. Each tap toggles a position in
 * indexArray and its label in selectedItemArray, then hands the position list to the adapter so it
 * redraws the highlighted cells. Proceed requires a selection, stores the joined labels under
 * "purpose", logs them and sets the new-version flag. It then forwards the incoming intent to the
 * medical condition screen or the weight goal screen, depending on the same locale check.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.PurposeAdapter;
import com.jalrorex.healthydiet.adapters.SelectCuisineTypeRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class InterestScreenActivity extends AppCompatActivity {
    private List<String> interestArray = new ArrayList<>();
    /**
     * Icons pair with labels by position, so this array's order must match the nine labels added
     * in the Indian branch.
     */
    private Integer[] iconArray = {
            R.drawable.social_care,
            R.drawable.medical_issue_icon,
            R.drawable.nutritionist_new,
            R.drawable.coach,
            R.drawable.food,
            R.drawable.weight_loss_icon,
            R.drawable.count_calories,
            R.drawable.whey,
            R.drawable.fasting_purpose

    };
    /**
     * Also paired by position, here with the labels added in the non-Indian branch; reordering
     * either side mismatches icon and text.
     */
    private Integer[] iconArrayNonIndian = {
            R.drawable.diet_icon_purpose,
            R.drawable.meal_planner,
            R.drawable.weight_loss_icon,
            R.drawable.count_calories,
            R.drawable.whey,
            R.drawable.fasting_icon,
            R.drawable.count_calories,
            R.drawable.whey,
            R.drawable.fasting_purpose
    };

    /**
     * Selected positions are kept as strings because the adapter's updateItemsWithString takes
     * strings. remove(String) then removes by value; an int argument would remove by index
     * instead.
     */
    private List<String> indexArray = new ArrayList<>();
    /**
     * Labels are kept in the order they were tapped, and that order is what gets joined and stored
     * on proceed.
     */
    private List<String> selectedItemArray = new ArrayList<>();
    private int selectedItems = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ask_interest_activity);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        // The locale result fixes both the label list and the icon array for the whole screen, so
        // the two must stay the same length and order.
        if (AppLocaleHandler.isIndian(getApplicationContext())) {
            interestArray.add("Diet Plans");
            interestArray.add("Medical Issues");
            interestArray.add("Dietitian Guidance");
            interestArray.add("Coach Guidance");
            interestArray.add("Meal Planner");
            interestArray.add("Weight Loss");
            interestArray.add("Count Calories");
            interestArray.add("Weight Gain");
            interestArray.add("Intermittent Fasting");
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.purpose_recyclerview);
            setUpRecyclerView(recyclerView, this);
            PurposeAdapter purposeAdapter = new PurposeAdapter(interestArray, iconArray);
            purposeAdapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
                @Override
                public void clickItem(int position) {

                    // A tap on a selected position deselects it, and any other tap selects it.
                    // Example: tapping 2 gives ["2"] and ["Dietitian Guidance"], and tapping 2
                    // again empties both lists. Removing by label is exact because every label is
                    // distinct.
                    if (indexArray.contains(String.valueOf(position))) {
                        selectedItemArray.remove(interestArray.get(position));
                        indexArray.remove(String.valueOf(position));
                    } else {
                        indexArray.add(String.valueOf(position));
                        selectedItemArray.add(interestArray.get(position));
                    }
                    // The full position list is passed on every tap so the adapter can redraw
                    // every cell's selected state, not only the tapped one.
                    purposeAdapter.updateItemsWithString(indexArray);

                }


            });
            recyclerView.setAdapter(purposeAdapter);


        } else {
            interestArray.add("Diet Plans");
            interestArray.add("Meal Planner");
            interestArray.add("Weight Loss");
            interestArray.add("Count Calories");
            interestArray.add("Weight Gain");
            interestArray.add("Intermittent Fasting");
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.purpose_recyclerview);
            setUpRecyclerView(recyclerView, this);
            PurposeAdapter purposeAdapter = new PurposeAdapter(interestArray, iconArrayNonIndian);
            purposeAdapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
                @Override
                public void clickItem(int position) {

                    // Same toggle as the Indian branch, but here positions index the six-label
                    // list.
                    if (indexArray.contains(String.valueOf(position))) {
                        selectedItemArray.remove(interestArray.get(position));
                        indexArray.remove(String.valueOf(position));
                    } else {
                        indexArray.add(String.valueOf(position));
                        selectedItemArray.add(interestArray.get(position));
                    }
                    purposeAdapter.updateItemsWithString(indexArray);

                }


            });
            recyclerView.setAdapter(purposeAdapter);
        }
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing selected, a toast is shown and the user stays on this screen.
                if (selectedItemArray.size() > 0) {
                    // Comma-joined labels, for example "Weight Loss,Count Calories". No shown
                    // label contains a comma, so splitting on commas recovers each one.
                    String s = TextUtils.join(",", selectedItemArray);
                    Gson gson = new Gson();
                    String s1 = gson.toJson(selectedItemArray);
                    // This Prefs is the imported library class; the fully qualified Prefs two
                    // lines below is the app's own class, and the two write separate values.
                    Prefs.putString("purpose", s);
                    FireBaseAnalyticsHandler.logEvent("intrests", s);
                    com.jalrorex.healthydiet.prefs.Prefs.setIsNewVersion(getApplicationContext(), true);
                    AppLocaleHandler.isIndian(getApplicationContext());
                    if (AppLocaleHandler.isIndian(getApplicationContext())) {
                        // The incoming intent is reused, so any extras it already carried are
                        // forwarded along with "is_fresh".
                        Intent intent = getIntent();
                        intent.setClass(InterestScreenActivity.this, MedicalConditionActivity.class);
                        intent.putExtra("is_fresh", true);
                        startActivity(intent);
                    } else {
                        Intent intent = getIntent();
                        intent.setClass(InterestScreenActivity.this, WeightGoalActivity.class);
                        intent.putExtra("is_fresh", true);
                        startActivity(intent);
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "Please select at least one item", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        // Two columns, so the nine or six labels fill rows of two.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());


    }

    @Override
    protected void attachBaseContext(Context newBase) {

        // Wrapping the base context routes this activity's layout inflation through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));

    }

}
