/*
 * Provides dagger.android injection for RecipeDetailForFirebaseActivity. The activity class keys a
 * map entry whose value is this subcomponent's factory, and the subcomponent injects the activity
 * using bindings inherited from its parent component.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.RecipeDetailForFirebaseActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_RecipeDetailForFirebaseActivity.RecipeDetailForFirebaseActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_RecipeDetailForFirebaseActivity {

  private ActivitiesInjectorModule_RecipeDetailForFirebaseActivity() {}

  @Binds
  @IntoMap
  @ClassKey(RecipeDetailForFirebaseActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(RecipeDetailForFirebaseActivitySubcomponent.Factory builder);

  /**
   * One subcomponent interface per activity type; its inject method accepts
   * RecipeDetailForFirebaseActivity only.
   */
  @Subcomponent
  public interface RecipeDetailForFirebaseActivitySubcomponent extends AndroidInjector<RecipeDetailForFirebaseActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<RecipeDetailForFirebaseActivity> {}
  }
}
