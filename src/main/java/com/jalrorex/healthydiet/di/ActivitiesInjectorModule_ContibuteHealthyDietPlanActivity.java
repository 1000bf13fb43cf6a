/*
 * Registers HealthyDietPlanActivity with Dagger Android. A subcomponent for the activity is
 * declared on the parent, and the subcomponent's factory is contributed to the class-keyed
 * injector map.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.HealthyDietPlanActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContibuteHealthyDietPlanActivity.HealthyDietPlanActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContibuteHealthyDietPlanActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface HealthyDietPlanActivitySubcomponent extends AndroidInjector<HealthyDietPlanActivity> {
        /**
         * The factory is implicitly public as a member of an interface, and its create receives
         * the activity and builds its subcomponent.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<HealthyDietPlanActivity> {}
    }

    private ActivitiesInjectorModule_ContibuteHealthyDietPlanActivity() {}

    /**
     * Lookups use the activity's exact class.
     */
    @Binds
    @IntoMap
    @ClassKey(HealthyDietPlanActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(HealthyDietPlanActivitySubcomponent.Factory factory);

}
