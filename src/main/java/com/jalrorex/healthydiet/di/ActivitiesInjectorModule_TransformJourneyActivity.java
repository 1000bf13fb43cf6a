/*
 * Lets TransformJourneyActivity be injected. This module declares the activity's subcomponent and
 * binds its factory into the multibound injector map under TransformJourneyActivity.class, so
 * dagger.android can look it up by class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.TransformJourneyActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_TransformJourneyActivity.TransformJourneyActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_TransformJourneyActivity {

  private ActivitiesInjectorModule_TransformJourneyActivity() {}

  @Binds
  @IntoMap
  @ClassKey(TransformJourneyActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(TransformJourneyActivitySubcomponent.Factory builder);

  /**
   * No modules are listed, so the activity's dependencies must come from the parent graph.
   */
  @Subcomponent
  public interface TransformJourneyActivitySubcomponent extends AndroidInjector<TransformJourneyActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<TransformJourneyActivity> {}
  }
}
