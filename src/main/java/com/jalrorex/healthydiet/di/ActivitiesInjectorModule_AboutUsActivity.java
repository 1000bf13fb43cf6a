/*
 * Registers a Dagger subcomponent factory for AboutUsActivity in the activity-injector map, so the
 * dagger-android injector can look it up by the activity's class and inject it.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.AboutUsActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
  subcomponents = ActivitiesInjectorModule_AboutUsActivity.AboutUsActivitySubcomponent.class
)
public abstract class ActivitiesInjectorModule_AboutUsActivity {
  private ActivitiesInjectorModule_AboutUsActivity() {}

  /**
   * The factory is bound under its class key; a second binding with the same key in one graph is a
   * Dagger duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(AboutUsActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(AboutUsActivitySubcomponent.Factory builder);

  @Subcomponent(modules = FragmentBuildersModule.class)
  public interface AboutUsActivitySubcomponent extends AndroidInjector<AboutUsActivity> {
    @Subcomponent.Factory
    public interface Factory extends AndroidInjector.Factory<AboutUsActivity> {}
  }
}
