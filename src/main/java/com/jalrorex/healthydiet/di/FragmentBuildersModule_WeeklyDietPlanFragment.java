/*
 * Makes WeeklyDietPlanFragment injectable through dagger.android by declaring a subcomponent for
 * it and adding that subcomponent's factory to the class-keyed injector map. The map entry is what
 * ties the fragment class to its injector.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.WeeklyDietPlanFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_WeeklyDietPlanFragment.WeeklyDietPlanFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_WeeklyDietPlanFragment {
    /**
     * The constructor is private, and the class is abstract, so no instance is ever made; Dagger
     * uses the annotations alone.
     */
    private FragmentBuildersModule_WeeklyDietPlanFragment(){}
    /**
     * Binds the factory into the map under WeeklyDietPlanFragment.class.
     */
    @Binds
    @IntoMap
    @ClassKey(WeeklyDietPlanFragment.class)
    abstract AndroidInjector.Factory<?>bindAndroidInjectorFactory(WeeklyDietPlanFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface WeeklyDietPlanFragmentSubcomponent extends AndroidInjector<WeeklyDietPlanFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<WeeklyDietPlanFragment>{}
    }
}
