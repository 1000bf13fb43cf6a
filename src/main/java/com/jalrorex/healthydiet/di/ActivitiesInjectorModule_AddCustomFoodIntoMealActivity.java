/*
 * Lets dagger-android inject AddCustomFoodIntoMealActivity: the abstract binding below puts this
 * module's subcomponent factory into the map keyed by activity class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddCustomFoodIntoMealActivity.AddCustomFoodIntoMealActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddCustomFoodIntoMealActivity {
  /**
   * Dagger reads the abstract binding and never instantiates the module, so the constructor stays
   * private.
   */
  private ActivitiesInjectorModule_AddCustomFoodIntoMealActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddCustomFoodIntoMealActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddCustomFoodIntoMealActivitySubcomponent.Factory builder);

  /**
   * Each injection builds a new instance of this subcomponent from the activity, with
   * FragmentBuildersModule added to its graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddCustomFoodIntoMealActivitySubcomponent extends AndroidInjector<AddCustomFoodIntoMealActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddCustomFoodIntoMealActivity> {}
  }
}
