/*
 * Binds AddStepsActivity's subcomponent factory into the dagger-android map keyed by activity
 * class, so injecting that activity goes through this subcomponent.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddStepsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddStepsActivity.AddStepsActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddStepsActivity {
  private ActivitiesInjectorModule_AddStepsActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddStepsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddStepsActivitySubcomponent.Factory builder);

  /**
   * FragmentBuildersModule is installed in this subcomponent, so its bindings exist only within
   * the graph built for AddStepsActivity.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddStepsActivitySubcomponent extends AndroidInjector<AddStepsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddStepsActivity> {}
  }
}
