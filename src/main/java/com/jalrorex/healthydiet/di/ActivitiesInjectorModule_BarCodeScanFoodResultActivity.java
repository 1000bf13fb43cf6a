/*
 * Puts the subcomponent factory for BarCodeScanFoodResultActivity into the dagger-android injector
 * map, keyed by that activity's class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BarCodeScanFoodResultActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_BarCodeScanFoodResultActivity.BarCodeScanFoodResultActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_BarCodeScanFoodResultActivity {
  /**
   * The constructor is private and never called; Dagger works from the annotations only.
   */
  private ActivitiesInjectorModule_BarCodeScanFoodResultActivity() {}

  @Binds
  @IntoMap
  @ClassKey(BarCodeScanFoodResultActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BarCodeScanFoodResultActivitySubcomponent.Factory builder);

  /**
   * The subcomponent covers BarCodeScanFoodResultActivity and installs FragmentBuildersModule,
   * whose bindings are visible within this graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface BarCodeScanFoodResultActivitySubcomponent extends AndroidInjector<BarCodeScanFoodResultActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BarCodeScanFoodResultActivity> {}
  }
}
