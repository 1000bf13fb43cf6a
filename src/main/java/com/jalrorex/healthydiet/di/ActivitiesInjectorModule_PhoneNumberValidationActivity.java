/*
 * Enables member injection for PhoneNumberValidationActivity. The module names a subcomponent for
 * it and binds that subcomponent's factory into the injector map, keyed by the activity class,
 * where dagger.android finds the injector at runtime.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.PhoneNumberValidationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_PhoneNumberValidationActivity.PhoneNumberValidationActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_PhoneNumberValidationActivity {

  private ActivitiesInjectorModule_PhoneNumberValidationActivity() {}

  @Binds
  @IntoMap
  @ClassKey(PhoneNumberValidationActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(PhoneNumberValidationActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PhoneNumberValidationActivitySubcomponent extends AndroidInjector<PhoneNumberValidationActivity> {
    /**
     * Dagger implements this factory; its create method takes the activity instance and returns
     * the subcomponent that injects it.
     */
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PhoneNumberValidationActivity> {}
  }
}
