/*
 * Provides the Dagger Android wiring for DietPlanNutritionInfoActivity. Including this module in a
 * component adds the activity's subcomponent as a child and contributes its factory to the
 * class-keyed map used to look up injectors.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.DietPlanNutritionInfoActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContibuteDietPlanNutritionInfoActivity.DietPlanNutritionInfoActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContibuteDietPlanNutritionInfoActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface DietPlanNutritionInfoActivitySubcomponent extends AndroidInjector<DietPlanNutritionInfoActivity> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DietPlanNutritionInfoActivity> {}
    }

    private ActivitiesInjectorModule_ContibuteDietPlanNutritionInfoActivity() {}

    /**
     * The wildcard return type lets factories for different activities share one map value type.
     */
    @Binds
    @IntoMap
    @ClassKey(DietPlanNutritionInfoActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(DietPlanNutritionInfoActivitySubcomponent.Factory factory);

}
