/*
 * Binds BarcodeScanActivity's subcomponent factory into the class-keyed map, letting
 * dagger-android create that subcomponent and inject the activity.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BarcodeScanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_BarcodeScanActivity.BarcodeScanActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_BarcodeScanActivity {
  private ActivitiesInjectorModule_BarcodeScanActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BarcodeScanActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BarcodeScanActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface BarcodeScanActivitySubcomponent extends AndroidInjector<BarcodeScanActivity> {
    /**
     * Dagger implements this factory; its create method takes the BarcodeScanActivity instance and
     * returns the subcomponent that injects it.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BarcodeScanActivity> {}
  }
}
