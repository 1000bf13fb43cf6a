/*
 * Lets AllFirebaseRecipeActivity be injected through dagger.android. The module declares a
 * subcomponent for the activity and puts that subcomponent's factory into a map keyed by the
 * activity class. The injector picks the factory from that map, builds the subcomponent and
 * injects the activity.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AllFirebaseRecipeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_AllFirebaseRecipeActivity.AllFirebaseRecipeActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_AllFirebaseRecipeActivity {

  /**
   * The module holds only abstract bindings and is never instantiated.
   */
  private ActivitiesInjectorModule_AllFirebaseRecipeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AllFirebaseRecipeActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(AllFirebaseRecipeActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface AllFirebaseRecipeActivitySubcomponent extends AndroidInjector<AllFirebaseRecipeActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<AllFirebaseRecipeActivity> {}
  }
}
