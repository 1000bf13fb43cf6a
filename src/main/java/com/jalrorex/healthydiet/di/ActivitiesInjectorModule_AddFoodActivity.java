/*
 * Maps AddFoodActivity's class to a factory for its own subcomponent, which dagger-android uses to
 * create that subcomponent and inject the activity.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddFoodActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddFoodActivity.AddFoodActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddFoodActivity {
  private ActivitiesInjectorModule_AddFoodActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddFoodActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddFoodActivitySubcomponent.Factory builder);

  /**
   * The subcomponent installs FragmentBuildersModule, so that module's bindings are available
   * inside the graph created for this activity.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddFoodActivitySubcomponent extends AndroidInjector<AddFoodActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddFoodActivity> {}
  }
}
