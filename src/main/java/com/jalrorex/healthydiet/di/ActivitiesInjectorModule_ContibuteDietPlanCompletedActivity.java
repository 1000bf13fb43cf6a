/*
 * Declares how DietPlanCompletedActivity is injected under Dagger Android. A subcomponent with
 * FragmentBuildersModule is created for each activity instance through a factory that this module
 * adds to the class-keyed injector map.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.DietPlanCompletedActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContibuteDietPlanCompletedActivity.DietPlanCompletedActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContibuteDietPlanCompletedActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface DietPlanCompletedActivitySubcomponent extends AndroidInjector<DietPlanCompletedActivity> {
        /**
         * No modifier is needed here, because an interface nested in an interface is public and
         * static by default.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DietPlanCompletedActivity> {}
    }

    private ActivitiesInjectorModule_ContibuteDietPlanCompletedActivity() {}

    @Binds
    @IntoMap
    @ClassKey(DietPlanCompletedActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DietPlanCompletedActivitySubcomponent.Factory factory);

}
