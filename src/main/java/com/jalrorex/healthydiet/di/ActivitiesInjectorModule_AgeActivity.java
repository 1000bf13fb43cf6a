/*
 * Registers the AgeActivity subcomponent factory in the class-keyed map that dagger-android uses
 * to inject activities.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AgeActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AgeActivity.AgeActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AgeActivity {
  private ActivitiesInjectorModule_AgeActivity() {}

  @Binds
  @IntoMap
  @ClassKey(AgeActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AgeActivitySubcomponent.Factory builder);

  /**
   * One subcomponent is created for each injection of AgeActivity, with FragmentBuildersModule in
   * its graph.
   */
  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AgeActivitySubcomponent extends AndroidInjector<AgeActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AgeActivity> {}
  }
}
