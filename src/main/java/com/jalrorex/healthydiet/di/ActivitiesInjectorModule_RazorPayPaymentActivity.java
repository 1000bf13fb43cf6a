/*
 * Registers RazorPayPaymentActivity for injection through dagger.android by putting its
 * subcomponent factory into the class-keyed injector map. The subcomponent adds no modules, so it
 * sees only bindings from the component that includes this module.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.RazorPayPaymentActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_RazorPayPaymentActivity.RazorPayPaymentActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_RazorPayPaymentActivity {

  /**
   * The private constructor keeps this abstract module from being created.
   */
  private ActivitiesInjectorModule_RazorPayPaymentActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RazorPayPaymentActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(RazorPayPaymentActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface RazorPayPaymentActivitySubcomponent extends AndroidInjector<RazorPayPaymentActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RazorPayPaymentActivity> {}
  }
}
