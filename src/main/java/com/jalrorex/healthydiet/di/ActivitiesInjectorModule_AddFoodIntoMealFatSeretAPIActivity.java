/*
 * Contributes a subcomponent factory for AddFoodIntoMealFatSeretAPIActivity to the class-keyed
 * injector map, so dagger-android can find it when that activity asks to be injected.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddFoodIntoMealFatSeretAPIActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddFoodIntoMealFatSeretAPIActivity.AddFoodIntoMealFatSeretAPIActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddFoodIntoMealFatSeretAPIActivity {
  private ActivitiesInjectorModule_AddFoodIntoMealFatSeretAPIActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AddFoodIntoMealFatSeretAPIActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddFoodIntoMealFatSeretAPIActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddFoodIntoMealFatSeretAPIActivitySubcomponent extends AndroidInjector<AddFoodIntoMealFatSeretAPIActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddFoodIntoMealFatSeretAPIActivity> {}
  }
}
