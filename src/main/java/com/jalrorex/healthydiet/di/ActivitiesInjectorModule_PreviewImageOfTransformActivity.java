/*
 * Connects PreviewImageOfTransformActivity to dagger.android. A class-keyed map entry points to
 * this subcomponent's factory, and the subcomponent, which installs no extra modules, resolves the
 * activity's dependencies from the enclosing component.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.PreviewImageOfTransformActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_PreviewImageOfTransformActivity.PreviewImageOfTransformActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_PreviewImageOfTransformActivity {

  private ActivitiesInjectorModule_PreviewImageOfTransformActivity() {}

  /**
   * The map key is PreviewImageOfTransformActivity.class; the bound value is the subcomponent's
   * factory, seen as AndroidInjector.Factory.
   */
  @Binds
  @IntoMap
  @ClassKey(PreviewImageOfTransformActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(PreviewImageOfTransformActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PreviewImageOfTransformActivitySubcomponent extends AndroidInjector<PreviewImageOfTransformActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PreviewImageOfTransformActivity> {}
  }
}
