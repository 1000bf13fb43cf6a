/*
 * Registers a subcomponent factory under the MealBreakUpActivity class key, so dagger-android can
 * inject that activity.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.MealBreakUpActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddMealBreakUpActivity.MealBreakUpActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddMealBreakUpActivity {
  private ActivitiesInjectorModule_AddMealBreakUpActivity() {}

  /**
   * The injector map entry is keyed by MealBreakUpActivity.class, the same type the subcomponent
   * below injects.
   */
  @Binds
  @IntoMap
  @ClassKey(MealBreakUpActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(MealBreakUpActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface MealBreakUpActivitySubcomponent extends AndroidInjector<MealBreakUpActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<MealBreakUpActivity> {}
  }
}
