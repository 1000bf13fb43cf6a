/*
 * Lets the user pick one of four diet types and saves the choice through the app's Prefs before
 * moving on. On creation it may leave at once: if the screen was not opened from settings and a
 * food type is already stored, it forwards its own intent to RecipeActivity. It may also open a
 * cuisine-selection screen when no nationality data is stored. Each diet button sets mFoodType,
 * moves the check icon to itself alone and calls navigateToNext, which stores the type and opens
 * RecipeActivity. mSnackBarHandler is filled by the matching members injector and must be set
 * before onCreate reaches snackBarSetUp.
 */
package com.jalrorex.healthydiet.activities;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class FoodieTypeActivity extends AppCompatActivity {

    private Button vegetarian, nonVegetarian, mVeganButton, mPescatarianButton;
    LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    /**
     * An empty string means nothing has been picked yet; navigateToNext and the proceed button
     * both test for it and show a snackbar instead of saving.
     */
    private String mFoodType = "";
    /**
     * Left non-private so the members injector in the same package can assign it directly.
     */
    @Inject
    SnackBarHandler mSnackBarHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeRed);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        MyExceptionHandler.applyException(this);
        setContentView(R.layout.foodie_type);
        // Defaults to false, so any launch without this extra counts as a normal start that may
        // skip straight to recipes.
        boolean isNavFromSettings = getIntent().getBooleanExtra("is_navigated_from_settings", false);
        String foodType = Prefs.getFoodType(getApplicationContext());
        // finish() only schedules the close, so the rest of onCreate, including
        // checkForNationality and the listener setup, still runs after this redirect.
        if (!isNavFromSettings) {
            if (foodType != null && !foodType.equals("")) {
                Intent intent = getIntent();
                intent.setClass(this, RecipeActivity.class);
                startActivity(intent);
                finish();
            }
        }
        checkForNationality();
        // Must run before any raiseSnackBar call; the cast expects the layout's coordinate_layout
        // view to be a CoordinatorLayout.
        mSnackBarHandler.snackBarSetUp((CoordinatorLayout) findViewById(R.id.coordinate_layout));
        vegetarian = findViewById(R.id.button_first);
        nonVegetarian =  findViewById(R.id.button_second);
        mVeganButton = findViewById(R.id.button_third);
        mPescatarianButton = findViewById(R.id.button_fourth);

        // Shows which type is already stored. A stored value other than the four known strings
        // marks no button.
        if (foodType != null && !foodType.equals("")) {
            if (foodType.equals("veg")) {
                vegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            }
            if (foodType.equals("non-veg")) {
                nonVegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            }
            if (foodType.equals("vegan")) {
                mVeganButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            }
            if (foodType.equals("pescatarian")) {
                mPescatarianButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            }
        }
        findViewById(R.id.back).setOnClickListener(view -> finish());
        findViewById(R.id.button_first).setOnClickListener((v) -> {
            mFoodType = "veg";
            vegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            nonVegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mVeganButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mPescatarianButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            navigateToNext();

        });
        findViewById(R.id.button_second).setOnClickListener((view) -> {

            mFoodType = "non-veg";
            // Non-veg and pescatarian clear the stored non-veg query selection by writing null;
            // veg and vegan leave it as it is.
            Prefs.setSelectedQueriesNonVeg(getApplicationContext(), null);
            nonVegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            vegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mVeganButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mPescatarianButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            navigateToNext();
        });

        findViewById(R.id.button_third).setOnClickListener((view) -> {
            mFoodType = "vegan";
            mVeganButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            nonVegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mPescatarianButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            navigateToNext();
        });

        findViewById(R.id.button_fourth).setOnClickListener((view) -> {
            mFoodType = "pescatarian";
            Prefs.setSelectedQueriesNonVeg(getApplicationContext(), null);
            mPescatarianButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_check_circle, 0);
            nonVegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            mVeganButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            vegetarian.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            navigateToNext();
        });

        // Stores the type and opens ExludeAndIncludeActivity, where the diet buttons open
        // RecipeActivity; an empty mFoodType gives the same snackbar as navigateToNext.
        findViewById(R.id.proceed).setOnClickListener((view) -> {
            if (mFoodType.equals("")) {
                mSnackBarHandler.raiseSnackBar(getString(R.string.please_select_type), getString(R.string.ok));
            } else {
                Prefs.setFoodType(this, mFoodType);
                Intent intent = getIntent();
                intent.setClass(this, ExludeAndIncludeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    /**
     * Runs only when no Indian cuisine list is saved and the nationality is an empty string. The
     * locale check then chooses the Indian or the general cuisine screen. This activity is not
     * finished here, so it stays beneath the cuisine screen.
     */
    private void checkForNationality() {

        if (Prefs.getSavedIndianList(getApplicationContext()) == null
                && Prefs.getNationality(getApplicationContext()).equals("")) {
            if (AppLocaleHandler.isIndian(getApplicationContext())) {
                // getIntent() returns the same Intent object every time, so setClass changes the
                // intent that later navigation reuses, and its extras travel along.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), SelectIndianCuisineActivity.class);
                startActivity(intent);
            } else {
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), SelectCuisineTypeActivity.class);
                startActivity(intent);
            }
        }

    }

    /**
     * Called from every diet button right after it sets mFoodType. Because it finishes the
     * activity, the screen closes as soon as a type is chosen.
     */
    public void navigateToNext() {
        if (mFoodType.equals("")) {
            mSnackBarHandler.raiseSnackBar(getString(R.string.please_select_type), getString(R.string.ok));
        } else {
            Prefs.setFoodType(this, mFoodType);
            Intent intent = getIntent();
            intent.setClass(this, RecipeActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Reveals the view as a circle growing from its centre. For a 400×300 view, cx is 200 and cy
     * is 150, so finalRadius is hypot(200, 150) = 250, exactly reaching the corners. Width and
     * height are read directly, so a view that has not been laid out yet gives radius 0.
     */
    private void createCustomRevealWholeView(View myCustomView) {

        int cx = myCustomView.getWidth() / 2;
        int cy = myCustomView.getHeight() / 2;

        float finalRadius = (float) Math.hypot(cx, cy);

        Animator anim =
                ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);
        // Made visible before start() so that the animation has something to reveal.
        myCustomView.setVisibility(View.VISIBLE);
        myCustomView.setBackgroundResource(R.drawable.bigger_filled_chip);
        anim.start();
    }

    /**
     * Wraps the base context with ViewPump so the library can step in when this activity's views
     * are inflated.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
