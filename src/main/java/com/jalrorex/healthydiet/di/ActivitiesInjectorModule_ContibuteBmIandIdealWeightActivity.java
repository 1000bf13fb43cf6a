/*
 * Hooks BMIandIdealWeightActivity into Dagger Android by declaring its subcomponent and binding
 * the subcomponent's factory into the map of injector factories keyed by activity class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.activities.BMIandIdealWeightActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = ActivitiesInjectorModule_ContibuteBmIandIdealWeightActivity.BMIandIdealWeightActivitySubcomponent.class)
public abstract class ActivitiesInjectorModule_ContibuteBmIandIdealWeightActivity {

    @Subcomponent(modules = FragmentBuildersModule.class)
    public interface BMIandIdealWeightActivitySubcomponent extends AndroidInjector<BMIandIdealWeightActivity> {
        /**
         * Although written without public, this nested interface is implicitly public because it
         * is declared inside an interface.
         */
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<BMIandIdealWeightActivity> {}
    }

    private ActivitiesInjectorModule_ContibuteBmIandIdealWeightActivity() {}

    /**
     * The key is this exact class, so subclasses would not match it.
     */
    @Binds
    @IntoMap
    @ClassKey(BMIandIdealWeightActivity.class)
    abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(BMIandIdealWeightActivitySubcomponent.Factory factory);

}
