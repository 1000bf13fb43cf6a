/*
 * Prepares Dagger Android injection for ConfirmYourDetailActivity. It attaches a child
 * subcomponent to whichever component installs this module and registers the subcomponent's
 * factory under the activity's class in the injector map.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.ConfirmYourDetailActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ConfirmYourDetailActivity.ConfirmYourDetailActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ConfirmYourDetailActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface ConfirmYourDetailActivitySubcomponent extends AndroidInjector<ConfirmYourDetailActivity> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<ConfirmYourDetailActivity> {}
    }

    /**
     * Only declarations live here, and the private constructor blocks creating an instance.
     */
    private ActivitiesInjectorModule_ConfirmYourDetailActivity() {}

    /**
     * Duplicate class keys across modules fail the build at compile time.
     */
    @Binds
    @IntoMap
    @ClassKey(ConfirmYourDetailActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(ConfirmYourDetailActivitySubcomponent.Factory factory);

}
