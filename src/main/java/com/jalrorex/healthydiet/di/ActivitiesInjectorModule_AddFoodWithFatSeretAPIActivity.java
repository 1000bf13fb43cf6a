/*
 * Binds the subcomponent factory for AddFoodWithFatSeretAPIActivity into the class-keyed map that
 * dagger-android consults when injecting an activity.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddFoodWithFatSeretAPIActivity.AddFoodWithFatSeretAPIActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddFoodWithFatSeretAPIActivity {
  private ActivitiesInjectorModule_AddFoodWithFatSeretAPIActivity() {}

  /**
   * The parameter type decides what is stored: the generated Factory of the subcomponent declared
   * below, typed as the wildcard AndroidInjector.Factory that the map holds.
   */
  @Binds
  @IntoMap
  @ClassKey(AddFoodWithFatSeretAPIActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddFoodWithFatSeretAPIActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddFoodWithFatSeretAPIActivitySubcomponent extends AndroidInjector<AddFoodWithFatSeretAPIActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddFoodWithFatSeretAPIActivity> {}
  }
}
