/*
 * Declares the Dagger Android subcomponent for CalculateHeightActivity and adds its factory to the
 * class-keyed injector map, where a lookup by the activity's class finds it.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.CalculateHeightActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_CalculateHeightActivity.CalculateHeightActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_CalculateHeightActivity {

    /**
     * One subcomponent is built per injected activity instance, with FragmentBuildersModule's
     * bindings available inside it.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface CalculateHeightActivitySubcomponent extends AndroidInjector<CalculateHeightActivity> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<CalculateHeightActivity> {}
    }

    private ActivitiesInjectorModule_CalculateHeightActivity() {}

    /**
     * Returning the wildcard factory type lets this entry share one map with other screens'
     * factories.
     */
    @Binds
    @IntoMap
    @ClassKey(CalculateHeightActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(CalculateHeightActivitySubcomponent.Factory factory);

}
