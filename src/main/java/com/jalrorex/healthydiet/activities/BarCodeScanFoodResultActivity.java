/*
 * Looks up a scanned or typed UPC code. onCreate builds the barcode search URL from the "upc_code"
 * extra and hands it to FoodSearchPresenter, which reports back through showUpcResult, showError
 * or showNoInternet. A food id of "0" means no match and reveals the fallback layout with manual
 * entry, custom food, quick add and search options. Any other id is passed on with the incoming
 * extras to a detail screen chosen by is_meal, selected_day and the is_fresh_user_for_fat_secret
 * preference. The manual search button repeats the lookup with the typed code, reusing the same
 * presenter and callbacks.
 */
package com.jalrorex.healthydiet.activities;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.model.Food;
import com.jalrorex.healthydiet.model.Hints;
import com.jalrorex.healthydiet.presentar.FoodSearchPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;
import api.SearchUrlBuilder;
import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import ui.listeners.DispatchingClickListener;
import com.google.firebase.crashlytics.CustomKeysAndValues;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response;
import com.pixplicity.easyprefs.library.Prefs;
import app.nutrition.SuggestionResponse;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.util.HashMap;
import java.util.Map;

public class BarCodeScanFoodResultActivity extends base.BaseActivity
        implements FoodSearchPresenter.FoodSearchView {

    public TextView barCodeFoundText;
    /**
     * noResultLayout holds the manual-entry fallback and stays hidden until a lookup finds no
     * match or fails; placeHolderFirstLayout is hidden at that moment.
     */
    public LinearLayout noResultLayout, placeHolderFirstLayout;
    public EditText manualEntryField;
    /**
     * upcCode is the code currently looked up, first from the "upc_code" extra and later from
     * manual entry; resultUrl is the search URL last built from it.
     */
    public String upcCode, resultUrl;
    public static final int UNSET_VALUE = 0;
    public Button searchManuallyButton;
    /**
     * Taken from the "is_meal" extra; decides whether the Search button opens the meal food search
     * or the plain food search.
     */
    public boolean isMeal = false;
    public FoodSearchPresenter presenter;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bar_code_scan_result_activity);
        ErrorReporter.installUncaughtHandler(this);
        // The presenter gets the API and the food detail DAO from ServiceLocator; its view is
        // assigned a few lines below, before the first search starts.
        presenter = new FoodSearchPresenter(ServiceLocator.getApi(),
                ServiceLocator.getAppDatabase(getApplicationContext()).foodDetailDao());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        upcCode = getIntent().getStringExtra("upc_code");
        Bundle firebaseParam = new Bundle();
        firebaseParam.putString("upc", upcCode);
        isMeal = getIntent().getBooleanExtra("is_meal", false);
        SearchUrlBuilder urlBuilder = new SearchUrlBuilder();

        // If building the URL throws, the trace is printed and resultUrl keeps its earlier value,
        // which is null on this first try, and the search below still runs with it.
        try {
            resultUrl = urlBuilder.buildBarcodeUrl(upcCode);
            System.out.println(resultUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }


        presenter.view = this;


        placeHolderFirstLayout = findViewById(R.id.place_holder_layout_first);
        noResultLayout = (LinearLayout) findViewById(R.id.place_holder_layout);
        barCodeFoundText = findViewById(R.id.bar_code_found);
        manualEntryField = findViewById(R.id.enter_manually);
        searchManuallyButton = findViewById(R.id.search_manually);
        barCodeFoundText.setText(upcCode + " is the bar code found by bar code scanner, " +
                "if it is incorrect please scan again or you can search it manually");
        noResultLayout.setVisibility(View.GONE);
        Bundle params = new Bundle();
        params.putString("food_name", upcCode);
        params.putString("country", getResources().getConfiguration().locale.getDisplayCountry());

        presenter.searchFoodByUpc(resultUrl);
        System.out.println("Url is " + resultUrl);
        // Create food and quick add reuse the incoming intent, so upc_code, is_meal and the other
        // extras reach those screens too.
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

        findViewById(R.id.search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Meal flows go to SearchFoodItemActivity and all others to AddFoodNewActivity;
                // both keep this intent's extras.
                if(isMeal){
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), SearchFoodItemActivity.class);
                    startActivity(intent);
                }else{
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), AddFoodNewActivity.class);
                    startActivity(intent);
                }

            }
        });
        findViewById(R.id.simple_calories).setVisibility(View.VISIBLE);
        findViewById(R.id.or_label).setVisibility(View.VISIBLE);
        findViewById(R.id.search).setVisibility(View.VISIBLE);
        findViewById(R.id.or_label_first).setVisibility(View.VISIBLE);
        searchManuallyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only non-empty input starts a new lookup; otherwise a toast asks for a code and
                // nothing else changes.
                if (!TextAndDateHelper.isTextEmpty(manualEntryField)) {
                    Bundle firebaseParam = new Bundle();
                    firebaseParam.putString("upc", upcCode);
                    // The fallback is hidden again while the new code is looked up; showUpcResult
                    // or showError reveals it if this lookup also finds nothing.
                    noResultLayout.setVisibility(View.GONE);
                    // upcCode is replaced before the URL is rebuilt, so the label, the URL and the
                    // later logging and routing all use the typed code.
                    upcCode = manualEntryField.getText().toString();
                    barCodeFoundText.setText(upcCode + " is the bar code entered by you, " +
                            "if it is incorrect please input again");
                    SearchUrlBuilder urlBuilder = new SearchUrlBuilder();
                    try {
                        resultUrl = urlBuilder.buildBarcodeUrl(upcCode);
                        System.out.println(resultUrl);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    presenter.searchFoodByUpc(resultUrl);
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please provide bar code", Toast.LENGTH_SHORT).show();
                }

            }
        });

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("Scanned Result");
        toolbar.setTitleTextColor(Color.WHITE);
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new DispatchingClickListener(this, 6));

    }

    @Override
    public void showSearchResults(FatSecretV2Response foodsSearchResponse) {

    }

    @Override
    public void showSuggestions(SuggestionResponse suggestionResponse, String query) {

    }

    @Override
    public void showUpcResult(FatSecretUPCResponse errorResponse) {
        // The lookup signals no match with a food id of "0"; that case shows the fallback layout
        // instead of leaving the screen.
        if (errorResponse.getFoodId().getValue().equals("0")) {
            noResultLayout.setVisibility(View.VISIBLE);
            placeHolderFirstLayout.setVisibility(View.GONE);
            Bundle params = new Bundle();
            params.putString("upc", upcCode);
            Bundle firebaseParam = new Bundle();
            firebaseParam.putString("food_name", upcCode);
            firebaseParam.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
        } else {
            Bundle params = new Bundle();
            params.putString("upc", upcCode);
            Map<String, String> errorMap = new HashMap<>();
            errorMap.put("upc", upcCode);
            Gson gson = new Gson();
            String json = gson.toJson(errorResponse);
            errorMap.put("map", json);

            // Store the keys with the crash reporter
            FirebaseCrashlytics crashReporter = FirebaseCrashlytics.getInstance();
            // A match is recorded as a non-fatal report whose custom keys carry the code and the
            // whole response as JSON.
            crashReporter.setCustomKeys(new CustomKeysAndValues.Builder().putString("upc", upcCode).putString("map", json).build());
            crashReporter.recordException(new RuntimeException("Fat Secret Bar Code Food Found"));

            Bundle firebaseParam = new Bundle();
            firebaseParam.putString("food_name", upcCode);
            firebaseParam.putString("country", getResources().getConfiguration().locale.getDisplayCountry());
            // The id arrives as a string; a value that is not a whole number makes parseLong throw
            // NumberFormatException.
            Long  fatSecretFoodId = Long.parseLong(errorResponse.getFoodId().getValue());
            Bundle bundle = new Bundle();
            Hints selectedFood = new Hints();
            selectedFood.setFood(new Food());
            // Extras for the detail screen: the food did not come from the saved list, is
            // identified by the looked-up id and keeps the caller's tag, while detail and custom
            // food are explicitly null.
            bundle.putBoolean("food_from_saved", false);
            bundle.putLong("food_id", fatSecretFoodId);
            bundle.putString("tag", getIntent().getStringExtra("tag"));
            bundle.putSerializable("food_detail", null);
            bundle.putSerializable("custom_food", null);
            FireBaseAnalyticsHandler.logEvent("bar_code_success", upcCode);
            Intent intent = getIntent();
            // Routing example: is_meal true goes to AddFoodIntoMealFatSeretAPIActivity. Otherwise
            // the is_fresh_user_for_fat_secret preference picks NewFatSecretDetailActivity when
            // true and AddFoodWithFatSeretAPIActivity when false or unset. When no selected_day
            // extra is present, is_upc is also set to true.
            if (getIntent().getBooleanExtra("is_meal", false)) {
                intent.setClass(getApplicationContext(), AddFoodIntoMealFatSeretAPIActivity.class);
            } else {
                if (getIntent().getStringExtra("selected_day") != null) {
                    if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false))
                        intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
                    else
                        intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);
                } else {
                    intent.putExtra("is_upc", true);
                    if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false))
                        intent.setClass(getApplicationContext(), NewFatSecretDetailActivity.class);
                    else
                        intent.setClass(getApplicationContext(), AddFoodWithFatSeretAPIActivity.class);


                }
            }
            // setFlags replaces any flags the reused intent carried with NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // putExtras merges the bundle into the intent's existing extras, overwriting keys with
            // the same name.
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishing removes this screen, so back from the detail screen does not return to the
            // lookup.
            finish();

        }
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError() {
        // A failed lookup is logged and shows the same fallback layout as a no-match result.
        FireBaseAnalyticsHandler.logEvent("bar_code_failed", "");
        noResultLayout.setVisibility(View.VISIBLE);
        placeHolderFirstLayout.setVisibility(View.GONE);
    }

    @Override
    public void showNoInternet() {
        // Only a toast is shown; the layouts stay as they were.
        Toast.makeText(this, "Please check your internet connection", Toast.LENGTH_LONG).show();
    }
}
