/*
 * Makes DietPlanDurationActivity injectable via Dagger Android. It pairs the activity with its own
 * subcomponent and registers that subcomponent's factory in the class-keyed map the dispatching
 * injector reads.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.DietPlanDurationActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContibuteDietPlanDurationActivity.DietPlanDurationActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContibuteDietPlanDurationActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface DietPlanDurationActivitySubcomponent extends AndroidInjector<DietPlanDurationActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DietPlanDurationActivity> {}
    }

    /**
     * The private constructor means this class only carries annotations and abstract bindings for
     * Dagger to read.
     */
    private ActivitiesInjectorModule_ContibuteDietPlanDurationActivity() {}

    @Binds
    @IntoMap
    @ClassKey(DietPlanDurationActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DietPlanDurationActivitySubcomponent.Factory factory);

}
