/*
 * Lets dagger-android inject AddVegetablesAndProductActivity by contributing its subcomponent
 * factory to the map keyed by activity class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AddVegetablesAndProductActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AddVegetablesAndProductActivity.AddVegetablesAndProductActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AddVegetablesAndProductActivity {
  private ActivitiesInjectorModule_AddVegetablesAndProductActivity() {}

  /**
   * Each such module adds one key to the same map; if two modules used the same class key, Dagger
   * would reject the graph at compile time.
   */
  @Binds
  @IntoMap
  @ClassKey(AddVegetablesAndProductActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AddVegetablesAndProductActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AddVegetablesAndProductActivitySubcomponent extends AndroidInjector<AddVegetablesAndProductActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AddVegetablesAndProductActivity> {}
  }
}
