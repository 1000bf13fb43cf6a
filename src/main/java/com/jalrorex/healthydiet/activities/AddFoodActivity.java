/*
 * Serves as a portrait menu of ways to log a food: search, barcode scan, favourites, the user's
 * own foods, quick add and creating a new food. Each click handler takes the intent that launched
 * this screen, switches its target class and adds a few extras, so extras arriving from the
 * caller, such as tag, are carried on to the next screen. getIntent returns the same object every
 * time, so extras added by one handler, such as f_type, stay on it for later clicks. The toolbar's
 * up arrow is routed through ClickRouter.
 */
package com.jalrorex.healthydiet.activities;

import com.pixplicity.easyprefs.library.Prefs;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.network.NetworkHelper;

import app.click.ClickRouter;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddFoodActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_food_activity);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The uncaught-exception handler is installed after setContentView, so a failure while
        // inflating the layout happens before the handler is in place.
        ErrorReporter.installUncaughtHandler(this);

        getIntent().getBooleanExtra("is_meal", false);

        getIntent().getBooleanExtra("is_recipe", false);

        // Both search buttons open SearchFoodItemActivity with type_of_recipe set to Food.
        findViewById(R.id.search_food).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (Prefs.getString("nation", "").equals("United States")) {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), SearchFoodItemActivity.class);
                    intent.putExtra("type_of_recipe", "Food");
                    startActivity(intent);

                } else {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), SearchFoodItemActivity.class);
                    intent.putExtra("type_of_recipe", "Food");
                    startActivity(intent);

                }
            }
        });

        // search_and_add launches the same search screen with the same extras as search_food.
        findViewById(R.id.search_and_add).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), SearchFoodItemActivity.class);
                intent.putExtra("type_of_recipe", "Food");
                startActivity(intent);
            }
        });

        findViewById(R.id.scan_barcode).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // The scanner opens only when NetworkHelper.isOnline returns true; otherwise a
                // short toast is shown and nothing starts.
                if (NetworkHelper.isOnline(getApplicationContext())) {
                    Intent intent = getIntent();
                    // The scanner launch adds no extras of its own, so any type_of_recipe or
                    // f_type left by an earlier click travels with it.
                    intent.setClass(getApplicationContext(), BarCodeScannerActivity.class);
                    startActivity(intent);
                    return;
                }
                Toast toast = Toast.makeText(AddFoodActivity.this, "Please connect to the internet", Toast.LENGTH_SHORT);
                toast.show();
            }
        });

        findViewById(R.id.favorite).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                // The event name passed to FireBaseAnalyticsHandler.logEvent differs per tab: my_fav_tab_clicked here,
                // my_custom_tab_clicked below.
                FireBaseAnalyticsHandler.logEvent("my_fav_tab_clicked", "");
                final Intent intent = getIntent();
                // Apart from the logged event, f_type is the only difference between the two
                // saved-food launches: favorite here, my_foods below.
                intent.setClass(getApplicationContext(), AddFromSavedActivity.class);
                intent.putExtra("f_type", "favorite");
                startActivity(intent);
            }
        });

        findViewById(R.id.my_foods).setOnClickListener(new View.OnClickListener() {
            public void onClick(final View view) {
                FireBaseAnalyticsHandler.logEvent("my_custom_tab_clicked", "");
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), AddFromSavedActivity.class);
                intent.putExtra("f_type", "my_foods");
                startActivity(intent);
            }
        });

        findViewById(R.id.quick_track_layout).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = getIntent();
                // Quick add and create-new-food both forward the caller's tag explicitly alongside
                // type_of_recipe Food.
                intent.setClass(getApplicationContext(), QuickAddActivity.class);
                intent.putExtra("type_of_recipe", "Food");
                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                startActivity(intent);
            }
        });

        findViewById(R.id.create_new_food).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), AddCustomFoodActivity.class);
                intent.putExtra("type_of_recipe", "Food");
                intent.putExtra("tag", getIntent().getStringExtra("tag"));
                startActivity(intent);
            }
        });

        final Toolbar toolBar = (Toolbar) findViewById(R.id.toolbar);
        toolBar.setTitle("Add Food");
        toolBar.setTitleTextColor(Color.WHITE);
        // Installs the toolbar as the support action bar, which getSupportActionBar then returns
        // on the next statement for enabling the up arrow.
        getDelegate().setSupportActionBar(toolBar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Up-arrow clicks go to ClickRouter with the code 2.
        toolBar.setNavigationOnClickListener(new ClickRouter(this, 2));
    }
}
