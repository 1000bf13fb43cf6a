/*
 * Looks up a barcode with several food services in turn and opens the matching detail screen for
 * the first hit. If none of them match, it shows a panel where the user can type a code, create a
 * food or quick-add calories. onCreate must register this activity as the presenter's view before
 * the first search, because every result arrives through the SearchFoodView callbacks below. Those
 * callbacks share barCode and convertedCode and use two one-shot flags to choose the next lookup.
 * Every screen it opens reuses the incoming intent, so the caller's extras such as tag, is_meal
 * and selected_day pass through.
 */
package com.jalrorex.healthydiet.activities;

import com.pixplicity.easyprefs.library.Prefs;

import app.nutrition.SuggestionResponse;
import com.jalrorex.healthydiet.model.ScanBarCodeResponse;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import api.SearchUrlBuilder;

import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.api.ApiConstants;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.Food;
import com.jalrorex.healthydiet.model.FoodNew;
import com.jalrorex.healthydiet.model.Hints;
import com.jalrorex.healthydiet.model.HintsNew;
import com.jalrorex.healthydiet.model.Measures;
import com.jalrorex.healthydiet.model.QualifierItem;
import com.jalrorex.healthydiet.model.search_new.HintsItem;
import com.jalrorex.healthydiet.presentar.SearchFoodPresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;
import numbers.NumberUtils;

import com.jalrorex.healthydiet.model.search_new.MeasuresItem;
import com.jalrorex.healthydiet.model.search_new.QualifiedItem;
import com.jalrorex.healthydiet.model.search_new.SearchNewResponse;

import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response;


import com.jalrorex.healthydiet.model.fatsecretsearch.FoodsSearchResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class BarCodeResultsNonUsaActivity extends AppCompatActivity implements SearchFoodPresenter.SearchFoodView {

  /**
   * Current code being looked up; starts as the scanned "upc_code" extra and is replaced by manual
   * entry, then used by every lookup, analytics event and Crashlytics key.
   */
  private String barCode;
  /**
   * FatSecret UPC lookup argument built from barCode; if building throws, it keeps its previous
   * value, which is null on the first attempt.
   */
  private String convertedCode;
  /**
   * Hints from the last successful barcode search; only the first entry is used.
   */
  private List<HintsItem> hintsItems;
  /**
   * Set on the first FatSecret API failure so that the UPC lookup is retried once and later
   * failures go to the barcode search instead.
   */
  private boolean searchRequested;
  private boolean isMeal;
  /**
   * Set on the first searchFailed so that the barcode search is retried once before falling back
   * to the Open Food Facts URL lookup.
   */
  private boolean fallbackRequested = false;
  /**
   * Manual-entry and create-food panel: hidden while a lookup runs, shown when a lookup path gives
   * up.
   */
  private LinearLayout placeHolderLayout;
  private TextView barCodeFoundText;
  private EditText enterManuallyField;
  private Button searchManuallyButton;
  /**
   * Injected presenter that runs every lookup and reports back through the SearchFoodView methods;
   * it must already be set when onCreate runs.
   */
  @Inject
  public SearchFoodPresenter presenter;

  @Inject
  public ProgressDialogHandler utils;

  /**
   * Wraps the base context with ViewPump before any layout is inflated, so that its view
   * interception applies to this screen.
   */
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(base));
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.bar_code_scan_result_activity);
    MyExceptionHandler.applyException(this);
    barCode = getIntent().getStringExtra("upc_code");
    Bundle bundle = new Bundle();
    bundle.putString("upc", barCode);

    // Chooses between meal and single-food flows; meal mode hides quick add and routes results to
    // meal screens.
    isMeal = getIntent().getBooleanExtra("is_meal",false);
    SearchUrlBuilder converter = new SearchUrlBuilder();
    try {
      // A failure here is only printed, so the automatic search below still starts, because it
      // uses barCode rather than convertedCode.
      convertedCode = converter.buildBarcodeUrl(barCode);
      System.out.println(convertedCode);
    } catch (Exception e) {
      e.printStackTrace();
    }

    // Must precede the search call so that the presenter's callbacks reach this activity.
    presenter.setSearchFoodView(this);

    placeHolderLayout = (LinearLayout) findViewById(R.id.place_holder_layout);
    barCodeFoundText = (TextView) findViewById(R.id.bar_code_found);
    enterManuallyField = (EditText) findViewById(R.id.enter_manually);
    searchManuallyButton = (Button) findViewById(R.id.search_manually);
    barCodeFoundText.setText(barCode +" is the bar code found by bar code scanner, if it is incorrect please scan again");
    placeHolderLayout.setVisibility(View.GONE);
    Bundle searchParams = new Bundle();
    searchParams.putString("food_name", barCode);
    searchParams.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

    // The first lookup is the barcode search; its result comes back in searchedDataBarCode, and
    // failures go to searchFailed or fatSecretApiFailed.
    presenter.searchFoodBarCode(barCode,true);

    utils.showProgressDialog(this);

    // Forwards the incoming intent with all its extras to the custom-food screen.
    findViewById(R.id.create_food).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), AddCustomFoodActivity.class);
        startActivity(intent);
      }
    });

    findViewById(R.id.simple_calories).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Intent intent = getIntent();
        intent.setClass(getApplicationContext(), QuickAddActivity.class);
        startActivity(intent);
      }
    });

    // Quick add and its "or" label are shown only outside meal mode.
    if(!isMeal){
      findViewById(R.id.simple_calories).setVisibility(View.VISIBLE);
      findViewById(R.id.or_label).setVisibility(View.VISIBLE);
    }

    searchManuallyButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Empty input only shows a toast; otherwise the typed code replaces barCode for all later
        // callbacks.
        if (!enterManuallyField.getText().toString().isEmpty()) {
          Bundle bundle = new Bundle();
          bundle.putString("upc", barCode);

          placeHolderLayout.setVisibility(View.GONE);
          utils.showProgressDialog(BarCodeResultsNonUsaActivity.this);
          barCode = enterManuallyField.getText().toString();
          barCodeFoundText.setText(barCode +" is the bar code entered by you, if it is incorrect please input again");
          SearchUrlBuilder converter = new SearchUrlBuilder();
          try {
            // A code that cannot be converted stops here: the dialog is dismissed and the panel is
            // shown again without calling the presenter.
            convertedCode = converter.buildBarcodeUrl(barCode);

            System.out.println(convertedCode);
          } catch (Exception e) {
            e.printStackTrace();
            utils.dismissDialog();
            placeHolderLayout.setVisibility(View.VISIBLE);
            return;
          }

          // Manual entry starts with the FatSecret UPC lookup, unlike onCreate, which starts with
          // the barcode search.
          presenter.searchFoodUsingFatSecretUPC(convertedCode, barCode);
        } else {
          Toast.makeText(getApplicationContext(), "Please provide bar code", Toast.LENGTH_SHORT).show();
        }
      }
    });
    setupToolbar();
  }

  private void setupToolbar() {
    Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
    toolbar.setTitle("Scanned Result");
    toolbar.setTitleTextColor(Color.WHITE);

    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    // The toolbar's up arrow just finishes this activity.
    toolbar.setNavigationOnClickListener(v -> {
      goBack(v);
    });
  }

  private void goBack(View view) {
    finish();
  }

  @Override
  public void searchedData(SearchNewResponse edamamResponse) {

  }

  @Override
  public void searchedDataBarCode(SearchNewResponse edamamResponse) {
    utils.dismissDialog();
    if (edamamResponse != null && edamamResponse.getHints().size() > 0) {

      // Records a non-fatal Crashlytics event carrying the code and the whole response as JSON, so
      // that found barcodes can be inspected.
      CustomKeysAndValues firebaseCustomMap = new CustomKeysAndValues.Builder()
              .putString("upc", barCode)
              .putString("map", new Gson().toJson(edamamResponse))
              .build();
      FirebaseCrashlytics.getInstance()
              .setCustomKeys(firebaseCustomMap);
      FirebaseCrashlytics.getInstance()
              .recordException(new RuntimeException("Edamam Bar Code Food Found"));

      Bundle bundle = new Bundle();
      bundle.putString("food_name", barCode);
      bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
      hintsItems = edamamResponse.getHints();
      // Energy of the first hint truncated to int, for example 52.7 becomes 52; it is passed as
      // "calorie_per_hundred_grams".
      int kclPerGram = (int) hintsItems.get(0).getFood().getNutrients().getENERCKCAL();
      Bundle extras = new Bundle();
      HintsNew hintsNew = new HintsNew();
      // Serializes the hint's food to JSON and parses it as FoodNew, which copies each field whose
      // JSON name FoodNew shares.
      String foodResponse = new Gson().toJson(hintsItems.get(0).getFood());
      hintsNew.setFood(new Gson().fromJson(foodResponse, FoodNew.class));
      List<Measures> measures = buildMeasures(hintsItems.get(0));
      hintsNew.setMeasures(measures);
      // Requires the first hint to have at least one measure, since the label of measure 0 is read
      // here.
      extras.putString("MEASURE", measures.get(0).getLabel());
      extras.putSerializable("hints", hintsNew);
      extras.putBoolean("food_from_saved", false);
      extras.putString("food_name", hintsItems.get(0).getFood().getLabel());
      extras.putString("tag", getIntent().getStringExtra("tag"));
      extras.putInt("calorie_per_hundred_grams", kclPerGram);
      extras.putSerializable("food_detail", null);
      extras.putSerializable("custom_food", null);
      Intent intent = getIntent();

      // Meal mode goes to the meal screen, a selected day goes to the diet detail screen, and
      // anything else goes to the add-food detail screen.
      if (getIntent().getBooleanExtra("is_meal", false)) {
        intent.setClass(getApplicationContext(), AddFoodToMealActivity.class);
      }
       else if (getIntent().getStringExtra("selected_day") != null) {
        intent.setClass(getApplicationContext(), FoodDetailForDietActivity.class);
      }
      else {
        intent.setClass(getApplicationContext(), FoodDetailForAddFoodActivity.class);
      }
      FireBaseAnalyticsHandler.logEvent("bar_code_success", barCode);
      intent.putExtra("is_upc", true);
      // The extras bundle is merged into the reused intent before launch, and this activity
      // finishes so that Back skips it.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtras(extras);
      startActivity(intent);
      finish();
    }
  }

  /**
   * Copies each search measure into the Measures model in the same order, carrying over its label,
   * URI and the list of qualifier lists.
   */
  private List<Measures> buildMeasures(HintsItem hint) {
    List<Measures> measures1 = new ArrayList<>();
    for (int i = 0; i < hint.getMeasures().size(); i++) {
      Measures measures = new Measures();
      MeasuresItem measures2 = hint.getMeasures().get(i);
      measures.setLabel(measures2.getLabel());
      measures.setUri(measures2.getUri());
      // A measure with no qualified entries keeps the Measures default for qualified, rather than
      // getting an empty list.
      if (measures2.getQualified() != null) {
        List<List<QualifierItem>> qualifierItems = new ArrayList<>();
        for (int index = 0; index < measures2.getQualified().size(); index++) {
          QualifiedItem measuresQualified = measures2.getQualified().get(index);
          qualifierItems.add(measuresQualified.getQualifiers());
        }
        measures.setQualified(qualifierItems);
      }
      measures1.add(measures);
    }
    return measures1;
  }

  /**
   * UPC lookup failure: dismisses the dialog and shows the manual panel, with no further retry.
   */
  @Override
  public void searchFailedUsingUpc(String error) {

    FireBaseAnalyticsHandler.logEvent("bar_code_failed", error);
    utils.dismissDialog();


    placeHolderLayout.setVisibility(View.VISIBLE);
    Bundle bundle = new Bundle();
    bundle.putString("food_name", barCode);
    bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
  }

  @Override
  public void fatSecretSuggesstions(SuggestionResponse foodLabelResponse, String foodLabel) {
  }

  /**
   * Result of the FatSecret UPC lookup. A non-zero food id is forwarded to a FatSecret detail
   * screen, which loads the food by that id.
   */
  @Override
  public void fatSecretFoodResponse(FatSecretUPCResponse value){
          // a food id of "0" means FatSecret has no match, so search again
          if (value.getFoodId().getValue().equals("0")) {
          // The progress dialog stays up on this path, since the retried search will dismiss it.
          presenter.searchFoodBarCode(barCode,true);
            Bundle b = new Bundle();
            b.putString("upc", barCode);
            Bundle searchParams = new Bundle();
            searchParams.putString("food_name", barCode);
            searchParams.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
            return;
          }
          Bundle b = new Bundle();
          b.putString("upc", barCode);

      // Same non-fatal Crashlytics record as the barcode path, with the FatSecret response
      // serialized as JSON.
      CustomKeysAndValues firebaseCustomMap = new CustomKeysAndValues.Builder()
              .putString("upc", barCode)
              .putString("map", new Gson().toJson(value))
              .build();
      FirebaseCrashlytics.getInstance()
              .setCustomKeys(firebaseCustomMap);
      FirebaseCrashlytics.getInstance()
              .recordException(new RuntimeException("Fat Secret Bar Code Food Found"));

      Bundle bundle = new Bundle();
      bundle.putString("food_name", barCode);
      bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
           utils.dismissDialog();
          // The id string must be numeric, because Long.parseLong throws on anything else.
          Long foodId = Long.parseLong(value.getFoodId().getValue());
          Bundle extras = new Bundle();
          Hints hintsNew = new Hints();
          hintsNew.setFood(new Food());
          extras.putBoolean("food_from_saved", false);
          extras.putLong("food_id", foodId);
          extras.putString("tag", getIntent().getStringExtra("tag"));
          extras.putSerializable("food_detail", null);
          extras.putSerializable("custom_food", null);
          FireBaseAnalyticsHandler.logEvent("bar_code_success", barCode);
          Intent intent = getIntent();

          // Meal mode always uses the FatSecret meal screen. Otherwise the
          // "is_fresh_user_for_fat_secret" preference, false by default, picks the new detail
          // screen over the older one.
          if (getIntent().getBooleanExtra("is_meal", false)) {
            intent.setClass(getApplicationContext(), AddFoodIntoMealFatSeretAPIActivity.class);
          }
          else if (getIntent().getStringExtra("selected_day") != null) {
            if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
              intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
            } else {
              intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
            }
          }
          else {
            // Only the branch without a selected day marks the launch as a UPC result here.
            intent.putExtra("is_upc", true);
            if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
              intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
            } else {
              intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
            }
          }
          // Clears any earlier flags on the reused intent, since setFlags replaces them, then
          // launches and finishes as in the barcode path.
          intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
          intent.putExtras(extras);
          startActivity(intent);
          finish();

    }

  /**
   * Network failure only shows a toast; the dialog and panel stay as they were and no lookup is
   * retried.
   */
  @Override
  public void unableToResolveHost() {

    Toast.makeText(BarCodeResultsNonUsaActivity.this, "Please check your internet connection", Toast.LENGTH_LONG).show();
  }

  /**
   * The first failure repeats the FatSecret UPC lookup with convertedCode, and every later failure
   * runs the barcode search again.
   */
  @Override
  public void fatSecretApiFailed() {
    FireBaseAnalyticsHandler.logEvent("bar_code_failed", "");

    if (!searchRequested) {
      searchRequested = true;
      presenter.searchFoodUsingFatSecretUPC(convertedCode, barCode);
    } else {
      presenter.searchFoodBarCode(barCode, true);
    }
  }

  /**
   * Product returned by the URL-based UPC lookup; it is turned into a custom food and saved
   * instead of being opened directly.
   */
  @Override
  public void barCodeScannedFood(ScanBarCodeResponse openFoodFactsResponse) {
    utils.dismissDialog();
    Bundle b = new Bundle();
    b.putString("food_name", barCode);
    b.putString("country", getResources().getConfiguration().locale.getDisplayCountry());


    saveScannedProduct(openFoodFactsResponse);
  }

  /**
   * Builds a CustomFood from the product's nutriments and saves it through the presenter; the save
   * result comes back in customFoodAdded.
   */
  private void saveScannedProduct(ScanBarCodeResponse pojo) {
    CustomFood customFood;

    String productName = pojo.getProduct().getProductName();
    // Only an empty name falls back to the brand; a null name stays null and fails the check
    // below.
    if (productName != null && productName.isEmpty()) {
      productName = pojo.getProduct().getBrands();
    }
    String kclPerServing;
    String fatPerServing;
    String servingSize;
    String carbsPerServing;
    String quantity;
    String saturatedFatPerServing;
    String sugarsPerServing;
    String fibersPerServing;
    String sodiumPerServing;
    String proteinPerServing;
    // A zero per-serving energy means the values are read per 100 g, with unit "Gram" and quantity
    // "100".
    if (pojo.getProduct().getNutriments().getEnergyKcalServing() == 0) {
      servingSize = "Gram";
      quantity = "100";
      // Energy units match case-insensitively; a unit other than kcal or kJ leaves the energy
      // empty, so nothing is saved.
      if (pojo.getProduct().getNutriments().getEnergyUnit().toLowerCase().equals("kcal")) {

        kclPerServing = String.valueOf(pojo.getProduct().getNutriments().getEnergyKclPer100G());
      } else if (pojo.getProduct().getNutriments().getEnergyUnit().toLowerCase().equals("kj")) {
        // kJ to kcal
        kclPerServing = String.valueOf(pojo.getProduct().getNutriments().getEnergyKJ100g() / 4.182);
      } else kclPerServing = "";

      fatPerServing = String.valueOf(pojo.getProduct().getNutriments().getFat100g());
      carbsPerServing = String.valueOf(pojo.getProduct().getNutriments().getProtein100g());
      proteinPerServing = String.valueOf(pojo.getProduct().getNutriments().getCarbPer100Gram());
      saturatedFatPerServing = String.valueOf(pojo.getProduct().getNutriments().getSaturatedFat100G());
      sugarsPerServing = String.valueOf(pojo.getProduct().getNutriments().getSugar100g());
      // Zero fiber becomes an empty string, so no fiber value is stored for it later.
      fibersPerServing = pojo.getProduct().getNutriments().getFiber100g() != 0.0 ? String.valueOf(pojo.getProduct().getNutriments().getFiber100g()) : "";
      sodiumPerServing = String.valueOf(pojo.getProduct().getNutriments().getSodium100G());
    } else {
      // Per-serving branch: the label embeds the product's serving size, for example "Serving (30
      // g)", with quantity "1".
      servingSize = "Serving (" + pojo.getProduct().getServingSize() + ")";
      quantity = "1";
      if (pojo.getProduct().getNutriments().getEnergyUnit().toLowerCase().equals("kcal")) {
        kclPerServing = String.valueOf(pojo.getProduct().getNutriments().getEnergyKcalServing());
      } else if (pojo.getProduct().getNutriments().getEnergyUnit().toLowerCase().equals("kj")) {
        // kJ are divided by 4.182, for example 418.2 kJ becomes 100.0 kcal.
        kclPerServing = String.valueOf(pojo.getProduct().getNutriments().getEnergyKJServing() / 4.182);
      } else kclPerServing = "";

      fatPerServing = String.valueOf(pojo.getProduct().getNutriments().getFatServing());
      carbsPerServing = String.valueOf(pojo.getProduct().getNutriments().getProteinsServing());
      proteinPerServing = String.valueOf(pojo.getProduct().getNutriments().getCarbohydratesServing());
      saturatedFatPerServing = String.valueOf(pojo.getProduct().getNutriments().getSaturatedFatServing());
      sugarsPerServing = String.valueOf(pojo.getProduct().getNutriments().getSugarsServing());
      fibersPerServing = "";
      sodiumPerServing = String.valueOf(pojo.getProduct().getNutriments().getSodiumServing());
    }
    // If any required field is empty, the method returns without saving; the loader has already
    // been hidden and the placeholder is shown.
    if (productName != null && !productName.equals("") && !kclPerServing.equals("") && !fatPerServing.equals("")
            && !carbsPerServing.equals("") && !proteinPerServing.equals("") && servingSize != null && !servingSize.equals("") && !quantity.equals("")) {

      // Reached only when the name is non-empty and the energy unit was kcal or kJ; the other
      // checked strings come from String.valueOf or literals and are never empty. Quantity 1 marks
      // per-serving data.
      if (Float.parseFloat(quantity) == 1) {

        float numberServing = Float.parseFloat(quantity);
        float kclValuePerServing = Float.parseFloat(kclPerServing);
        float carbsValuePerServing = Float.parseFloat(NumberUtils.normalizeNumber(carbsPerServing));
        float fatValuePerServing = Float.parseFloat(NumberUtils.normalizeNumber(fatPerServing));
        float proteinValuePerServing = Float.parseFloat(NumberUtils.normalizeNumber(proteinPerServing));
        // Calories are truncated to int, for example 142.9 kcal is stored as 142, and each macro
        // is divided by 1, which leaves it unchanged.
        customFood = new CustomFood(productName, (int) kclValuePerServing, servingSize, String.valueOf(fatValuePerServing
                / numberServing), String.valueOf(carbsValuePerServing / numberServing), String.valueOf(proteinValuePerServing / numberServing));

        customFood.setImage(pojo.getProduct().getImageUrl());
        // Each optional nutrient is stored divided by the quantity when present, and as an empty
        // string otherwise.
        if (!saturatedFatPerServing.isEmpty())
          customFood.setSaturatedfat(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(saturatedFatPerServing)) / numberServing));
        else
          customFood.setSaturatedfat("");

        if (!"".isEmpty())
          customFood.setMonosaturatedfat(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber("")) / numberServing));
        else
          customFood.setMonosaturatedfat("");

        if (!sugarsPerServing.isEmpty())
          customFood.setSugars(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(sugarsPerServing)) / numberServing));
        else
          customFood.setSugars("");

        if (!fibersPerServing.isEmpty())
          customFood.setFibers(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(fibersPerServing)) / numberServing));
        else
          customFood.setFibers("");

        if (!sodiumPerServing.isEmpty())
          customFood.setSodium(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(sodiumPerServing)) / numberServing));
        else
          customFood.setSodium("");

        if (!"".isEmpty())
          customFood.setCalcium(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber("")) / numberServing));
        else
          customFood.setCalcium("");

        if (!"".isEmpty())
          customFood.setIron(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber("")) / numberServing));
        else
          customFood.setIron("");

      } else {
        // Per-100 g data is scaled down to one gram by dividing each value by 100.
        float numberServing = Float.parseFloat(quantity);
        float kclValuePerServing = Float.parseFloat(NumberUtils.normalizeNumber(kclPerServing));
        float carbsValuePerServing = Float.parseFloat(NumberUtils.normalizeNumber(carbsPerServing));
        float fatValuePerServing = Float.parseFloat(NumberUtils.normalizeNumber(fatPerServing));
        float proteinValuePerServing = Float.parseFloat(NumberUtils.normalizeNumber(proteinPerServing));
        // For example, 250 kcal and 20 g fat per 100 g become 2 kcal after int truncation of 2.5,
        // and "0.2" fat.
        customFood = new CustomFood(productName, (int) (kclValuePerServing / numberServing), servingSize, String.valueOf(fatValuePerServing
                / numberServing), String.valueOf(carbsValuePerServing / numberServing), String.valueOf(proteinValuePerServing / numberServing));

        customFood.setImage(pojo.getProduct().getImageUrl());
        if (!saturatedFatPerServing.isEmpty())
          customFood.setSaturatedfat(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(saturatedFatPerServing)) / numberServing));
        else
          customFood.setSaturatedfat("");

        if (!"".isEmpty())
          customFood.setMonosaturatedfat(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber("")) / numberServing));
        else
          customFood.setMonosaturatedfat("");

        if (!sugarsPerServing.isEmpty())
          customFood.setSugars(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(sugarsPerServing)) / numberServing));
        else
          customFood.setSugars("");

        if (!fibersPerServing.isEmpty())
          customFood.setFibers(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(fibersPerServing)) / numberServing));
        else
          customFood.setFibers("");

        if (!sodiumPerServing.isEmpty())
          customFood.setSodium(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber(sodiumPerServing)) / numberServing));
        else
          customFood.setSodium("");

        if (!"".isEmpty())
          customFood.setCalcium(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber("")) / numberServing));
        else
          customFood.setCalcium("");

        if (!"".isEmpty())
          customFood.setIron(String.valueOf(Float.parseFloat(NumberUtils.normalizeNumber("")) / numberServing));
        else
          customFood.setIron("");

        // Keeps the unrounded per-gram energy, 2.5 in the example above, which the int field
        // drops.
        customFood.kclInString = String.valueOf(kclValuePerServing / numberServing);
      }

      // Stores the base amount the values were divided by, "1" or "100", alongside the food.
      customFood.numbers = quantity;
      // Saving hands control back through customFoodAdded; the dialog was already dismissed in
      // barCodeScannedFood.
      presenter.addCustomFood(customFood);
    } else {
      placeHolderLayout.setVisibility(View.VISIBLE);
    }
  }


  /**
   * Opens the saved custom food: the counter detail screen when a day was selected, otherwise the
   * custom-food detail screen, with editing enabled.
   */
  @Override
  public void customFoodAdded(CustomFood customFood) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("hints", null);
    bundle.putBoolean("food_from_saved", true);
    bundle.putString("food_name", customFood.getCustomfood());
    bundle.putSerializable("custom_food", customFood);
    Intent intent = getIntent();

    if (intent.getStringExtra("selected_day") != null) {
      intent.setClass(this, FoodDetailForCounterActivity.class);
    } else
      intent.setClass(this, FoodDetailCustomFoodActivity.class);

    // Adds the code and UPC marker alongside the caller's extras, then finishes so that Back skips
    // this screen.
    intent.putExtra("is_edit_enabled", true);
    FireBaseAnalyticsHandler.logEvent("bar_code_success", barCode);
    intent.putExtra("upc", barCode);
    intent.putExtra("is_upc", true);

    intent.putExtras(bundle);
    startActivity(intent);
    finish();
  }

  @Override
  public void foodResponse(FoodsSearchResponse recipeResponse) {
  }

  @Override
  public void foodResponseV2(FatSecretV2Response itemsResponse) {
  }

  @Override
  public void fatSecretAutoCompleteFailed() {

  }

  @Override
  public void fatSecretFailedAtAPILevel() {

  }

  /**
   * Barcode search failure, which also dismisses no dialog here. The first failure retries the
   * barcode search, and later ones try the URL lookup.
   */
  @Override
  public void searchFailed(String result, boolean showDialog) {

    FireBaseAnalyticsHandler.logEvent("bar_code_failed", result);

    Bundle bundle = new Bundle();
    bundle.putString("food_name", barCode);
    bundle.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

    // Lookup URL formed by appending the current code and ".json" to the Open Food Facts base
    // constant.
    String url = ApiConstants.OPEN_FOOD_FACTS_URL + barCode + ".json";
    // The flag is set before the retry, so a second failure of the barcode search moves on to the
    // URL lookup instead of looping.
    if (fallbackRequested) {
      presenter.searchFoodUsingUPC(url, barCode);
    } else {
      fallbackRequested = true;
      presenter.searchFoodBarCode(barCode, true);
    }
  }
}
