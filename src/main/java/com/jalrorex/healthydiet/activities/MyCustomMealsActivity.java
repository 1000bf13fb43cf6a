/*
 * Lets the user rename meals, enable or disable them and set each meal's share of daily calories,
 * then saves the result as JSON under "meal_list". The list is loaded from that key, or from the
 * default meals when the key is empty, and shown through EditMealsAdapter. The rows write their
 * edits back into the same list. The Update button validates the list and stores it, but only for
 * a purchased app; the switch turns the adapter's editable mode on and off. onResume shows the
 * unlock panel and blocks touches on the rows when the app is not purchased.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.EditMealsAdapter;
import com.jalrorex.healthydiet.prefs.Prefs;
import app.nutrition.MealEntry;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.MultiClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity which lets the user edit meal names, enable meals and set each meal's percentage
 */
public class MyCustomMealsActivity extends AppCompatActivity {
    /**
     * Shared with the adapter, which updates these entries as rows are edited; Update reads from
     * this list.
     */
    public List<MealEntry> meals;
    /**
     * Fixed tags assigned by row position when saving; row i is stored with the tag at index i,
     * whatever tag it had before, and the list holds seven tags.
     */
    public List<String> mealTags = new ArrayList<>();
    public RecyclerView mealsRecyclerView;
    public static final int DEFAULT_INT = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_custom_meals);
        /**
         * List of all kinds of meal.
         */
        mealsRecyclerView = findViewById(R.id.enabled_meals_recyclerview);
        Switch mealSwitch = findViewById(R.id.switch_btn);
        String mealJson = com.pixplicity.easyprefs.library.Prefs.getString("meal_list","");
        if(mealJson.isEmpty()){
            meals = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        }else{
            meals = new Gson().fromJson(mealJson, new TypeToken<List<MealEntry>>(){}.getType());
        }
        // The daily calorie value is passed to the adapter with the meals.
        int calorieValue = Prefs.getDailyCalorieValue(getApplicationContext());
        final EditMealsAdapter adapt = new EditMealsAdapter(MyCustomMealsActivity.this,meals,calorieValue);
        mealsRecyclerView.setAdapter(adapt);
        mealTags.add("Early Snacks");
        mealTags.add("Breakfast");
        mealTags.add("Morning Snacks");
        mealTags.add("Lunch");
        mealTags.add("Afternoon Snacks");
        mealTags.add("Snacs");
        mealTags.add("Dinner");
        findViewById(R.id.update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the app is not purchased, the click does nothing and shows no message.
                if(Prefs.getIsAppPurchased(getApplicationContext())) {
                    // Values are read from the meals list, which the rows keep up to date, so rows
                    // scrolled off screen are saved too.
                    int mealNum = meals.size();
                    List<MealEntry> storeMeals = new ArrayList<>();
                    List<MealEntry> enabledMeal = new ArrayList<>();
                    int enabledMealPercent = DEFAULT_INT;
                    for (int start = 0; start < mealNum; start++) {
                        MealEntry m = new MealEntry();
                        MealEntry row = meals.get(start);
                        String mealName;
                        mealName = row.getTitle();
                        boolean enabled = row.isEnabled();
                        // Only enabled rows add to the running sum; an empty percent field counts
                        // as 0.
                        if (enabled) {
                            enabledMealPercent += row.getPct();
                        }
                        // An empty title or an enabled meal with a zero percent stops validation
                        // at once with a toast, so nothing is saved and later rows are not
                        // checked.
                        if (mealName.isEmpty()) {
                            Toast.makeText(getApplicationContext(), "Meal name must not be empty", Toast.LENGTH_LONG).show();
                            return;
                        } else {
                            m.setTitle(mealName);
                            m.setTag(mealTags.get(start));
                            if (enabled) {
                                int mealPercentInt = row.getPct();
                                if (mealPercentInt == DEFAULT_INT) {
                                    Toast.makeText(getApplicationContext(), "Percentage must not be zero of enabled meal", Toast.LENGTH_LONG).show();
                                    return;
                                } else {
                                    m.setPct(mealPercentInt);
                                    m.setEnabled(enabled);
                                    if (enabled) {
                                        enabledMeal.add(m);
                                    }
                                }
                            }
                            // Disabled rows are still stored, with title and tag set but setPct
                            // and setEnabled not called.
                            storeMeals.add(m);
                        }
                    }
                    // The sum of enabled percents must be exactly 100. For example, enabled rows
                    // of 30, 40 and 30 sum to 100 and are saved, while 30, 40 and 20 sum to 90,
                    // which shows this toast and saves nothing.
                    if (enabledMealPercent != 100) {
                        Toast.makeText(getApplicationContext(), "% Sum of enabled meal must be 100", Toast.LENGTH_LONG).show();
                    } else if (enabledMeal.size() == DEFAULT_INT) {
                        Toast.makeText(getApplicationContext(), "Number of meals must be 1 or greater than 1", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Meal setting updated", Toast.LENGTH_LONG).show();
                        // The whole list, disabled rows included, replaces the stored JSON, which
                        // the meal dialogs on the meal breakdown screen read from the same key.
                        String mealString = new Gson().toJson(storeMeals);
                        com.pixplicity.easyprefs.library.Prefs.putString("meal_list", mealString);
                    }
                }
            }
        });
        /**
         * A method which applies listener on switch button i.e; it manage switch button behaviour
         */
        switchBtnListener(mealSwitch,adapt);
        findViewById(R.id.unlock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the purchase screen and closes this one, so returning does not land back
                // on this screen.
                Intent i = new Intent(getApplicationContext(), BuyNowPageNonIndianActivity.class);
                startActivity(i);
                finish();
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("My Meals");
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new MultiClickListener(this, 12));
    }

    /**
     * A method which applies listener on switch button
     * A method which passes the switch state to the adapter as its editable flag
     * and refreshes the list
     * @param mealSwitch : the switch whose state is applied
     * @param adapt : A custom adapter
     */
    private void switchBtnListener(Switch mealSwitch, final EditMealsAdapter adapt){
        // Both branches copy the switch state into the adapter's editable flag.
        // notifyDataSetChanged then rebinds every row so the new mode takes effect.
        mealSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(b){
                    adapt.editable = b;
                    adapt.notifyDataSetChanged();
                }else{
                    adapt.editable = b;
                    adapt.notifyDataSetChanged();
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Purchase state is checked on every resume, so the unlock panel updates after returning
        // from the purchase screen.
        if(Prefs.getIsAppPurchased(getApplicationContext())){
            findViewById(R.id.unlock_layout).setVisibility(View.GONE);
            mealsRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                    // Returning false lets touches reach the rows as usual.
                    return false;
                }
            });
        }else{
            findViewById(R.id.unlock_layout).setVisibility(View.VISIBLE);
            mealsRecyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
                @Override
                public boolean onInterceptTouchEvent(@NonNull RecyclerView recyclerView, @NonNull MotionEvent motionEvent) {
                    // Returning true makes the RecyclerView intercept every touch, so no row can
                    // be tapped or edited while the app is not purchased.
                    return true;
                }
            });
        }
    }
}
