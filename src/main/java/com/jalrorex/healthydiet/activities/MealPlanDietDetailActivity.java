/*
 * Shows one diet plan passed in as a MealItem extra: its image, title and description, a
 * horizontal row of up to four recipes from Firestore, and buttons to pick a start date and begin
 * the plan. The date picker only updates selectedDate and the start button's label. The start
 * button then reads that date, turns the stored daily calorie value into macro gram goals and
 * writes the goals, start date and diet name to preferences. After that it opens NewMainActivity
 * and closes this screen. The recipe row fills in asynchronously, and tapping a recipe opens
 * RecipeDetailNewActivity.
 */
package com.jalrorex.healthydiet.activities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.RecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.MealItem;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MealPlanDietDetailActivity extends AppCompatActivity{
    /**
     * Starts as the moment the activity is created, so pressing start without picking a date
     * stores today's date.
     */
    private Date selectedDate = new Date();
    private RecyclerView mTypicalRecipeRecyclerView;
    /**
     * Each successful recipe query replaces this with the raw documents behind the list being
     * shown.
     */
    private List<DocumentSnapshot> mListOfDocumentSnapshot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.meal_plan_diet_detail_activity);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));

        // The rest of onCreate dereferences this item, so the caller must put a MealItem under
        // "meal_item".
        MealItem mealItem = (MealItem) getIntent().getSerializableExtra("meal_item");

        TextView title = findViewById(R.id.title_of_diet);
        TextView description = findViewById(R.id.diet_description);
        ImageView imageView = findViewById(R.id.meal_image);
        Glide.with(getApplicationContext()).load(mealItem.image).into(imageView);

        title.setText(mealItem.title);
        description.setText(mealItem.description);

        mTypicalRecipeRecyclerView = findViewById(R.id.typical_recyclerview);
        // The layout manager and divider are set before the query starts, so the adapter attached
        // later in the callback lands on a configured view.
        setUpRecyclerView(mTypicalRecipeRecyclerView, this);

        getAllRecipesBasedOnMeals(mealItem.query);
        setToolbar(mealItem.title);
        // Kept in a local so the date listener below can relabel this button.
        Button startPlanDateBtn = findViewById(R.id.start_plan_today);
        findViewById(R.id.start_plan_today).setOnClickListener(view -> {
            // The macro goals are derived from whatever daily calorie value is already stored when
            // the button is pressed.
            setMacrosRatioAccordingToDiet(mealItem.query);

            // Stored as day, month and four-digit year, each separated by a dash, using the date
            // last chosen in the picker.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Prefs.putString("plan_start_date",sdf.format(selectedDate));
            // Marks macros as not custom, alongside the preset split that
            // setMacrosRatioAccordingToDiet has just written.
            com.jalrorex.healthydiet.prefs.Prefs.setIsCustomMacrosEnabled(getApplicationContext(), false);
            Prefs.putString("meal_diet", mealItem.query);
            // The extra flags the launch as coming from a meal diet, and finish removes this
            // screen from the back stack.
            Intent in = new Intent(MealPlanDietDetailActivity.this.getApplicationContext(), NewMainActivity.class);
            in.putExtra("is_from_meal_diet", true);
            startActivity(in);
            finish();
        });

        findViewById(R.id.modify_date).setOnClickListener(view -> {
            // Today's year, month and day seed the picker; the month is reduced by one because
            // DatePickerDialog counts months from 0 while "MM" gives 1 to 12.
            String simpleDateFormat = new SimpleDateFormat("yyyy").format(new Date());
            String simpleDateFormat1 = new SimpleDateFormat("MM").format(new Date());
            String simpleDateFormat2 = new SimpleDateFormat("dd").format(new Date());

            DatePickerDialog datePickerDialog = new DatePickerDialog(MealPlanDietDetailActivity.this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                    // The picker's month is zero-based, so one is added back; for example, month 0
                    // and day 7 give "-1-7". The fields are not zero-padded, and
                    // SimpleDateFormat's default lenient parsing still reads them with
                    // "yyyy-MM-dd".
                    String dateString = String.valueOf(year) + "-" + String.valueOf(month + 1) + "-" + String.valueOf(day);
                    try {
                        selectedDate = new SimpleDateFormat("yyyy-MM-dd").parse(dateString);
                        // The label shows the day and the abbreviated month name in upper case,
                        // for example "START PLAN ON 07 MAR".
                        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM");
                        String date = sdf.format(selectedDate);
                        startPlanDateBtn.setText("START PLAN ON " + date.toUpperCase());
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }, Integer.parseInt(simpleDateFormat), Integer.parseInt(simpleDateFormat1) - 1, Integer.parseInt(simpleDateFormat2));
            datePickerDialog.show();
        });
    }

    /**
     * The diet name must match exactly, including case. Only High-Protein, Low-Carb and
     * Keto-Friendly get their own split and index; every other name, whether listed here or
     * unknown, falls back to 50/20/30 with index 0.
     */
    private void setMacrosRatioAccordingToDiet(String mSelectedItem) {
        if(mSelectedItem.equals("Balanced")) {
            setratio(50, 20, 30);
            com.jalrorex.healthydiet.prefs.Prefs.setMacrosIndex(getApplicationContext(), 0);
        } else if(mSelectedItem.equals("High-Protein")) {
            setratio(25, 45, 30);
            com.jalrorex.healthydiet.prefs.Prefs.setMacrosIndex(getApplicationContext(), 2);
        } else if(mSelectedItem.equals("Low-Carb")) {
            setratio(30, 15, 55);
            com.jalrorex.healthydiet.prefs.Prefs.setMacrosIndex(getApplicationContext(), 4);
        } else if(mSelectedItem.equals("Keto-Friendly")) {
            setratio(5, 15, 80);
            com.jalrorex.healthydiet.prefs.Prefs.setMacrosIndex(getApplicationContext(), 5);
        } else if(mSelectedItem.equals("PCOS/PCOD")) {
            setratio(50, 20, 30);
            com.jalrorex.healthydiet.prefs.Prefs.setMacrosIndex(getApplicationContext(), 0);
        } else if(mSelectedItem.equals("High Cholesterol")) {
            setratio(50, 20, 30);
            com.jalrorex.healthydiet.prefs.Prefs.setMacrosIndex(getApplicationContext(), 0);

        }  else {
            setratio(50, 20, 30);
            com.jalrorex.healthydiet.prefs.Prefs.setMacrosIndex(getApplicationContext(), 0);
        }
    }

    /**
     * Turns percentages of daily calories into whole grams: carbs and protein are divided by 4 and
     * fat by 9. At 2000 kcal with 50/20/30 this gives 250 g carbs, 100 g protein and 66 g fat.
     * Integer division truncates, and every split passed in sums to 100.
     */
    public void setratio(int carb, int protein, int fat) {
         // Multiplication happens before each division, so little is lost until the final
         // truncation. Keto at 1800 kcal gives carbs 5*1800/100=90, /4=22 g, and fat
         // 1800*80/100=1440, /9=160 g. A stored calorie value of 0 makes every goal 0.
         int calorie = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getApplicationContext());
         int carbGoal = (carb * calorie/100)/4;
         int proteinGoal = (protein * calorie/100)/4;
         int fatGoal = (calorie * fat/100)/9;

        // The three goals are written as separate preference entries.
        com.jalrorex.healthydiet.prefs.Prefs.setDailyProtienGoalValue(getApplicationContext(), proteinGoal);
        com.jalrorex.healthydiet.prefs.Prefs.setDailyCarbsGoalValue(getApplicationContext(), carbGoal);
        com.jalrorex.healthydiet.prefs.Prefs.setDailyFatGoalValue(getApplicationContext(), fatGoal);

    }

    /**
     * The collection is chosen by the "nation" preference, compared case-insensitively with
     * "india". PCOS/PCOD and High Cholesterol then override that choice whatever the nation is.
     */
    private void getAllRecipesBasedOnMeals(String queryItem) {
        String collectionName;
        if(Prefs.getString("nation", "").toLowerCase().equals("india")) {
            collectionName = "recipe_data_healthy_diet_indian";
        } else {
            collectionName = "recipe_data_healthy_diet";
        }
        if(queryItem.equals("PCOS/PCOD")){
            collectionName = "pcos_indian";
        }
        if(queryItem.equals("High Cholesterol")) {
            collectionName = "ch_indian";
        }

        // These two diets take the first four documents of their own collection with no filter.
        // Every other diet filters the shared collection by its name.
        if(queryItem.equals("PCOS/PCOD") ||queryItem.equals("High Cholesterol") ) {
            FirebaseFirestore db = FirebaseFirestore.getInstance();
            CollectionReference collRef = db.collection(collectionName);
            collRef.limit(4).get().addOnSuccessListener(
                    new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            // toObjects maps each document to a RecipeHitsDetail in the same order
                            // that getDocuments returns them.
                            List<RecipeHitsDetail> recipeList = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                            List<RecipeHitsForFragment> mRecipeList = new ArrayList<>();
                            mListOfDocumentSnapshot = queryDocumentSnapshots.getDocuments();
                            // Each recipe is wrapped in a RecipeHitsForFragment for the adapter;
                            // an empty result gives an empty row.
                            for (int i = 0; i < recipeList.size(); i++) {
                                RecipeHitsForFragment recipeffrshits = new RecipeHitsForFragment();
                                recipeffrshits.setRecipe(recipeList.get(i));
                                mRecipeList.add(recipeffrshits);
                            }

                            // Each successful query builds a new adapter that replaces any earlier
                            // one on the RecyclerView.
                            RecyclerViewAdapter adapter = new RecyclerViewAdapter(MealPlanDietDetailActivity.this, mRecipeList, "mType");
                            adapter.setClickListener(new ClickListener() {
                                @Override
                                public void itemClicked(View view, int position, ImageView imageView) {
                                    Bundle bundle = new Bundle();
                                    String mDate = "";
                                    CalendarUtils.DateOnlyCalendar.today();
                                    Gson gson = new Gson();
                                    // The tapped item is serialized to JSON and read back as Hits,
                                    // which carries fields across by matching JSON names. The
                                    // resulting recipe and hit are passed to the detail screen
                                    // with is_pro_recipe set to true.
                                    String json = gson.toJson(mRecipeList.get(position));
                                    RecipeResponseNew rrn = gson.fromJson(gson.toJson(mRecipeList.get(position).getRecipe()) ,RecipeResponseNew.class);
                                    Hits hit = gson.fromJson(json, Hits.class);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    mDate = sdf.format(new Date());
                                    bundle.putSerializable("recipe", hit.getRecipe());
                                    bundle.putSerializable("hits", hit);
                                    bundle.putBoolean("is_pro_recipe", true);
                                    Intent i = new Intent(MealPlanDietDetailActivity.this, RecipeDetailNewActivity.class);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                }
                            });
                            // This runs only once the asynchronous query completes, so the row
                            // stays empty until then.
                            mTypicalRecipeRecyclerView.setAdapter(adapter);
                        }
                    }
            ).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    // On failure, the only action is an analytics event named from the lowercased
                    // diet, for example "keto-friendly_recipe_failed_see_all"; the row stays
                    // empty.
                    FireBaseAnalyticsHandler.logEvent(queryItem.toLowerCase() + "_recipe_failed_see_all", e.toString());
                }
            });
        } else {

            FirebaseFirestore db = FirebaseFirestore.getInstance();
            CollectionReference collRef = db.collection(collectionName);
            // Matches documents whose query_array holds the lowercased diet name, for example
            // "low-carb" for "Low-Carb", and keeps at most four.
            collRef.whereArrayContains("query_array", queryItem.toLowerCase()).limit(4).get().addOnSuccessListener(
                    new OnSuccessListener<QuerySnapshot>() {
                        @Override
                        public void onSuccess(QuerySnapshot queryDocumentSnapshots) {
                            List<RecipeHitsDetail> recipeList = queryDocumentSnapshots.toObjects(RecipeHitsDetail.class);
                            List<RecipeHitsForFragment> mRecipeList = new ArrayList<>();
                            mListOfDocumentSnapshot = queryDocumentSnapshots.getDocuments();
                            for (int i = 0; i < recipeList.size(); i++) {
                                RecipeHitsForFragment recipeffrshits = new RecipeHitsForFragment();
                                recipeffrshits.setRecipe(recipeList.get(i));
                                mRecipeList.add(recipeffrshits);
                            }

                            RecyclerViewAdapter adapter = new RecyclerViewAdapter(MealPlanDietDetailActivity.this, mRecipeList, "mType");
                            adapter.setClickListener(new ClickListener() {
                                @Override
                                public void itemClicked(View view, int position, ImageView imageView) {
                                    Bundle bundle = new Bundle();
                                    String mDate = "";
                                    CalendarUtils.DateOnlyCalendar.today();
                                    Gson gson = new Gson();
                                    String json = gson.toJson(mRecipeList.get(position));
                                    RecipeResponseNew rrn = gson.fromJson(gson.toJson(mRecipeList.get(position).getRecipe()) ,RecipeResponseNew.class);
                                    Hits hit = gson.fromJson(json, Hits.class);
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                                    mDate = sdf.format(new Date());
                                    bundle.putSerializable("recipe", hit.getRecipe());
                                    bundle.putSerializable("hits", hit);
                                    bundle.putBoolean("is_pro_recipe", true);
                                    Intent i = new Intent(MealPlanDietDetailActivity.this, RecipeDetailNewActivity.class);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                }
                            });
                            // Same flow as the unfiltered branch: the adapter is attached only
                            // when the filtered query succeeds.
                            mTypicalRecipeRecyclerView.setAdapter(adapter);
                        }
                    }
            ).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    FireBaseAnalyticsHandler.logEvent(queryItem.toLowerCase() + "_recipe_failed_see_all", e.toString());
                }
            });
        }



    }

    /**
     * The list scrolls horizontally in normal order. Each call adds one more divider decoration,
     * so calling this twice on the same view draws two dividers.
     */
    public void setUpRecyclerView(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    /**
     * The toolbar title is the diet's title, and the navigation arrow simply finishes the
     * activity.
     */
    private void setToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(title);
        toolbar.setBackgroundColor(getResources().getColor(R.color.greenA700));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context before super lets ViewPump intercept layout inflation for this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
