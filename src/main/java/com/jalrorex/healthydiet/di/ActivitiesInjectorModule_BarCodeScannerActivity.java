/*
 * Registers BarCodeScannerActivity with dagger-android by binding its subcomponent factory under
 * the activity's class key.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BarCodeScannerActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_BarCodeScannerActivity.BarCodeScannerActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_BarCodeScannerActivity {
  private ActivitiesInjectorModule_BarCodeScannerActivity() {}

  /**
   * Without this entry the injector map has no factory for BarCodeScannerActivity, and injecting
   * that activity would fail at runtime.
   */
  @Binds
  @IntoMap
  @ClassKey(BarCodeScannerActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BarCodeScannerActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface BarCodeScannerActivitySubcomponent extends AndroidInjector<BarCodeScannerActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<BarCodeScannerActivity> {}
  }
}
