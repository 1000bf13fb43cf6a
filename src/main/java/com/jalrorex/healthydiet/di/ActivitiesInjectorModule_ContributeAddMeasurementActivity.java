/*
 * Hooks AddMeasurementActivity into dagger.android injection by mapping its class to a
 * subcomponent factory. That factory creates a subcomponent for each injected instance, and the
 * subcomponent fills the activity's injected members.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddMeasurementActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContributeAddMeasurementActivity.AddMeasurementActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContributeAddMeasurementActivity {

  private ActivitiesInjectorModule_ContributeAddMeasurementActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddMeasurementActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(AddMeasurementActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AddMeasurementActivitySubcomponent extends AndroidInjector<AddMeasurementActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddMeasurementActivity> {}
  }
}
