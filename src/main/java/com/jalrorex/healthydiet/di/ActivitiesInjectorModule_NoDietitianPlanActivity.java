/*
 * Gives NoDietitianPlanActivity a dagger.android subcomponent. The @Binds method files the
 * subcomponent's factory under NoDietitianPlanActivity.class so the injector can find it by the
 * activity's class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.NoDietitianPlanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_NoDietitianPlanActivity.NoDietitianPlanActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_NoDietitianPlanActivity {

  private ActivitiesInjectorModule_NoDietitianPlanActivity() {}

  @Binds
  @IntoMap
  @ClassKey(NoDietitianPlanActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(NoDietitianPlanActivitySubcomponent.Factory builder);

  /**
   * Extends AndroidInjector for this one activity type, so its inject method accepts only
   * NoDietitianPlanActivity.
   */
  @Subcomponent
  public interface NoDietitianPlanActivitySubcomponent extends AndroidInjector<NoDietitianPlanActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<NoDietitianPlanActivity> {}
  }
}
