/*
 * Registers the subcomponent that injects AddFoodNewActivity, keyed by that class in the
 * dagger-android factory map.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddFoodNewActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddFoodNewActivity.AddFoodNewActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddFoodNewActivity {
  private ActivitiesInjectorModule_AddFoodNewActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddFoodNewActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddFoodNewActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddFoodNewActivitySubcomponent extends AndroidInjector<AddFoodNewActivity> {
    /**
     * Dagger generates this factory; create takes the activity instance and returns a subcomponent
     * whose inject performs member injection on it.
     */
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddFoodNewActivity> {}
  }
}
