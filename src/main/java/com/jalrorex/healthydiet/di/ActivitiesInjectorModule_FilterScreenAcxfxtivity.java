/*
 * Maps PermissionRationalActivity.class to a subcomponent factory so dagger.android can inject
 * PermissionRationalActivity. The lookup uses only the ClassKey, not the module's class name.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.PermissionRationalActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_FilterScreenAcxfxtivity.PermissionRationalActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_FilterScreenAcxfxtivity {

  private ActivitiesInjectorModule_FilterScreenAcxfxtivity() {}

  /**
   * Any component that includes this module gets injection for PermissionRationalActivity and for
   * no other activity.
   */
  @Binds
  @IntoMap
  @ClassKey(PermissionRationalActivity.class)
  abstract AndroidInjector.Factory<?>
      bindAndroidInjectorFactory(PermissionRationalActivitySubcomponent.Factory builder);

  @Subcomponent
  public interface PermissionRationalActivitySubcomponent extends AndroidInjector<PermissionRationalActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<PermissionRationalActivity> {}
  }
}
