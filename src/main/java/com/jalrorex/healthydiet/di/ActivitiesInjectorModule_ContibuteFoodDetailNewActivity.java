/*
 * Enables Dagger Android injection of FoodDetailForCounterActivity by declaring its subcomponent
 * and binding that subcomponent's factory into the injector map under
 * FoodDetailForCounterActivity.class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContibuteFoodDetailNewActivity.FoodDetailForCounterActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContibuteFoodDetailNewActivity {

    /**
     * The subcomponent inherits the parent's bindings and adds FragmentBuildersModule's bindings
     * for this activity's graph.
     */
    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface FoodDetailForCounterActivitySubcomponent extends AndroidInjector<FoodDetailForCounterActivity> {
        @Subcomponent.Factory
        public interface Factory extends AndroidInjector.Factory<FoodDetailForCounterActivity> {}
    }

    private ActivitiesInjectorModule_ContibuteFoodDetailNewActivity() {}

    /**
     * A second binding with this same class key anywhere in the graph would be a compile-time
     * error.
     */
    @Binds
    @IntoMap
    @ClassKey(FoodDetailForCounterActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(FoodDetailForCounterActivitySubcomponent.Factory factory);

}
