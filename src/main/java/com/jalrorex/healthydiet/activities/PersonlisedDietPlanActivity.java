/*
 * Hosts the diet plan screen in the diet_fragment container and chooses which fragment to show
 * there. On a fresh start it shows the newer plan UI if a plan was created, if the launch came
 * from the overview, or if the overview is done; otherwise it shows the older plan list. An Indian
 * locale gets IndianDietPlanFragment in both cases. The launch extras become the fragment's
 * arguments, and the activity supplies Dagger's fragment injector to the fragments it hosts.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleRegistry;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.DietPlanFragmentNewUI;
import com.jalrorex.healthydiet.fragments.DietPlansFragment;
import com.jalrorex.healthydiet.fragments.IndianDietPlanFragment;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;

public class PersonlisedDietPlanActivity extends AppCompatActivity
    implements HasSupportFragmentInjector {

  @Inject
  DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;
  private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.personlised_diet_plan);
    MyExceptionHandler.applyException(this);
    SimpleDateFormat format = new SimpleDateFormat("dd MMM yyyy");
    String dateToDisplay = format.format(new Date());
    boolean isFromOverview = getIntent().getBooleanExtra("is_from_overview", false);
    // This Prefs is the easyprefs library, which reads by key without a Context.
    boolean isOverviewDone = Prefs.getBoolean("overview_done", false);
    // On recreation the fragment manager restores the fragment it already held, so replacing it
    // here would throw away that restored state. The early return skips the choice.
    if (savedInstanceState != null) {
      return;
    }
    // Example: new_plan_created false, no is_from_overview extra and overview_done true still give
    // the newer UI.
    if (Prefs.getBoolean("new_plan_created", false) || isFromOverview || isOverviewDone) {
      navigateToNewDietPlanFragment();
    } else {
      navigateToFragment();
    }
  }

  private void navigateToFragment() {
    Bundle bundle = getIntent().getExtras();
    boolean isIndiaUpdated = AppLocaleHandler.isIndian(getApplicationContext());
    Fragment fragment = isIndiaUpdated ? new IndianDietPlanFragment() : new DietPlansFragment();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    fragment.setArguments(bundle);
    transaction.replace(R.id.diet_fragment, fragment);
    transaction.commit();
  }

  private void navigateToNewDietPlanFragment() {
    Bundle bundle = getIntent().getExtras();
    boolean isIndiaUpdated = AppLocaleHandler.isIndian(getApplicationContext());
    Fragment fragment = isIndiaUpdated ? new IndianDietPlanFragment() : new DietPlanFragmentNewUI();
    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    fragment.setArguments(bundle);
    transaction.replace(R.id.diet_fragment, fragment);
    transaction.commit();
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  /**
   * Fragments that ask their host for injection get it from this field, so it must be injected
   * before they attach.
   */
  @Override
  public AndroidInjector<Fragment> supportFragmentInjector() {
    return mDispatchingAndroidInjector;
  }
}
