/*
 * Shows a breakdown of one day's meals in four tabs, swapping a fragment into the
 * meal_breakup_container for each tab and passing it the tag, type, date and heading. onCreate
 * reads the "tag" extra, which is a date and a meal joined by "$". It sets the date field and the
 * toolbar date from that tag, then shows the Nutrients fragment last, after those fields are
 * filled. Choosing a new date does not refresh the tabs in place: it starts a fresh copy of this
 * activity with a new tag and closes the current one. Both meal dialogs build their lists from the
 * saved "meal_list" JSON, or from the default meals when none is saved.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectMealAdapter;
import com.jalrorex.healthydiet.fragments.MacroRatioFragmentMealBreakup;
import com.jalrorex.healthydiet.fragments.MealBreakupFragment;
import com.jalrorex.healthydiet.fragments.MyGoodBadMealBreakUpFragment;
import com.jalrorex.healthydiet.fragments.NutritionFragmentMealBreakup;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;
import app.nutrition.MealEntry;
import app.click.ClickRouter;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * A class which shows different types of information about a particular
 * meal like how many meals, how much percent, nutritional breakup of this particular meal
 * beside of this, it also shows more foods for this meal
 */
public class MealBreakUpActivity extends AppCompatActivity {
    /**
     * Date part of the tag, in yyyy-MM-dd form; it stays null when the tag is missing or has no
     * "$". Every fragment receives it as the "date" argument.
     */
    public String date;
    /**
     * Heading extra, or null; it is passed to every fragment and takes priority over type for the
     * meal label.
     */
    public String heading;
    /**
     * Intent tag of the form "date$meal"; the date picker overwrites it with the new date joined
     * to "Breakfast".
     */
    public String tag;
    /**
     * Result of splitting the tag on "$": index 0 is the date and index 1 the meal part.
     */
    public String[] tagParts;
    public String type;
    public TextView editMealText;
    public TextView toolbarDate;
    /**
     * Zero, used as the starting index for the tab loop.
     */
    public static final int DEFAULT_INT = 0;
    // Set by MealBreakUpActivity_MembersInjector; the tabs' fragments open their own DAOs.
    public dagger.android.DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;
    public com.jalrorex.healthydiet.dao.FoodDetailDao mFoodDetailDao;
    public rx.Scheduler mScheduler;

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapping the base context routes every view this activity inflates through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ErrorReporter.installUncaughtHandler(this);
        setContentView(R.layout.meal_breakup_activity);
        getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
        editMealText = findViewById(R.id.edit_meal);
        TabLayout tabLayout = findViewById(R.id.meal_breakup_tab_segment);
        // These titles are also the keys that onTabSelected compares against, so renaming a tab
        // means changing both places.
        List<String> tab_tittle = new ArrayList<>();
        tab_tittle.add("Nutrients");
        tab_tittle.add("Macro-Ratio");
        tab_tittle.add("Distribution");
        tab_tittle.add("Foods");
        for(int start = DEFAULT_INT; start < tab_tittle.size(); start++){
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(tab_tittle.get(start));
            tabLayout.addTab(tab);
        }
        // The listener is attached only after the tabs exist, so the first tab's automatic
        // selection fires no callback; the first fragment is shown by the direct call at the end
        // of onCreate instead.
        TabLayout.OnTabSelectedListener onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab is identified by its text rather than its position, so only the four
                // exact titles added above lead to a fragment.
                String tab_title = tab.getText().toString();
                if(tab_title.equals("Nutrients")){
                    showNutritionFragment();
                }
                if(tab_title.equals("Macro-Ratio")){
                    // Type and tag are re-read from the intent, while date and heading come from
                    // the fields; a missing type falls back to "All Meals", the same as in
                    // showNutritionFragment.
                    String type = getIntent().getStringExtra("type");
                    if (type == null){
                        type = "All Meals";
                    }
                    String tag = getIntent().getStringExtra("tag");
                    Fragment nutritionFragment = new MacroRatioFragmentMealBreakup();
                    Bundle args = new Bundle();
                    args.putString("tag", tag);
                    args.putString("type", type);
                    args.putString("date", date);
                    args.putString("heading", heading);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // replace removes whatever fragment the container holds, so only one tab's
                    // fragment is ever attached at a time.
                    transaction.replace(R.id.meal_breakup_container,nutritionFragment);
                    nutritionFragment.setArguments(args);
                    transaction.commit();
                }
                if(tab_title.equals("Distribution")){
                    String type = getIntent().getStringExtra("type");
                    if (type == null){
                        type = "All Meals";
                    }
                    String tag = getIntent().getStringExtra("tag");
                    Fragment nutritionFragment = new MealBreakupFragment();
                    Bundle args = new Bundle();
                    args.putString("tag", tag);
                    args.putString("type", type);
                    args.putString("date", date);
                    args.putString("heading", heading);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.meal_breakup_container,nutritionFragment);
                    nutritionFragment.setArguments(args);
                    transaction.commit();

                }
                if(tab_title.equals("Foods")){
                    String type = getIntent().getStringExtra("type");
                    if (type == null){
                        type = "All Meals";
                    }
                    String tag = getIntent().getStringExtra("tag");
                    Fragment nutritionFragment = new MyGoodBadMealBreakUpFragment();
                    Bundle args = new Bundle();
                    args.putString("tag", tag);
                    args.putString("type", type);
                    args.putString("date", date);
                    args.putString("heading", heading);
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.replace(R.id.meal_breakup_container,nutritionFragment);
                    nutritionFragment.setArguments(args);
                    transaction.commit();

                }
            }
        };
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);


        toolbarDate = findViewById(R.id.toolbar_date);
        tag = getIntent().getStringExtra("tag");
        /**
         * It reads the daily calorie value and gets the type and heading from the intent,
         *  and finally it displays the heading (or the type) accordingly
         */
        Prefs.getDailyCalorieValue(getApplicationContext());
        type = getIntent().getStringExtra("type");
        heading = getIntent().getStringExtra("heading");
        if(type != null){
            type.equals("All Meals");
        }
        // The label shows the heading when one was passed and falls back to the type otherwise; if
        // both are null, the label text is set to null.
        if(heading != null){
            editMealText.setText(heading);
        }else {
            editMealText.setText(type);
        }
        /**
         * A button which opens a dialog listing the enabled meals when clicked
         */
        Button addMoreFoodsForMeal = findViewById(R.id.add_more_foods_for_meal);
        addMoreFoodsForMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /**
                 * It reports that the add more foods button was clicked
                 */
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("analyze_add_more_clicked", "");
                selectMealDialog();
            }
        });

        /**
         * A View which shows the current meal and if clicked shows a dialog
         * to switch to another meal
         */
        View editMeal = findViewById(R.id.edit_meal_layout);
        editMeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showEditMealDialog();
            }
        });

        /**
         * A view which shows particular date and if clicked a date picker appears and allow to select
         * new date
         */
        View editDate = findViewById(R.id.edit_date);
        editDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("analyze_date_clicked", "");
                // The picker opens on today's date, which is split into year, month and day
                // strings by formatting today three times.
                SimpleDateFormat mYearSdf = new SimpleDateFormat("yyyy");
                String year = TextAndDateHelper.formatToday(mYearSdf);
                SimpleDateFormat mMonthSdf = new SimpleDateFormat("MM");
                String month = TextAndDateHelper.formatToday(mMonthSdf);
                SimpleDateFormat mDaySdf = new SimpleDateFormat("dd");
                String day = TextAndDateHelper.formatToday(mDaySdf);
                DatePickerDialog mDatePicker = new DatePickerDialog(MealBreakUpActivity.this, new DatePickerDialog.OnDateSetListener() {
                    public void onDateSet(DatePicker datepicker, int selectedyear, int selectedmonth, int selectedday) {
                        // DatePicker months are zero-based, so one is added here and one is
                        // subtracted when the dialog is built. Picking month index 2, day 5 gives
                        // the unpadded string "Y-3-5".
                        final String month_of_year = String.valueOf(selectedmonth+1);
                        final String day_of_month = String.valueOf(selectedday);
                        final String year = String.valueOf(selectedyear);
                        final String dateSet = year+"-"+month_of_year+"-"+day_of_month;
                        try {
                            // Parsing and then re-formatting with yyyy-MM-dd pads the date,
                            // turning "Y-3-5" into "Y-03-05". The padded form is what the tag's
                            // date part uses.
                            SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
                            Date date_date = d.parse(dateSet);
                            SimpleDateFormat sdformat = new SimpleDateFormat("yyyy-MM-dd");
                            String date = sdformat.format(date_date);
                            MealBreakUpActivity.this.date = date;

                            SimpleDateFormat p = new SimpleDateFormat("dd MMM yyyy");
                            String date_date_ = p.format(date_date);
                            toolbarDate.setText(date_date_);

                            // The new tag always names "Breakfast" as its meal, and the new intent
                            // always uses type "All Meals"; only the heading is carried over from
                            // the current intent.
                            MealBreakUpActivity.this.tag = MealBreakUpActivity.this.date+"$"+"Breakfast";
                            String tag = MealBreakUpActivity.this.date+"$"+"Breakfast";
                            Intent intent = new Intent(getApplicationContext(),MealBreakUpActivity.class);
                            intent.putExtra("tag", tag);
                            intent.putExtra("type","All Meals");
                            String heading = getIntent().getStringExtra("heading");
                            if(heading != null) {
                                intent.putExtra("heading", heading);
                            }
                            // Starting a new copy of this activity and finishing the current one
                            // makes every tab reload for the chosen date.
                            startActivity(intent);
                            finish();

                        }catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, Integer.parseInt(year), Integer.parseInt(month)-1, Integer.parseInt(day)) ;

                mDatePicker.show();
            }
        });
        Toolbar toolbar = findViewById(R.id.toolbar);
        // The tag is read again here; this value is the one used to fill date and tagParts before
        // the first fragment is shown.
        tag  = getIntent().getStringExtra("tag");

        if (tag != null){
            if(tag.contains("$")){
                // The "$" is escaped because split takes a regular expression, in which a bare "$"
                // is an end anchor. For example, "Y-03-05$Lunch" gives ["Y-03-05", "Lunch"].
                tagParts = tag.split("\\$");
                String tag_title = tagParts[1];
                date = tagParts[0];
                try {
                    SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
                    Date date_date = d.parse(date);
                    SimpleDateFormat sdformat = new SimpleDateFormat("dd MMM yyyy");
                    toolbarDate.setText(sdformat.format(date_date));
                }catch (ParseException e) {
                    e.printStackTrace();
                }
                // The toolbar title is the unformatted yyyy-MM-dd date, while toolbarDate shows it
                // as "dd MMM yyyy".
                toolbar.setTitle(tagParts[0]);
            }
        }
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ClickRouter(this, 11));
        // Must run after date and heading are set above, because the fragment arguments read those
        // fields.
        showNutritionFragment();
    }
    /**
     * Shown when the activity is created and when the Nutrients tab is selected. It replaces the
     * container's fragment with a NutritionFragmentMealBreakup that gets the same four arguments
     * as the other tabs, with type defaulting to "All Meals".
     */
    public final void showNutritionFragment(){
        String type = getIntent().getStringExtra("type");
        if (type == null){
            type = "All Meals";
        }
        String tag = getIntent().getStringExtra("tag");
        Fragment nutritionFragment = new NutritionFragmentMealBreakup();
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        args.putString("type", type);
        args.putString("date", date);
        args.putString("heading", heading);
        transaction.replace(R.id.meal_breakup_container,nutritionFragment);
        nutritionFragment.setArguments(args);
        transaction.commit();
    }
    /**
     * A method which shows different types of meals and allows user to change different meal
     * It calls that method whenever user clicks on the top view
     */
    private void showEditMealDialog(){
        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MealBreakUpActivity.this);
        final View mView = LayoutInflater.from(MealBreakUpActivity.this).inflate(R.layout.edit_meal_dialog,null);
        android.widget.ImageView close_dialog = mView.findViewById(R.id.close_dialog);

        // The stored meal list is JSON under "meal_list"; an empty string means nothing has been
        // saved yet, so the default meals are used.
        String mealJson = com.pixplicity.easyprefs.library.Prefs.getString("meal_list","");
        List<MealEntry> meals;
        if(mealJson.isEmpty()){
            meals = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        }else{
            meals = new Gson().fromJson(mealJson, new TypeToken<List<MealEntry>>(){}.getType());
        }
        List<String> mealTitles = new ArrayList<>();
        // "All Meals" goes first in both lists so that titles and tags stay aligned by position;
        // the selection listener gets both lists and the dialog.
        mealTitles.add("All Meals");
        List<String> mealTags = new ArrayList<>();
        mealTags.add("All Meals");
        // Disabled meals are skipped in both lists together, so index i in mealTitles always
        // matches index i in mealTags.
        for(int start =0 ; start < meals.size() ; start++){
            if(meals.get(start).isEnabled()){
                mealTitles.add(meals.get(start).getTitle());
                mealTags.add(meals.get(start).getTag());
            }
        }
        RecyclerView recyclerView = mView.findViewById(R.id.select_meal_recyclerview);
        SelectMealAdapter mealAdapter = new SelectMealAdapter(mealTitles);
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        mealAdapter.listener = new MealBreakUpTagSelectListener(this,mealTags,mealTitles,dialog);
        recyclerView.setAdapter(mealAdapter);
        close_dialog.setOnClickListener(new MealBreakUpDismissListener(this,dialog));
        dialog.show();
    }
    /**
     * A method which shows a dialog and allow to select different meals.
     * It calls this method when user clicks on select more foods button
     */
    private void selectMealDialog(){

        AlertDialog.Builder mBuilder = new AlertDialog.Builder(MealBreakUpActivity.this);
        final View mView = LayoutInflater.from(MealBreakUpActivity.this).inflate(R.layout.select_meal_dialog,null);
        /**
         * Getting all enabled meals from the saved meal list and store it to list
         */
        RecyclerView selectMealRecyclerView = mView.findViewById(R.id.select_meal_recyclerview);
        String mealJson = com.pixplicity.easyprefs.library.Prefs.getString("meal_list","");
        List<MealEntry> meals;
        if(mealJson.isEmpty()){
            meals = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        }else{
            meals = new Gson().fromJson(mealJson, new TypeToken<List<MealEntry>>(){}.getType());
        }
        List<String> mealTitles = new ArrayList<>();
        // Unlike the edit dialog, this list has no "All Meals" entry, so position 0 is the first
        // enabled meal.
        List<String> mealTags = new ArrayList<>();
        for(int start =0 ; start < meals.size() ; start++){
            if(meals.get(start).isEnabled()){
                mealTitles.add(meals.get(start).getTitle());
                mealTags.add(meals.get(start).getTag());
            }
        }
        mBuilder.setView(mView);
        final AlertDialog dialog = mBuilder.create();
        SelectMealAdapter mealAdapter = new SelectMealAdapter(mealTitles);
        // Only the tags and the dialog go to this listener; the titles are used just for display
        // by the adapter.
        mealAdapter.listener = new MealBreakUpSelectListener(this,mealTags,dialog);
        selectMealRecyclerView.setAdapter(mealAdapter);
        android.widget.ImageView close_dialog = mView.findViewById(R.id.close_dialog);
        close_dialog.setOnClickListener(new MealBreakUpCancelListener(this,dialog));
        dialog.show();
    }
}
