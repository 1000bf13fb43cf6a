/*
 * Shows the nutrition detail of one food, lets the user pick a measure and a quantity, and adds or
 * updates the food in a meal diary through the injected presenter. onCreate reads the intent
 * extras. When no FoodDetail was passed, it asks the presenter for one through
 * requestMeasureDetail; otherwise it restores the measure and ratio from the stored detail and
 * renders it. The presenter answers through showFoodDetail, which fills the serving-weight row and
 * then calls renderDetail and setupMeasureSpinner, and through onActionDone, which shows a result
 * message and may close the screen. Spinner picks send new detail requests, while quantity edits
 * only change ratioFactor and re-render. selectedMeasure, selectedMeasureIndex, baseQuantity,
 * ratioFactor and measuresList are shared by all of these steps and must stay consistent with each
 * other.
 */
package com.jalrorex.healthydiet.activities;

import app.nutrition.CautionItem;
import com.jalrorex.healthydiet.model.FoodJsonBody;
import com.jalrorex.healthydiet.model.IngrediantItem;
import app.nutrition.MacroEntry;
import app.nutrition.NutrientEntry;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Ingred;
import com.jalrorex.healthydiet.model.Measures;
import com.jalrorex.healthydiet.model.ParsedResponseForFoodItem;
import com.jalrorex.healthydiet.model.QualifierItem;
import com.jalrorex.healthydiet.presentar.FoodDetailPresenter;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalendarUtils;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import numbers.NumberUtils;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import com.jalrorex.healthydiet.model.MessageEvent;

import com.bumptech.glide.Glide;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.jalrorex.healthydiet.network.NetworkHelper;



import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import com.jalrorex.healthydiet.adapters.MealTypeAdapter;
import com.jalrorex.healthydiet.adapters.SmartRatingAdapter;
import com.jalrorex.healthydiet.adapters.MacroProgressAdapter;
import com.jalrorex.healthydiet.adapters.NutrientDetailAdapter;

import rx.functions.Action1;


import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import dagger.android.support.HasSupportFragmentInjector;

public class FoodDetailNewActivity extends AppCompatActivity implements HasSupportFragmentInjector, FoodDetailPresenter.FoodDetailView
{
    private LifecycleRegistry lifecycleComponent = new LifecycleRegistry(this);
    /**
     * Returned by supportFragmentInjector so that fragments hosted by this activity can be
     * injected by Dagger.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> fragmentInjector;
    /**
     * Takes the requests made here (getFoodDetail, addFood, updateData, deleteData,
     * updateDataForFavorite) and answers through the FoodDetailView callbacks; onCreate registers
     * this activity as its view before any request is made.
     */
    @Inject
    FoodDetailPresenter presenter;
    /**
     * Locale number format used only for the calorie count in renderDetail; it is created in
     * onCreate before anything can render.
     */
    private NumberFormat numberFormat = null;
    /**
     * Shows and dismisses the blocking progress dialog when the presenter calls showProgress.
     */
    @Inject
    ProgressDialogHandler loadingHelper;
    /**
     * The quantity the user types. For Gram and Milliliter measures it holds grams or millilitres
     * (100 by default); for other measures it holds a count of the measure. Its text watcher turns
     * the value into ratioFactor.
     */
    private EditText quantityInput;
    private TextView measureText;
    private TextView unitText;
    private TextView calorieText;
    private TextView macrosText;
    private TextView proteinText;
    private TextView carbsText;
    private TextView fatText;
    private RecyclerView ratingRecycler;
    private RecyclerView nutrientRecycler;
    private TextView nutritionPerServingText;
    private Button addFoodButton;
    private TextView titleText;
    /**
     * The detail currently on screen. renderDetail replaces it whenever it is given a non-null
     * detail, and saveFood fills in its tag, dates, measure and hints before passing it to the
     * presenter.
     */
    private FoodDetail foodDetail;
    private LinearLayout servingLayout;
    private ProgressBar progressBar;
    @Inject
    SnackBarHandler dialogHelper;
    private ImageView foodImage;
    private TextView placeholderText;
    /**
     * Diary placement from the "tag" extra. onCreate splits it on "$" to read the meal type, and
     * saveFood rebuilds it with the meal type that was chosen.
     */
    private String tag;
    /**
     * Meal name taken from the tag or from a tap in the meal list; saveFood may rewrite it to
     * "Snacs" before storing it.
     */
    private String mealType;
    /**
     * Formats numbers with at most two fraction digits, so 6.912 shows as "6.91" and 2.0 shows as
     * "2". It is built with the default locale symbols, so some locales print a comma separator.
     */
    private DecimalFormat decimalFormat;
    private Spinner measureSpinner;
    /**
     * Comes from the "is_food_viewed" extra. When true, the button reads "UPDATE FOOD" and
     * saveFood calls updateData with the stored key instead of addFood.
     */
    private boolean viewedFromHistory = false;
    private boolean isLoading = false;
    /**
     * Comes from the "food_from_saved" extra. It chooses setDefaultRatio over restoreRatio in
     * onCreate and chooses which menu is inflated.
     */
    private boolean fromSaved = false;
    /**
     * Copied onto the detail by saveFood before it is added or updated.
     */
    private List<String> healthLabels = new ArrayList<>();
    private TextView totalWeightText;
    /**
     * Set to true when the spinner switches to a Gram or Milliliter measure.
     */
    private boolean hundredGrams = false;
    /**
     * Whole, cup, ounce and serving weights in grams are remembered when that measure was the
     * selected one. Later spinner rebuilds can then still show the weight after another measure is
     * chosen. A value of 0 means the weight is not known yet.
     */
    private double wholeWeight;
    private double cupWeight;
    private double ounceWeight;
    /**
     * Kept in step with the spinner labels by buildMeasureLabels, so spinner position i maps to
     * measuresList.get(i). saveFood writes this list back into hints before serialising them.
     */
    private List<Measures> measuresList = new ArrayList<>();
    private double servingWeight;
    /**
     * Food search data: food id, label, image and the available measures. It comes from the
     * "hints" extra or from the JSON stored in a saved detail.
     */
    private HintsNew hints;
    private boolean foodDeleted = false;
    /**
     * Storage key of a diary entry opened from history. saveFood puts it back on the detail so
     * updateData can target the same entry.
     */
    private int key;
    private boolean isFavorite = false;
    /**
     * Multiplier applied to every nutrient of foodDetail, whose amounts are for baseQuantity of
     * the selected measure. Typing 2 for a Cup measure gives 2; typing 250 for a 100-gram detail
     * gives 2.5.
     */
    private float ratioFactor;
    /**
     * Quantity the current detail was fetched for, read from its first parsed ingredient: 1 for
     * counted measures and 100 for Gram or Milliliter requests.
     */
    private float baseQuantity;
    private boolean isBusy = false;
    /**
     * Calories for a ratio of 1. renderDetail derives it by undoing the ratio stored on the
     * detail.
     */
    private int baseCalories;
    private TextView caloriesPerMeasureText;
    /**
     * Position and label of the chosen measure. Many branches compare selectedMeasure with equals
     * or contains, so it must be set before the spinner listener, the quantity watcher or
     * buildFoodRatings run.
     */
    private int selectedMeasureIndex;
    private String selectedMeasure;
    /**
     * Scaled macro grams from the last render. They are passed to showMacroRatio; proteinGrams
     * keeps its previous value when a detail has no protein.
     */
    private float carbGrams;
    private float proteinGrams;
    private float fatGrams;
    private Toolbar toolbar;

    /**
     * Lays the rating chips out in a three-column grid with dividers. The fixed-size hint is off
     * because the number of ratings changes with each detail.
     */
    public void setupRecyclerView(RecyclerView recyclerView, Context context)
    {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * The order of this array gives the positions used by MealTypeAdapter and by getMealTypeIndex;
     * position 2, "Snacks", is the fallback.
     */
    private String[] mealTypes = new String[]{
            "Breakfast",
            "Lunch",
            "Snacks",
            "Dinner",
    };

    /**
     * Builds the screen and chooses how to obtain the detail: fetch it from hints, or reuse the
     * stored detail with its ratio. It then wires the toolbar, button, spinner and quantity
     * listeners. setupToolbar runs before requestMeasureDetail or renderDetail, because both set
     * the toolbar title.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView, so the layout inflates with the green theme
        // colours.
        setTheme(R.style.AppThemeGreen);
        MyExceptionHandler.applyException(this);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        int statusBarColor = getResources().getColor(R.color.pink_dark);
        getWindow().setStatusBarColor(statusBarColor);

        this.numberFormat = NumberFormat.getNumberInstance(Locale.getDefault());
        setContentView(R.layout.food_detail_new);
        setupToolbar();
        // The separator follows the default locale, so in a locale with a comma separator 6.91
        // prints as "6,91".
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());

        decimalFormat = new DecimalFormat("#.##", symbols);
        CoordinatorLayout mainContent = (CoordinatorLayout) this.findViewById(R.id.main_content);
        // The snackbar host is set up before any presenter callback can raise a message.
        this.dialogHelper.snackBarSetUp(mainContent);
        // The view is registered before requestMeasureDetail or the listeners can call the
        // presenter, so its callbacks have a target.
        presenter.setFoodDetailView(this);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
        this.ratingRecycler = (RecyclerView) this.findViewById(R.id.smart_rating_listview);
        setupRecyclerView(ratingRecycler, this);

        nutritionPerServingText = (TextView) this.findViewById(R.id.nutrition_per_serving);
        calorieText = (TextView) this.findViewById(R.id.calorie_amount);
        fatText = (TextView) findViewById(R.id.total_fat);
        proteinText = (TextView) findViewById(R.id.protein);
        carbsText = (TextView) findViewById(R.id.carbs);
        titleText = (TextView) findViewById(R.id.title);
        caloriesPerMeasureText = (TextView) findViewById(R.id.calories_per_measure);
        servingLayout = (LinearLayout) findViewById(R.id.serving_layout);
        measureText = (TextView) findViewById(R.id.measure);
        totalWeightText = (TextView) findViewById(R.id.total_weight);
        unitText = (TextView) findViewById(R.id.unit);
        foodImage = (ImageView) findViewById(R.id.food);
        placeholderText = (TextView) findViewById(R.id.food_place_holder);
        nutrientRecycler = (RecyclerView) findViewById(R.id.nutrient_recyclerview);
        macrosText = (TextView) findViewById(R.id.macros_per_serving);
        quantityInput = (EditText) findViewById(R.id.number_of_cups);
        measureSpinner = (Spinner) findViewById(R.id.measure_spinner);
        addFoodButton = (Button) findViewById(R.id.add_food);
        // The button stays hidden until a detail is on screen; renderDetail makes it visible.
        addFoodButton.setVisibility(View.GONE);
        final RecyclerView dietTypeList = (RecyclerView) findViewById(R.id.diet_type_listview);
        MealTypeAdapter mealTypeIndicatorPagerAdapter = new MealTypeAdapter(this, Arrays.asList(mealTypes));
        // A tap stores the meal name at the tapped position; saveFood puts it into the tag.
        mealTypeIndicatorPagerAdapter.listener = new MealTypeAdapter.MealTypeListener()
        {
            @Override
            public void onItemSelected(int clickedDietTypeIndex)
            {
                mealType = mealTypes[clickedDietTypeIndex];
            }
        };
        dietTypeList.setAdapter(mealTypeIndicatorPagerAdapter);
        foodDetail = (FoodDetail) getIntent().getSerializableExtra("food_detail");
        tag = getIntent().getStringExtra("tag");
        viewedFromHistory = getIntent().getBooleanExtra("is_food_viewed", false);
        fromSaved = getIntent().getBooleanExtra("food_from_saved", false);
        hints = (HintsNew) getIntent().getSerializableExtra("hints");
        // The tag is split on an escaped "$" because split takes a regular expression. A tag of
        // "<date>$Lunch" gives "Lunch". A non-empty tag must contain "$", otherwise index 1
        // throws.
        if (tag != null && !tag.equals(""))
        {
            String mealData[] = tag.split("\\$");
            mealType = mealData[1];
        }
        if (viewedFromHistory)
        {
            addFoodButton = (Button) findViewById(R.id.add_food);
            addFoodButton.setText("UPDATE FOOD");
        }
        // Highlights the meal from the tag, or Snacks (position 2) when there is none.
        mealTypeIndicatorPagerAdapter.setSelectedPosition(getMealTypeIndex(mealType));
        // With no stored detail, the default measure is fetched for quantity 1 and shown unscaled.
        // hints must then come from the intent with at least one measure.
        if (foodDetail == null)
        {
            ratioFactor = 1;
            requestMeasureDetail();
        } else
        {
            // A saved food reopens at one unit of its stored measure: setDefaultRatio writes 1, or
            // 100 for Gram and Milliliter, into the field instead of the stored amount.
            if (fromSaved)
            {
                addFoodButton.setVisibility(View.VISIBLE);
                setDefaultRatio();
                // The hints were saved as JSON by saveFood and are parsed back here, replacing any
                // hints extra, so the spinner can offer the same measures again.
                String hintString = foodDetail.getHints();
                if (hintString != null)
                {
                    Gson gson = new Gson();
                    hints = gson.fromJson(hintString, new TypeToken<HintsNew>()
                    {
                    }.getType());
                }
                // Matches the stored measure to a spinner position and builds the spinner before
                // rendering. When hints has no measures, it shows a toast and finishes the
                // activity.
                selectMeasureByLabel(foodDetail.getMeasure());
                renderDetail(foodDetail);
            } else
            {
                // A diary entry reopens with its logged quantity: restoreRatio takes the stored
                // ratio, and the key is kept for the update call.
                addFoodButton.setVisibility(View.VISIBLE);
                key = foodDetail.getKey();
                selectedMeasure = foodDetail.getMeasure();
                restoreRatio();
                String hintString = foodDetail.getHints();
                if (hintString != null)
                {
                    Gson gson = new Gson();
                    hints = gson.fromJson(hintString, new TypeToken<HintsNew>()
                    {
                    }.getType());
                }
                selectMeasureByLabel(foodDetail.getMeasure());
                renderDetail(foodDetail);
            }
        }
        // The food image is loaded with Glide only when hints carries an image address.
        if (hints != null && hints.getFood().getImage() != null)
        {
            Glide.with(this).load(hints.getFood().getImage())
                    .into(foodImage);
        } else
        {

            foodImage.setVisibility(View.VISIBLE);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onNavigateBack(v);
            }
        });
        // Removes itself on the first layout pass, so it runs only once.
        mainContent.addOnLayoutChangeListener(new View.OnLayoutChangeListener()
        {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom)
            {
                mainContent.removeOnLayoutChangeListener(this);
            }
        });
        addFoodButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                saveFood();
            }
        });

        // Choosing a measure other than selectedMeasure requests a new detail for one unit, or 100
        // units for Gram and Milliliter. Choosing the same label does nothing, so the setSelection
        // call in setupMeasureSpinner after each response does not start another request.
        measureSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                if (hints != null)
                {
                    List<Measures> measuresDataNew = measuresList;
                    if (measuresDataNew != null && measuresDataNew.size() > 0)
                    {
                        // When the measures have qualifiers, spinner position i indexes the
                        // qualifier list of the first measure. The request sends that measure's
                        // URI with the URI of qualifier i.
                        if (measuresDataNew.get(0).getQualified() != null)
                        {
                            Measures measuresData = measuresDataNew.get(0);
                            String label = measuresData.getQualified().get(i).get(0).getLabel();
                            // contains is used rather than equals, so a label that includes the
                            // current measure text counts as already selected.
                            if (!label.contains(selectedMeasure))
                            {
                                List<IngrediantItem> requestList = new ArrayList<>();
                                Measures measure = measuresData;
                                if (measure.getLabel() != null)
                                {
                                    requestList.clear();
                                    selectedMeasureIndex = i;
                                    // The qualified request always asks for quantity 1, so the
                                    // detail will be per single unit.
                                    baseQuantity = 1;
                                    IngrediantItem measureRequest = new IngrediantItem(1,
                                            measure.getUri(),
                                            hints.getFood().getFoodId());
                                    // selectedMeasure changes before the online check, so when the
                                    // device is offline the snackbar shows and the screen keeps
                                    // the old detail under the new label.
                                    selectedMeasure = measuresData.getQualified().get(i).get(0).getLabel();
                                    List<String> qualifiers = new ArrayList<>();
                                    qualifiers.add(measuresDataNew.get(0).qualified.get(i).get(0).getUri());
                                    measureRequest.setQualifiers(qualifiers);
                                    requestList.add(measureRequest);
                                }
                                if (NetworkHelper.isOnline(FoodDetailNewActivity.this))
                                {
                                    FoodJsonBody foodRequest = new FoodJsonBody(1, requestList);
                                    presenter.getFoodDetail(foodRequest);
                                } else
                                {
                                    dialogHelper.raiseSnackBar(getString(R.string.no_internet_connect), getString(R.string.ok));
                                }
                            }
                        } else
                        {

                            // Without qualifiers, spinner position i reads measuresList directly.
                            // buildMeasureLabels keeps both lists aligned, including when it skips
                            // Pound and Kilogram.
                            Measures measure = measuresDataNew.get(i);
                            if (!measure.getLabel().contains(selectedMeasure))
                            {
                                List<IngrediantItem> requestList = new ArrayList<>();
                                if (measure.getLabel() != null)
                                {
                                    requestList.clear();
                                    selectedMeasureIndex = i;
                                    selectedMeasure = measure.getLabel();
                                    // Gram and Milliliter are requested as 100 units, so the
                                    // detail is per 100. Setting the field to "100" fires the
                                    // watcher, which sets ratioFactor to 1 and re-renders the
                                    // current detail until the response replaces it.
                                    if (selectedMeasure.equals("Gram") || selectedMeasure.equals("Milliliter"))
                                    {
                                        baseQuantity = 100;
                                        quantityInput.setText(String.valueOf((int) baseQuantity));
                                        hundredGrams = true;
                                        IngrediantItem measureRequest = new IngrediantItem(100,
                                                measure.getUri(),
                                                hints.getFood().getFoodId());

                                        requestList.add(measureRequest);
                                    } else
                                    {
                                        // Other measures are requested as one unit. The field
                                        // shows "1", which through the watcher sets ratioFactor to
                                        // 1.
                                        baseQuantity = 1;
                                        quantityInput.setText(String.valueOf((int) baseQuantity));
                                        IngrediantItem measureRequest = new IngrediantItem(1,
                                                measure.getUri(),
                                                hints.getFood().getFoodId());

                                        requestList.add(measureRequest);
                                    }
                                }
                                if (NetworkHelper.isOnline(FoodDetailNewActivity.this))
                                {
                                    FoodJsonBody foodRequest = new FoodJsonBody(1, requestList);
                                    presenter.getFoodDetail(foodRequest);
                                } else
                                {
                                    dialogHelper.raiseSnackBar(getString(R.string.no_internet_connect), getString(R.string.ok));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView)
            {

            }
        });

        // Each edit of the quantity converts the text into ratioFactor and re-renders the same
        // detail; no request is sent.
        quantityInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count)
            {

            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Empty text and a lone "." are skipped, so a decimal the user is still typing
                // does not reach the parser.
                if (!quantityInput.getText().toString().equals("") && !quantityInput.getText().toString().equals("."))
                {
                    try
                    {
                        float quantity = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                        // For Gram and Milliliter, the detail is per baseQuantity. When
                        // baseQuantity is 100, the typed amount is divided by 100 (250 becomes
                        // 2.5, 100 becomes 1); when it is 1, the typed amount is used as it is.
                        if (quantity == 100 && (selectedMeasure.equals("Gram") || selectedMeasure.equals("Milliliter")))
                        {
                            if (baseQuantity != 1)
                            {
                                quantity = 1;
                                ratioFactor = quantity;
                            } else
                            {

                                ratioFactor = quantity;
                            }
                        } else if (quantity != 100 && (selectedMeasure.equals("Gram") || selectedMeasure.equals("Milliliter")))
                        {
                            if (baseQuantity != 1)
                            {
                                quantity = quantity / 100;
                                ratioFactor = quantity;
                            } else
                            {

                                ratioFactor = quantity;
                            }
                        } else
                        {

                            // For counted measures the typed number is the ratio itself, so 1.5
                            // cups gives 1.5.
                            ratioFactor = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                        }
                        renderDetail(foodDetail);
                    } catch (NumberFormatException nfe)
                    {
                        StringWriter sw = new StringWriter();
                        PrintWriter pw = new PrintWriter(sw);
                        nfe.printStackTrace(pw);
                        CustomKeysAndValues crashlyticsReportWithSessionId = new CustomKeysAndValues.Builder()
                                .putString("error", nfe.toString())
                                .putString("trace", sw.toString())
                                .putString("nation", com.pixplicity.easyprefs.library.Prefs.getString("nation", ""))
                                .putString("query", quantityInput.getText()
                                        .toString()).build();
                        FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                        crashlytics.setCustomKeys(crashlyticsReportWithSessionId);
                        crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                        nfe.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * Linear search of mealTypes: "Dinner" gives 3, and a name that is not found gives 0. A null
     * name, or a current meal type of "Snacs", gives 2.
     */
    private int getMealTypeIndex(String mealType)
    {
        int mealTypeIndex = 0;
        // saved tags spell the snacks meal "Snacs"
        if (mealType != null && !this.mealType.equals("Snacs"))
        {
            for (int j = 0; j < mealTypes.length; j++)
                if (mealType.equals(mealTypes[j]))
                {
                    mealTypeIndex = j;
                    break;
                }
        } else
        {
            mealTypeIndex = 2;
        }
        return mealTypeIndex;
    }

    /**
     * Collects the label of each measure in list order.
     */
    private List<String> getMeasureLabels(List<Measures> measures)
    {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < measures.size(); i++)
        {
            labels.add(measures.get(i).getLabel());
        }
        return labels;
    }

    /**
     * Finds the spinner position of a stored measure label. With qualifiers, the label must equal
     * a qualifier label of the first measure. Otherwise the stored label must contain the measure
     * label. The first match sets the index and stops the search. The spinner is then built with
     * that selection.
     */
    private void selectMeasureByLabel(String measure)
    {
        if (hints != null && hints.getMeasures() != null)
        {
            List<Measures> measuresData = hints.getMeasures();
            for (int i = 0; i < measuresData.size(); i++)
            {
                if (measuresData.get(0).getQualified() != null)
                {
                    Measures measure2 = measuresData.get(0);
                    if (measure2.getQualified().get(i).get(0).getLabel().equals(measure))
                    {
                        if (measure2.getLabel() != null)
                        {
                            selectedMeasureIndex = i;
                            selectedMeasure = hints.getMeasures().get(0).qualified.get(i).get(0).getLabel();
                        }
                        break;
                    }
                } else
                {

                    Measures measure2 = measuresData.get(i);
                    if (measure.contains(measure2.getLabel()))
                    {
                        if (measure2.getLabel() != null)
                        {
                            selectedMeasureIndex = i;
                            selectedMeasure = hints.getMeasures().get(i).getLabel();
                        }
                        break;
                    }
                }
            }
            // The spinner is rebuilt here, so the matched measure gets its weight suffix from
            // buildMeasureLabels.
            setupMeasureSpinner();
        } else
        {
            Toast.makeText(getApplicationContext(), "Unable to get detail", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view in
     * this activity.
     */
    @Override
    protected void attachBaseContext(Context newBase)
    {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    /**
     * Presenter callback that shows the progress dialog while a request runs and dismisses it
     * afterwards.
     */
    @Override
    public void showProgress(boolean loading)
    {
        if (loading)
        {

            loadingHelper.showProgressDialog(this);
        }

        else
            this.loadingHelper.dismissDialog();
    }

    /**
     * Returns the quantity of the first parsed entry of the first ingredient, for example 100 for
     * a detail fetched per 100 grams. It returns 1 when the detail has no ingredient list.
     */
    private float getIngredientQuantity()
    {
        float ingredientQuantity = 1;
        List<Ingred> ingredients = foodDetail.getIngredients();
        if (ingredients != null)
        {
            ParsedResponseForFoodItem parsedResponseForFoodItem = ingredients.get(0).getParsed().get(0);
            ingredientQuantity = parsedResponseForFoodItem.getQuantity();
        }

        return ingredientQuantity;
    }

    /**
     * Turns the typed quantity into a stored entry. A zero quantity saves nothing; otherwise the
     * method sets calories, measure, tag, date, week, month, image and hints JSON, then calls
     * addFood or updateData. An empty field only shows a snackbar.
     */
    private void saveFood()
    {
        if (!quantityInput.getText().toString().equals(""))
        {
            float quantity = 1;
            try
            {
                quantity = Float.parseFloat(NumberUtils.normalizeNumber(quantityInput.getText().toString()));
                if (quantity != 0)
                {
                    if (foodDetail != null)
                    {
                        // The raw typed number is stored first. When a tag exists it is replaced
                        // with ratioFactor, which differs for Gram and Milliliter: 250 typed is
                        // stored as 250 and then as 2.5.
                        foodDetail.setRatioFactor(quantity);
                        if (foodDetail.getTotalNutrients() != null && foodDetail.getTotalNutrients().getEnergy() != null)
                        {
                            // Stored calories are scaled: 120 kcal of energy × 2.5 gives 300.
                            // renderDetail later divides by the stored ratio to get back to 120.
                            foodDetail.setCalories((int) (foodDetail.getTotalNutrients().getEnergy().getQuantity() * ratioFactor));
                        } else
                        {

                            foodDetail.setCalories((int) (foodDetail.getCalories() * ratioFactor));
                        }
                        // A "food_name" extra replaces the food name stored on the detail.
                        if (getIntent().getStringExtra("food_name") != null)
                        {
                            foodDetail.setFood(getIntent().getStringExtra("food_name"));
                        }
                    }
                    // Only an entry with a tag gets a meal, a date, a week and a month; without a
                    // tag, only the ratio, calories, image and hints are set.
                    if (tag != null)
                    {
                        if (healthLabels != null && foodDetail != null)
                        {
                            foodDetail.setHealthLabels(healthLabels);
                        }
                        foodDetail.setRatioFactor(ratioFactor);
                        // tag is "<yyyy-MM-dd>$<meal type>"
                        String mealData[] = tag.split("\\$");
                        // With no meal type from the tag or a tap, the one shown as selected is used.
                        if (mealType == null)
                        {
                            mealType = mealTypes[getMealTypeIndex(mealType)];
                        }
                        // The field itself is rewritten, so a second save on the same screen also
                        // stores "Snacs".
                        if (mealType.equals("Snacks"))
                        {
                            mealType = "Snacs";
                        }
                        // Keeps the date part and puts in the chosen meal: "<date>$Lunch" becomes
                        // "<date>$Dinner" after tapping Dinner.
                        tag = mealData[0] + "$" + mealType;
                        foodDetail.setTag(tag);
                        foodDetail.setMeasure(selectedMeasure);
                        foodDetail.setDate(mealData[0]);
                        try
                        {
                            // The date part is parsed with the pattern yyyy-MM-dd. A parse failure
                            // leaves week and month unset, and the save still goes ahead.
                            Date date = new SimpleDateFormat("yyyy-MM-dd").parse(mealData[0]);
                            String weekStart = CalendarUtils.findCurrentWeek(date);
                            String monthStart = CalendarUtils.formatMonthYear(date);
                            foodDetail.setWeek(weekStart);
                            foodDetail.setMonth(monthStart);
                        } catch (ParseException e)
                        {
                            e.printStackTrace();
                        }
                    }
                    if (hints != null && hints.getFood().getImage() != null)
                    {
                        foodDetail.setImage(hints.getFood().getImage());
                    }
                    // The current measuresList goes into the JSON, so reopening the entry rebuilds
                    // the same spinner. hints must not be null at this step.
                    Gson gson = new Gson();
                    hints.setMeasures(measuresList);
                    String hintString = gson.toJson(hints);
                    foodDetail.setHints(hintString);
                    // Entries opened from history are updated under their stored key; all others
                    // are added as new entries with the health labels.
                    if (viewedFromHistory)
                    {
                        foodDetail.setKey(key);
                        foodDetail.setIsfavorite(String.valueOf(isFavorite));
                        presenter.updateData(foodDetail);
                    } else
                    {
                        foodDetail.setHealthLabels(healthLabels);
                        foodDetail.setIsfavorite(String.valueOf(isFavorite));
                        presenter.addFood(foodDetail);
                    }

                }
            } catch (NumberFormatException nfe)
            {
                CustomKeysAndValues crashlyticsReportWithSessionId = new CustomKeysAndValues.Builder()
                        .putString("error", nfe.toString()).build();
                FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setCustomKeys(crashlyticsReportWithSessionId);
                crashlytics.recordException(new RuntimeException("AppNumberFormatException"));
                nfe.printStackTrace();
            }
        } else
        {
            dialogHelper.raiseSnackBar(getString(R.string.please_provide_value), getString(R.string.ok));
        }
    }

    /**
     * Builds the spinner labels and refills measuresList in the same order. The selected measure
     * gets a weight suffix in grams or ounces, depending on the serving-unit preference. A 240 g
     * cup shows "Cup(240g)", or "Cup(8.47Oz)" since 240 / 28.34 = 8.4686.
     */
    private List<String> buildMeasureLabels(List<Measures> measureList)
    {
        List<String> measures = new ArrayList<>();
        measuresList.clear();
        String servingUnit = Prefs.getServingUnit(getApplicationContext());
        if (measureList != null && measureList.size() > 0)
        {
            // With qualifiers, each label is the qualifier label, a space, then the first
            // measure's label. Only the entry at selectedMeasureIndex gets the total weight, and
            // only when that weight is not 0.
            if (measureList.get(0).getQualified() != null)
            {
                for (int i = 0; i < measureList.get(0).getQualified().size(); i++)
                {
                    if (i == selectedMeasureIndex)
                    {
                        QualifierItem qualifiedItem = measureList.get(0).getQualified().get(i).get(0);
                        double foodWeight = foodDetail.getTotalWeight();
                        if (foodWeight != 0)
                        {
                            measuresList.add(measureList.get(i));
                            if (servingUnit.equals("Oz"))
                            {
                                measures.add(qualifiedItem.getLabel() + " " + measureList.get(0).getLabel() + "(" + decimalFormat.format((float) (foodWeight / 28.34)) + "Oz)");
                            } else
                            {
                                measures.add(qualifiedItem.getLabel() + " " + measureList.get(0).getLabel() + "(" + (int) foodWeight + "g)");
                            }
                        } else
                        {
                            measuresList.add(measureList.get(i));
                            measures.add(qualifiedItem.getLabel() + " " + measureList.get(0).getLabel());
                        }
                    } else
                    {
                        QualifierItem qualifiedItem = measureList.get(0).getQualified().get(i).get(0);
                        measuresList.add(measureList.get(i));
                        measures.add(qualifiedItem.getLabel() + " " + measureList.get(0).getLabel());
                    }
                }

            } else
            {

                // Without qualifiers, the selected Serving, Cup, Ounce or Whole measure stores its
                // weight in a field. Later rebuilds then label that measure even after another one
                // is chosen. Pound and Kilogram are left out of both lists.
                for (int i = 0; i < measureList.size(); i++)
                {
                    if (measureList.get(i) != null && measureList.get(i).getLabel() != null)
                    {
                        if ((selectedMeasure.equals("Serving")) && measureList.get(i).getLabel().equals("Serving"))
                        {
                            if (foodDetail.getTotalWeight() == null || foodDetail.getTotalWeight() == 0)
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            } else
                            {

                                servingWeight = foodDetail.totalWeight;
                                measuresList.add(measureList.get(i));
                                if (servingUnit.equals("Oz"))
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + decimalFormat.format((float) (servingWeight / 28.34)) + " Oz)");
                                } else
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + (int) servingWeight + "g)");
                                }
                            }
                        } else if ((selectedMeasure.equals("Cup")) && measureList.get(i).getLabel().equals("Cup"))
                        {
                            if (foodDetail.getTotalWeight() == null || foodDetail.getTotalWeight() == 0)
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            } else
                            {
                                cupWeight = foodDetail.totalWeight;
                                measuresList.add(measureList.get(i));
                                if (Prefs.getServingUnit(getApplicationContext()).equals("Oz"))
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + decimalFormat.format((float) (cupWeight / 28.34)) + "Oz)");
                                } else
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + (int) cupWeight + "g)");
                                }
                            }
                        } else if ((selectedMeasure.equals("Ounce")) && measureList.get(i).getLabel().equals("Ounce"))
                        {
                            if (foodDetail.getTotalWeight() == null || foodDetail.getTotalWeight() == 0)
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            } else
                            {
                                ounceWeight = foodDetail.totalWeight;
                                measuresList.add(measureList.get(i));
                                if (servingUnit.equals("Oz"))
                                {
                                    // The ounce label truncates with an int cast instead of
                                    // decimalFormat: 56.68 g gives "2Oz" and 50 g gives "1Oz".
                                    measures.add(measureList.get(i).getLabel() + "(" + (int) (ounceWeight / 28.34) + "Oz)");
                                } else
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + (int) ounceWeight + "g)");
                                }
                            }
                        } else if ((selectedMeasure.equals("Whole")) && measureList.get(i).getLabel().equals("Whole"))
                        {
                            if (foodDetail.getTotalWeight() == null || foodDetail.getTotalWeight() == 0)
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            } else
                            {
                                wholeWeight = foodDetail.totalWeight;
                                measuresList.add(measureList.get(i));
                                if (servingUnit.equals("Oz"))
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + decimalFormat.format((float) (wholeWeight / 28.34)) + "Oz)");
                                } else
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + (int) wholeWeight + "g)");
                                }
                            }
                        } else if (measureList.get(i).getLabel().equals("Cup"))
                        {
                            if (cupWeight == 0)
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            } else
                            {
                                measuresList.add(measureList.get(i));
                                if (servingUnit.equals("Oz"))
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + decimalFormat.format((float) (cupWeight / 28.34)) + "Oz)");
                                } else
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + (int) cupWeight + "g)");
                                }
                            }
                        } else if (measureList.get(i).getLabel().equals("Ounce"))
                        {
                            if (ounceWeight == 0)
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            } else
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            }
                        } else if (measureList.get(i).getLabel().equals("Whole"))
                        {
                            if (wholeWeight == 0)
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            } else
                            {
                                measuresList.add(measureList.get(i));
                                if (servingUnit.equals("Oz"))
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + decimalFormat.format((float) (wholeWeight / 28.34)) + "Oz)");
                                } else
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + (int) wholeWeight + "g)");
                                }
                            }
                        } else if (measureList.get(i).getLabel().equals("Serving"))
                        {
                            if (servingWeight == 0)
                            {
                                measuresList.add(measureList.get(i));
                                measures.add(measureList.get(i).getLabel());
                            } else
                            {
                                measuresList.add(measureList.get(i));
                                if (servingUnit.equals("Oz"))
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + decimalFormat.format((float) (servingWeight / 28.34)) + "Oz)");
                                } else
                                {
                                    measures.add(measureList.get(i).getLabel() + "(" + (int) servingWeight + "g)");
                                }
                            }
                        } else if (measureList.get(i).getLabel().equals("Pound"))
                        {
                        } else if (measureList.get(i).getLabel().equals("Kilogram"))
                        {
                        } else
                        {
                            measuresList.add(measureList.get(i));
                            measures.add(measureList.get(i).getLabel());
                        }

                    }
                }

            }
        }
        return measures;
    }

    /**
     * Chooses the default measure and requests its detail for quantity 1. If the first measure has
     * qualifiers, it uses that measure with its first qualifier. Otherwise it uses the first
     * "Piece" or "Serving" measure, falling back to the first measure. For [Gram, Serving, Cup],
     * Serving at position 1 is chosen.
     */
    private void requestMeasureDetail()
    {
        toolbar.setTitle("");
        List<IngrediantItem> measuresAtServiceModels = new ArrayList<>();
        IngrediantItem measuresAtServiceModel = new IngrediantItem(1,
                hints.getMeasures().get(0).getUri(),
                hints.getFood().getFoodId());
        selectedMeasure = hints.getMeasures().get(0).getLabel();
        selectedMeasureIndex = 0;
        measuresAtServiceModels.add(measuresAtServiceModel);
        List<Measures> measuresList = hints.getMeasures();
        for (int i = 0; i < measuresList.size(); i++)
        {
            Measures measure = measuresList.get(i);
            // Only the first measure's qualifiers are checked, so when it has any, the loop ends
            // on its first pass.
            if (hints.getMeasures().get(0).qualified != null)
            {
                measuresAtServiceModels.clear();
                selectedMeasureIndex = 0;
                IngrediantItem measures2 = new IngrediantItem(1, hints.getMeasures().get(0).getUri(),
                        hints.getFood().getFoodId());
                selectedMeasure = hints.getMeasures().get(0).qualified.get(0).get(0).getLabel();
                List<String> qualifiers = new ArrayList<>();
                qualifiers.add(measuresList.get(0).qualified.get(0).get(0).getUri());
                measures2.setQualifiers(qualifiers);
                measuresAtServiceModels.add(measures2);
                break;
            } else
            {
                if (measure != null && measure.getLabel() != null)
                {
                    if (measure.getLabel().equals("Piece") || measure.getLabel().equals("Serving"))
                    {
                        measuresAtServiceModels.clear();
                        selectedMeasureIndex = i;
                        IngrediantItem measures2 = new IngrediantItem(1, hints.getMeasures().get(i).getUri(),
                                hints.getFood().getFoodId());
                        selectedMeasure = hints.getMeasures().get(i).getLabel();
                        measuresAtServiceModels.add(measures2);
                        break;
                    }
                }
            }
        }
        FoodJsonBody foodRequest = new FoodJsonBody(1, measuresAtServiceModels);
        presenter.getFoodDetail(foodRequest);
    }

    /**
     * Sets the spinner to the labels from hints, or to just selectedMeasure when there are none.
     * setSelection runs only when the index is within measuresList. That selection reaches the
     * spinner listener, which ignores it because the label matches.
     */
    private void setupMeasureSpinner()
    {
        List<String> measureLabels = new ArrayList<>();
        if (hints != null && hints.getMeasures().size() > 0)
        {
            measureLabels = buildMeasureLabels(hints.getMeasures());
        } else
        {
            measureLabels.add(selectedMeasure);
        }
        ArrayAdapter<String> measureAdapter = new ArrayAdapter<>(this,
                R.layout.dropdown_layout, measureLabels);
        measureSpinner.setAdapter(measureAdapter);
        if (selectedMeasureIndex < measuresList.size())
        {
            measureSpinner.setSelection(selectedMeasureIndex);
        }

    }

    /**
     * Builds rating chips from the unscaled detail: the stored calories and nutrients are used
     * without applying ratioFactor. The second argument is true for High Calorie, High Sugar, High
     * Carb, High Saturated Fat and the detail's own cautions, and false for the rest. The same
     * label can appear twice, for example "High Protein" from a health label and from protein
     * calories.
     */
    private List<CautionItem> buildFoodRatings(FoodDetail foodDetails)
    {
        List<CautionItem> tags = new ArrayList<>();
        if (foodDetails != null && foodDetails.getDietLabels() != null && foodDetails.getDietLabels().size() > 0)
        {
            for (int i = 0; i < foodDetails.getDietLabels().size(); i++)
            {
                String label = foodDetails.getDietLabels().get(i);
                CautionItem tag = new CautionItem(label, false);
                tags.add(tag);
            }
        }
        if (foodDetails != null && foodDetails.getHealthLabels() != null && foodDetails.getHealthLabels().size() > 0)
        {
            for (int j = 0; j < foodDetails.getHealthLabels().size(); j++)
            {
                String label = foodDetails.getHealthLabels().get(j);
                // Only these four upper-case health labels become chips; other health labels are
                // skipped here.
                if (label.equals("GLUTEN_FREE") || label.equals("KETO_FRIENDLY") || label.equals("DAIRY_FREE") || label.equals("WHEAT_FREE"))
                {
                    CautionItem tag = new CautionItem(label, false);
                    tags.add(tag);
                }
            }
        }
        // Calorie chips apply only to Serving or Whole measures: under 250 gives Low Calorie, over
        // 400 gives High Calorie, and 300 gives neither.
        if (selectedMeasure.contains("Serving") || selectedMeasure.contains("Whole"))
        {
            if (foodDetails != null && foodDetails.getCalories() < 250)
            {
                tags.add(new CautionItem("Low Calorie", false));
            }
            if (foodDetails != null && foodDetails.getCalories() > 400)
            {
                tags.add(new CautionItem("High Calorie", true));
            }
        }
        if (foodDetails.getTotalNutrients() != null && foodDetails.getTotalNutrients().getFiber() != null)
        {
            if (foodDetails.getTotalNutrients().getFiber().getQuantity() > 5)
            {
                tags.add(new CautionItem("High Fiber", false));
            }
        }
        if (foodDetails.getTotalNutrients() != null && foodDetails.getTotalNutrients().getSugar() != null)
        {
            if (foodDetails.getTotalNutrients().getSugar().getQuantity() >= 5)
            {
                tags.add(new CautionItem("High Sugar", true));
            }
        }
        if (foodDetails.getHealthLabels() != null && foodDetails.getHealthLabels().contains("high-protein"))
        {
            tags.add(new CautionItem("High Protein", false));
        }
        // Carbs count 4 kcal per gram. Low Carb is added when carb calories are below calories / 4
        // in integer division: at 300 kcal the bound is 75, so 15 g (60 kcal) qualifies. Above 100
        // kcal, High Carb needs more than calories / 1.7, so at 300 kcal more than about 44.1 g.
        int calories = foodDetails.getCalories();
        if (foodDetails.getTotalNutrients() != null && foodDetails.getTotalNutrients().getCarbs() != null)
        {
            float carbsInCalories = (float) foodDetails.getTotalNutrients().getCarbs().getQuantity() * 4;
            if (carbsInCalories < (calories / 4))
            {
                tags.add(new CautionItem("Low Carb", false));
            }
            if (calories > 100)
            {
                if (carbsInCalories > (calories / 1.7))
                {
                    tags.add(new CautionItem("High Carb", true));
                }
            }
        }
        if (foodDetails.getTotalNutrients() != null && foodDetails.getTotalNutrients().getFatSaturated() != null)
        {
            // This check uses > 10 and the later saturated-fat check takes only exactly 10 g, so
            // the tag is added once from 10 g up.
            if ((float) foodDetails.getTotalNutrients().getFatSaturated().getQuantity() > 10)
            {
                tags.add(new CautionItem("High Saturated Fat", true));
            }
        }
        if (foodDetails.getTotalNutrients() != null && foodDetails.getTotalNutrients().getProtien() != null)
        {
            // Protein counts 4 kcal per gram against calories / 3 in integer division: at 300 kcal
            // the bound is 100, so 26 g (104 kcal) adds High Protein.
            float proteinInCalories = (float) foodDetails.getTotalNutrients().getProtien().getQuantity() * 4;
            if (proteinInCalories > (calories / 3))
            {
                tags.add(new CautionItem("High Protein", false));
            }
        }

        // Both lower-case and upper-case forms of the sugar health labels are accepted.
        if (foodDetails.getHealthLabels() != null && (foodDetails.getHealthLabels().contains("low-sugar") || foodDetails.getHealthLabels().contains("LOW-SUGER") || foodDetails.getHealthLabels().contains("sugar-conscious") || foodDetails.getHealthLabels().contains("SUGAR-CONSCIOUS")))
        {
            tags.add(new CautionItem("Low Sugar", false));
        }
        if (foodDetails.getHealthLabels() != null && (foodDetails.getHealthLabels().contains("keto-friendly") || foodDetails.getHealthLabels().contains("KETO-FRIENDLY")))
        {
            tags.add(new CautionItem("Low Carb", false));
        }
        if (foodDetails.getTotalNutrients() != null && foodDetails.getTotalNutrients().getFatSaturated() != null)
        {
            if (foodDetails.getTotalNutrients().getFatSaturated().getQuantity() >= 10
                    && (float) foodDetails.getTotalNutrients().getFatSaturated().getQuantity() <= 10)
            {
                tags.add(new CautionItem("High Saturated Fat", true));
            }
        }
        // Every caution string from the detail becomes a flagged chip.
        if (foodDetails.getCautions() != null && foodDetails.getCautions().size() > 0)
        {
            for (int i = 0; i < foodDetails.getCautions().size(); i++)
            {
                String caution = foodDetails.getCautions().get(i);
                CautionItem tag = new CautionItem(caution, true);
                tags.add(tag);
            }
        }
        return tags;
    }

    /**
     * Shows the chips. An empty list hides the whole rating section instead of showing an empty
     * grid.
     */
    private void showRatings(List<CautionItem> foodRatings)
    {
        if (foodRatings.size() > 0)
        {
            SmartRatingAdapter adapter = new SmartRatingAdapter(this, foodRatings);
            ratingRecycler.setAdapter(adapter);
        } else
        {
            findViewById(R.id.smart_food_rating_list_layout).setVisibility(View.GONE);
        }

    }

    /**
     * Stores the detail, starts the rating chips in the background, and fills the calorie, macro
     * and nutrient views, scaling each amount by ratioFactor. The detail must have at least one
     * ingredient with a parsed entry and a non-null totalNutrients. A NumberFormatException from
     * any step is passed to MyExceptionHandler, and the views keep whatever was set before the
     * failure.
     */
    private void renderDetail(FoodDetail foodDetail)
    {
        try
        {
            LinkedHashMap<String, NutrientEntry> nutrientMap = new LinkedHashMap<>();
            if (foodDetail != null)
            {
                this.foodDetail = foodDetail;
                // The ratings are computed on the io scheduler and delivered on the main thread,
                // where showRatings touches views. The subscription is not stored.
                rx.Observable.fromCallable(new Callable<List<CautionItem>>()
                {
                    @Override
                    public List<CautionItem> call() throws Exception
                    {
                        return buildFoodRatings(FoodDetailNewActivity.this.foodDetail);
                    }
                }).subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new Action1<List<CautionItem>>()
                        {
                            @Override
                            public void call(List<CautionItem> foodTags)
                            {
                                showRatings(foodTags);
                            }
                        });
                addFoodButton.setVisibility(View.VISIBLE);
                toolbar.setTitle("");
                // The quantity the detail was fetched for is read again here, so the quantity
                // watcher divides correctly after each response.
                baseQuantity = foodDetail.getIngredients().get(0).getParsed().get(0).getQuantity();
                String foodTitle = foodDetail.getFood();
                // The label is shown with only its first letter in upper case: "APPLE pie" becomes
                // "Apple pie".
                if (fromSaved)
                {
                    if (hints != null)
                    {
                        titleText.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                        toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                    }
                } else
                {
                    if (hints != null)
                    {
                        titleText.setText(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                        toolbar.setTitle(hints.getFood().getLabel().substring(0, 1).toUpperCase() + hints.getFood().getLabel().substring(1).toLowerCase());
                    }
                }
                // Undoes the stored ratio: a saved entry of 300 kcal at ratio 2.5 gives 120. A
                // ratio of 0 leaves the calories as they are. The shown value is then baseCalories
                // × ratioFactor, converted by CalUtils to the user's unit.
                if (foodDetail.getRatioFactor() != 0)
                {
                    baseCalories = (int) (foodDetail.getCalories() / foodDetail.getRatioFactor());
                } else
                {
                    baseCalories = foodDetail.getCalories();
                }
                String calorieUnit = com.jalrorex.healthydiet.utils.CalUtils.getCalUnit(getApplicationContext());
                int calories = com.jalrorex.healthydiet.utils.CalUtils.getConvertedCalorie(getApplicationContext(), (int) (baseCalories * ratioFactor));
                calorieText.setText(String.valueOf(numberFormat.format(calories) + " " + calorieUnit));
                // Fat is scaled like the rest, so 4 g × 1.5 shows "6" followed by the grams
                // string.
                if (foodDetail.getTotalNutrients().getFat() != null)
                {
                    fatGrams = (float) (foodDetail.getTotalNutrients().getFat().getQuantity() * ratioFactor);
                    fatText.setText(String.valueOf(decimalFormat.format(fatGrams) + " " + getString(R.string.grams)));
                }
                if (foodDetail.getTotalNutrients().getFatSaturated() != null)
                {
                    String saturatedFatUnit = foodDetail.getTotalNutrients().getFatSaturated().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Saturated Fat");
                    // Each value is scaled by ratioFactor, rounded through the "#.##" format and
                    // parsed back: 3.456 g × 2 = 6.912 becomes "6.91" and then 6.91. TextAndDateHelper.roundWithFormat turns a
                    // comma separator into a point first, so the text always parses.
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFatSaturated().getQuantity() * ratioFactor)));
                    nutrientMap.put("Saturated Fat", nutrientValue);
                } else
                {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Saturated Fat");
                    nutrientValue.setNutrientValue(0);
                    nutrientMap.put("Saturated Fat", nutrientValue);

                }

                if (foodDetail.getTotalNutrients().getFatMonoSaturtated() != null)
                {
                    String saturatedFatUnit = foodDetail.getTotalNutrients().getFatMonoSaturtated().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("MonoSaturated Fat");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFatMonoSaturtated().getQuantity() * ratioFactor)));
                    nutrientMap.put("MonoSaturated Fat", nutrientValue);
                } else
                {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("MonoSaturated Fat");
                    nutrientValue.setNutrientValue(0);
                    nutrientMap.put("MonoSaturated Fat", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getSugar() != null)
                {
                    String saturatedFatUnit = foodDetail.getTotalNutrients().getSugar().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sugar");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getSugar().getQuantity() * ratioFactor)));
                    nutrientMap.put("Sugar", nutrientValue);
                } else
                {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sugar");
                    nutrientValue.setNutrientValue(0);
                    nutrientMap.put("Sugar", nutrientValue);
                }

                // Protein is set before carbs, so showMacroRatio receives this detail's protein
                // grams when both are present.
                if (foodDetail.getTotalNutrients().getProtien() != null)
                {
                    proteinText.setVisibility(View.VISIBLE);
                    proteinGrams = (float) (foodDetail.getTotalNutrients().getProtien().getQuantity() * ratioFactor);
                    proteinText.setText(String.valueOf(decimalFormat.format(proteinGrams) + " " + getString(R.string.grams)));
                }

                if (foodDetail.getTotalNutrients().getFiber() != null)
                {
                    String saturatedFatUnit = foodDetail.getTotalNutrients().getFiber().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Fiber");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getFiber().getQuantity() * ratioFactor)));
                    nutrientMap.put("Fiber", nutrientValue);
                } else
                {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Fiber");
                    nutrientValue.setNutrientValue(0);
                    nutrientMap.put("Fiber", nutrientValue);
                }
                if (foodDetail.getTotalNutrients().getCholesterol() != null)
                {
                    String saturatedFatUnit = foodDetail.getTotalNutrients().getCholesterol().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Cholesterol");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getCholesterol().getQuantity() * ratioFactor)));
                    nutrientMap.put("Cholesterol", nutrientValue);
                } else
                {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Cholesterol");
                    nutrientValue.setNutrientValue(0);
                    nutrientMap.put("Cholesterol", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getSodium() != null)
                {
                    String saturatedFatUnit = foodDetail.getTotalNutrients().getSodium().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sodium");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getSodium().getQuantity() * ratioFactor)));
                    nutrientMap.put("Sodium", nutrientValue);
                } else
                {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Sodium");
                    nutrientValue.setNutrientValue(0);
                    nutrientMap.put("Sodium", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getCalcium() != null)
                {
                    String saturatedFatUnit = foodDetail.getTotalNutrients().getCalcium().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Calcium");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getCalcium().getQuantity() * ratioFactor)));
                    nutrientMap.put("Calcium", nutrientValue);
                } else
                {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Calcium");
                    nutrientValue.setNutrientValue(0);
                    nutrientMap.put("Calcium", nutrientValue);
                }

                if (foodDetail.getTotalNutrients().getIron() != null)
                {
                    String saturatedFatUnit = foodDetail.getTotalNutrients().getIron().getUnit();
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Iron");
                    nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (foodDetail.getTotalNutrients().getIron().getQuantity() * ratioFactor)));
                    nutrientMap.put("Iron", nutrientValue);
                } else
                {
                    NutrientEntry nutrientValue = new NutrientEntry();
                    nutrientValue.setNutrientName("Iron");
                    nutrientValue.setNutrientValue(0);
                    nutrientMap.put("Iron", nutrientValue);
                }

                // The macro split is drawn only when the detail has carbs. It is given base
                // calories, which showMacroRatio scales itself.
                if (foodDetail.getTotalNutrients().getCarbs() != null)
                {
                    carbGrams = (float) (foodDetail.getTotalNutrients().getCarbs().getQuantity() * ratioFactor);
                    carbsText.setText(String.valueOf(decimalFormat.format(carbGrams) + " " + getString(R.string.grams)));
                    showMacroRatio(baseCalories, carbGrams, proteinGrams);
                }

            }
            // The vitamin rows read this.foodDetail, so a call with null still uses the detail
            // stored by an earlier call.
            if (this.foodDetail.getTotalNutrients().getVitaminA() != null)
            {
                String saturatedFatUnit = this.foodDetail.getTotalNutrients().getVitaminA().getUnit();
                NutrientEntry nutrientValue = new NutrientEntry();
                nutrientValue.setNutrientName("Vitamin A");
                nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getVitaminA().getQuantity() * ratioFactor)));
                nutrientMap.put("Vitamin A", nutrientValue);
            } else
            {
                NutrientEntry nutrientValue = new NutrientEntry();
                nutrientValue.setNutrientName("Vitamin A");
                nutrientValue.setNutrientValue(0);
                nutrientMap.put("Vitamin A", nutrientValue);
            }


            if (this.foodDetail.getTotalNutrients().getVitC() != null)
            {
                String vitaminCUnit = this.foodDetail.getTotalNutrients().getVitC().getUnit();
                NutrientEntry nutrientValue = new NutrientEntry();
                nutrientValue.setNutrientName("Vitamin C");
                nutrientValue.setNutrientValue(TextAndDateHelper.roundWithFormat(decimalFormat, (float) (this.foodDetail.getTotalNutrients().getVitC().getQuantity() * ratioFactor)));
                nutrientMap.put("Vitamin C", nutrientValue);

            } else
            {
                NutrientEntry nutrientValue = new NutrientEntry();
                nutrientValue.setNutrientName("Vitamin C");
                nutrientValue.setNutrientValue(0);
                nutrientMap.put("Vitamin C", nutrientValue);
            }

            // The map keeps insertion order, so the rows appear as Saturated Fat, MonoSaturated
            // Fat, Sugar, Fiber, Cholesterol, Sodium, Calcium, Iron, Vitamin A, Vitamin C.
            List<String> nutrients = new ArrayList<>(nutrientMap.keySet());
            NutrientDetailAdapter nutrientAdapter = new NutrientDetailAdapter(this, nutrients, nutrientMap);
            nutrientRecycler.setAdapter(nutrientAdapter);
        } catch (NumberFormatException e)
        {


            e.printStackTrace();
            MyExceptionHandler.handleNonCrashThrowableException(e);
        }

    }

    /**
     * Presenter callback for each getFoodDetail response. It stamps the chosen measure on the
     * detail, shows the total weight unless the measure is Gram, renders the detail, then rebuilds
     * the spinner so the new weight appears in its label. ratioFactor is not reset here.
     */
    @Override
    public void showFoodDetail(FoodDetail foodDetail)
    {
        foodDetail.setMeasure(selectedMeasure);
        if (!selectedMeasure.equals("Gram"))
        {
            if (Prefs.getServingUnit(getApplicationContext()).equals("Oz"))
            {
                measureText.setText(selectedMeasure);
                double totalWeight = foodDetail.totalWeight;
                List<String> measureLabels = getMeasureLabels(hints.getMeasures());
                // Liquid-like labels convert millilitres to fluid ounces by dividing by 29.57: a
                // 355 ml Can shows "12.01 Fl. oz". Other measures divide grams by 28.34.
                if (selectedMeasure.contains("Fluid ounce") || selectedMeasure.contains("Bottle") || selectedMeasure.contains("Milliliter") || selectedMeasure.contains("Can"))
                {
                    totalWeightText.setText(decimalFormat.format(totalWeight / 29.57) + " Fl. oz");
                } else
                {
                    totalWeightText.setText(decimalFormat.format(totalWeight / 28.34) + " Oz");
                }
                servingLayout.setVisibility(View.VISIBLE);
            } else
            {
                measureText.setText(selectedMeasure);
                double totalWeight = foodDetail.totalWeight;
                totalWeightText.setText(String.valueOf((int) (totalWeight)));
                List<String> measureLabels = getMeasureLabels(hints.getMeasures());
                if (selectedMeasure.contains("Fluid ounce") || selectedMeasure.contains("Bottle") || selectedMeasure.contains("Milliliter") || selectedMeasure.contains("Can"))
                {
                    unitText.setText("ml");
                } else
                {
                    unitText.setText("g");
                }
                servingLayout.setVisibility(View.VISIBLE);
            }
        } else
        {
            servingLayout.setVisibility(View.GONE);
        }
        renderDetail(foodDetail);
        setupMeasureSpinner();
    }

    public void onEvent(MessageEvent eventData)
    {

    }

    /**
     * Presenter callback after a store action. A pending delete is checked first whatever the
     * result. Results 1, 2 and 3 show the added, updated or deleted message and close the screen
     * after a delay. Results 10, 11 and 12 only show their message. Any other value does nothing.
     */
    @Override
    public void onActionDone(int result)
    {
        if (foodDeleted)
        {
            this.dialogHelper.raiseSnackBar(getString(R.string.food_deleted), getString(R.string.ok));
            Intent intent;
            if (com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false))
                intent = new Intent(this.getApplicationContext(), NewMainActivity.class);
            else
                intent = new Intent(this.getApplicationContext(), NewMainActivity.class);
            startActivity(intent);
            finish();
        } else if (result == 1)
        {
            this.dialogHelper.raiseSnackBar(getString(R.string.food_added_to_diary), getString(R.string.ok));
            finishWithDelay();
        } else if (result == 2)
        {
            this.dialogHelper.raiseSnackBar(getString(R.string.food_updated), getString(R.string.ok));
            finishWithDelay();
        } else if (result == 3)
        {
            this.dialogHelper.raiseSnackBar(getString(R.string.food_deleted), getString(R.string.ok));
            finishWithDelay();
        } else if (result == 10)
        {
            this.dialogHelper.raiseSnackBar(getString(R.string.unable_to_get_food_detail), getString(R.string.ok));
        } else if (result == 11)
        {
            this.dialogHelper.raiseSnackBar(getString(R.string.add_to_favorite), getString(R.string.ok));
        } else if (result == 12)
        {
            this.dialogHelper.raiseSnackBar(getString(R.string.remove_from_favorite), getString(R.string.ok));
        }
    }

    /**
     * Closes the screen 1300 ms later so the snackbar stays visible first. The Handler is bound to
     * the main thread, where this runs.
     */
    private void finishWithDelay()
    {
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                finish();
            }
        }, 1300);
    }

    /**
     * Shows the carb, protein and fat shares of the scaled calories, counting 4 kcal per gram,
     * with fat as the remainder. At 200 kcal, ratio 1, 25 g carbs and 10 g protein, the split is
     * 50, 20 and 30. Each share is truncated before dividing. When carbs and protein exceed 100,
     * fat goes negative and the section is hidden.
     */
    private void showMacroRatio(float calories, float carbGrams, float proteinGrams)
    {
        calories = calories * ratioFactor;
        float carbsInCalories = carbGrams * 4;
        float proteinInCalories = proteinGrams * 4;
        RecyclerView mealMacrosRecyclerView = (RecyclerView) findViewById(R.id.macros_recyclerview_meal_breakup);
        LinkedHashMap<Integer, MacroEntry> macrosInfos = new LinkedHashMap<>();
        int carbs = (int) ((int) (carbsInCalories * 100) / calories);
        MacroEntry carbsInfo = new MacroEntry();
        carbsInfo.setTitle("Carb");
        carbsInfo.setProgress(carbs);
        macrosInfos.put(0, carbsInfo);
        int protein = (int) ((int) (proteinInCalories * 100) / calories);
        MacroEntry proteinInfo = new MacroEntry();
        proteinInfo.setTitle("Protein");
        proteinInfo.setProgress(protein);
        macrosInfos.put(1, proteinInfo);
        int totalCb = carbs + protein;
        int fat = 100 - totalCb;
        MacroEntry fatInfo = new MacroEntry();
        fatInfo.setTitle("Fat");
        fatInfo.setProgress(fat);
        macrosInfos.put(2, fatInfo);
        LinearLayout macrosRatioLayout = (LinearLayout) findViewById(R.id.macros_ratio_layout);
        // With zero calories and some carbs, the float division gives infinity, which casts to
        // Integer.MAX_VALUE and hides the section.
        if (carbs <= 100 && totalCb <= 100 && fat >= 0 && (totalCb + fat) == 100)
        {
            macrosRatioLayout.setVisibility(View.VISIBLE);
            mealMacrosRecyclerView.setVisibility(View.VISIBLE);
            mealMacrosRecyclerView.setAdapter(new MacroProgressAdapter(macrosInfos));
        } else
        {
            macrosRatioLayout.setVisibility(View.GONE);
            mealMacrosRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Resets a reopened saved food to one unit of its stored measure. selectedMeasure is set
     * first, because setting the text fires the quantity watcher, which reads it. On the first
     * call ratioFactor is still 0, so a Gram measure takes the second branch: the ratio becomes 1
     * and the field shows "100".
     */
    private void setDefaultRatio()
    {
        selectedMeasure = foodDetail.getMeasure();
        baseQuantity = getIngredientQuantity();
        if (baseQuantity != 1)
        {
            if ((selectedMeasure.equals("Gram") || selectedMeasure.equals("Milliliter")) && ratioFactor == 1)
            {
                ratioFactor = 1;
                quantityInput.setText(String.valueOf(100));
            } else if ((selectedMeasure.equals("Gram") || selectedMeasure.equals("Milliliter")) && ratioFactor != 1)
            {
                float quantity = 1;
                ratioFactor = quantity;
                quantityInput.setText(String.valueOf(decimalFormat.format(quantity * 100)));
            } else
            {
                float quantity = 1;
                ratioFactor = quantity;
                quantityInput.setText(String.valueOf(decimalFormat.format(quantity)));
            }
        } else
        {
            ratioFactor = 1;
            quantityInput.setText(String.valueOf(decimalFormat.format(ratioFactor)));
        }
    }

    /**
     * Restores the logged quantity of a diary entry from the stored ratio. For Gram and
     * Milliliter, the field shows ratio × 100, so 2.5 shows "250", which the watcher turns back
     * into 2.5. Other measures show the float as it is, such as "1.5" or "2.0".
     */
    private void restoreRatio()
    {
        selectedMeasure = foodDetail.getMeasure();
        baseQuantity = getIngredientQuantity();
        if (baseQuantity != 1)
        {
            if ((selectedMeasure.equals("Gram") || selectedMeasure.equals("Milliliter")) && ratioFactor == 1)
            {
                ratioFactor = 1;
                quantityInput.setText(String.valueOf(100));
            } else if ((selectedMeasure.equals("Gram") || selectedMeasure.equals("Milliliter")) && ratioFactor != 1)
            {
                float quantity = foodDetail.getRatioFactor();
                ratioFactor = quantity;
                quantity = ratioFactor * 100;
                quantityInput.setText(String.valueOf(decimalFormat.format(quantity)));
            } else
            {
                ratioFactor = foodDetail.getRatioFactor();
                quantityInput.setText(String.valueOf((ratioFactor)));
            }
        } else
        {
            ratioFactor = foodDetail.getRatioFactor();
            quantityInput.setText(String.valueOf((ratioFactor)));
        }
    }

    /**
     * Installs the toolbar as the action bar with an up arrow. onCreate calls this before any code
     * that sets the toolbar title.
     */
    private void setupToolbar()
    {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        this.setSupportActionBar(toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    private void onNavigateBack(View view)
    {
        this.finish();
    }


    /**
     * Asks for confirmation before deleting. foodDeleted is set before deleteData, so the
     * presenter's callback takes the delete branch of onActionDone and goes to NewMainActivity.
     */
    private void showDeleteDialog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View confirmDialogBody = inflater.inflate(R.layout.delete_food_dialog, null);
        Button yes = (Button) confirmDialogBody.findViewById(R.id.delete);
        Button no = (Button) confirmDialogBody.findViewById(R.id.no);
        builder.setView(confirmDialogBody);
        final AlertDialog alertDialog = builder.create();
        yes.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                foodDeleted = true;
                presenter.deleteData(foodDetail);
                alertDialog.dismiss();
            }
        });

        no.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * No menu is shown for a food being looked up. A diary entry gets menu_home and a saved food
     * gets menu_favorite. In both cases a stored "true" fills the favourite icon and sets
     * isFavorite, which saveFood later writes back.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        boolean fromSaved = getIntent().getBooleanExtra("food_from_saved", false);
        if (foodDetail == null || fromSaved)
        {

        } else
        {
            this.getMenuInflater().inflate(R.menu.menu_home, menu);
            if (foodDetail != null && foodDetail.getIsfavorite() != null)
            {
                if (foodDetail.getIsfavorite().equals("true"))
                {
                    menu.findItem(R.id.action_favorite_detail).setIcon(R.drawable.ic_action_favorite_filled);
                    isFavorite = true;
                }
            }
        }

        if (fromSaved)
        {
            this.getMenuInflater().inflate(R.menu.menu_favorite, menu);
            if (foodDetail != null && foodDetail.getIsfavorite() != null)
            {
                if (foodDetail.getIsfavorite().equals("true"))
                {
                    menu.findItem(R.id.action_favorite_detail).setIcon(R.drawable.ic_action_favorite_filled);
                    isFavorite = true;
                }
            }
        }
        return true;
    }

    /**
     * The favourite item toggles isFavorite, the icon and the detail's flag, and tells the
     * presenter the new state. Delete opens the confirmation dialog. Other items, including the up
     * arrow, go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();
        if (id == R.id.action_delete)
        {
            showDeleteDialog();
            return true;
        }
        if (id == R.id.action_favorite_detail)
        {
            if (isFavorite == false)
            {
                item.setIcon(R.drawable.ic_action_favorite_filled);
                foodDetail.setIsfavorite("true");
                presenter.updateDataForFavorite(true, foodDetail);
                isFavorite = true;
            } else
            {
                isFavorite = false;
                item.setIcon(R.drawable.ic_action_favorite_border);
                foodDetail.setIsfavorite("false");
                presenter.updateDataForFavorite(false, foodDetail);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Gives Dagger the injector for fragments of this activity, as required by
     * HasSupportFragmentInjector.
     */
    @Override
    public AndroidInjector<Fragment> supportFragmentInjector()
    {
        return fragmentInjector;
    }
}
