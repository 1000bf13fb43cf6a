/*
 * Adds AddFoodToMealActivity to the dagger-android injector map by binding its subcomponent
 * factory under the activity's class key.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddFoodToMealActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddFoodToMealActivity.AddFoodToMealActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddFoodToMealActivity {
  /**
   * The module is never instantiated; it exists only for its abstract binding and its subcomponent
   * declaration.
   */
  private ActivitiesInjectorModule_AddFoodToMealActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddFoodToMealActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddFoodToMealActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddFoodToMealActivitySubcomponent extends AndroidInjector<AddFoodToMealActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddFoodToMealActivity> {}
  }
}
