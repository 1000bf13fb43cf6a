/*
 * Makes AddFoodFromPlansActivity injectable. Its subcomponent factory is entered in the injector
 * map under the activity's class, and the subcomponent installs SavedFoodFragmentModule on top of
 * the parent's bindings.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddFoodFromPlansActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContributeAddFoodFromPlansActivity.AddFoodFromPlansActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContributeAddFoodFromPlansActivity {

  private ActivitiesInjectorModule_ContributeAddFoodFromPlansActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddFoodFromPlansActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(AddFoodFromPlansActivitySubcomponent.Factory builder);

  /**
   * SavedFoodFragmentModule's bindings exist only inside this subcomponent, so they reach this
   * activity's injection and not other activities'.
   */
  @Subcomponent(
    modules = {
      SavedFoodFragmentModule.class
    }
  )
  public interface AddFoodFromPlansActivitySubcomponent extends AndroidInjector<AddFoodFromPlansActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AddFoodFromPlansActivity> {}
  }
}
