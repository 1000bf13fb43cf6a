/*
 * Supplies the injector for MyRecipeListActivity. It declares a subcomponent bound to that
 * activity type, whose factory sits in the class-keyed map that dagger.android consults when the
 * activity asks to be injected.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.MyRecipeListActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_MyRecipeListActivity.MyRecipeListActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_MyRecipeListActivity {

  private ActivitiesInjectorModule_MyRecipeListActivity() {}

  /**
   * Without this entry, the lookup for MyRecipeListActivity finds no factory and injection fails.
   */
  @Binds
  @IntoMap
  @ClassKey(MyRecipeListActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(MyRecipeListActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface MyRecipeListActivitySubcomponent extends AndroidInjector<MyRecipeListActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MyRecipeListActivity> {}
  }
}
