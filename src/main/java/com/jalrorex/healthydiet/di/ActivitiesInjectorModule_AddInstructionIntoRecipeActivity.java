/*
 * Makes AddInstructionIntoRecipeActivity injectable through dagger-android by putting its
 * subcomponent factory into the map keyed by activity class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddInstructionIntoRecipeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddInstructionIntoRecipeActivity.AddInstructionIntoRecipeActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddInstructionIntoRecipeActivity {
  private ActivitiesInjectorModule_AddInstructionIntoRecipeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddInstructionIntoRecipeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddInstructionIntoRecipeActivitySubcomponent.Factory builder);

  /**
   * A fresh subcomponent is built for each injected activity, with FragmentBuildersModule's
   * bindings added to that graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddInstructionIntoRecipeActivitySubcomponent extends AndroidInjector<AddInstructionIntoRecipeActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddInstructionIntoRecipeActivity> {}
  }
}
