/*
 * Hosts MealPlansNonIndianFragment and passes it every extra from the launching intent as its
 * arguments. It also supplies a dagger fragment injector for that fragment. Pressing back leaves
 * for MainActivity, or for NewMainActivity when the stored "is_fresh_user" flag is true.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.MealPlansNonIndianFragment;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class HealthyDietPlanActivity extends AppCompatActivity implements HasSupportFragmentInjector {


    @Inject DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is applied before setContentView, so the layout inflates with the red theme.
        setTheme(R.style.AppThemeRed);
        MyExceptionHandler.applyException(this);
        setContentView(R.layout.healthy_diet_plan_activity);
        navigateTosavedRecipeFragment();
    }

    /**
     * Called on every onCreate, including after recreation, and each call replaces the container's
     * fragment with a new one.
     */
    public void navigateTosavedRecipeFragment() {
        final Intent intent = getIntent();
        Prefs.getIsNewDietPlanSaved(getApplicationContext());
        Prefs.getIsNonPersonalizedPlanActivated(getApplicationContext());
        Prefs.getIsNewPlanActivated(getApplicationContext());

        Fragment fragment = new MealPlansNonIndianFragment();
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // getExtras is null when the intent carries no extras; the fragment then gets no
        // arguments.
        fragment.setArguments(intent.getExtras());
        ft.replace(R.id.container_diet, fragment);
        ft.commit();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    /*
    Handling the back key press:
    navigate to MainActivity if it is not a fresh user,
    or else go to NewMainActivity
     */
    @Override
    public void onBackPressed() {
        // The default back handling runs first, and the redirect below is started regardless of
        // what it did.
        super.onBackPressed();
        // This reads the easyprefs library's Prefs, not the app's own Prefs class imported above.
        // A missing key counts as false, which leads to MainActivity.
        boolean isFreshUser = com.pixplicity.easyprefs.library.Prefs.getBoolean("is_fresh_user", false);
        Intent intent;
        if (!isFreshUser) {
            intent = new Intent(getApplicationContext(), MainActivity.class);
        } else {
            intent = new Intent(getApplicationContext(), NewMainActivity.class);
        }

        startActivity(intent);
        finish();
    }


}
