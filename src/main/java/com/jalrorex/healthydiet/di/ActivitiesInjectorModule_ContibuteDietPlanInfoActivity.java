/*
 * Binds DietPlanInfoActivity into Dagger Android. The module attaches a subcomponent for the
 * activity to its parent and places the subcomponent factory in the injector map keyed by
 * DietPlanInfoActivity.class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.DietPlanInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContibuteDietPlanInfoActivity.DietPlanInfoActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContibuteDietPlanInfoActivity {

    /**
     * Each injection builds a new instance of this subcomponent from the activity passed to its
     * factory.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface DietPlanInfoActivitySubcomponent extends AndroidInjector<DietPlanInfoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DietPlanInfoActivity> {}
    }

    private ActivitiesInjectorModule_ContibuteDietPlanInfoActivity() {}

    @Binds
    @IntoMap
    @ClassKey(DietPlanInfoActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DietPlanInfoActivitySubcomponent.Factory factory);

}
