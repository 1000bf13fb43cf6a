/*
 * Declares the dagger.android injector subcomponent for SmartDietPlanFragment and contributes its
 * factory to the map of injector factories keyed by class. Lookups by the fragment's class then
 * reach that subcomponent.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.SmartDietPlanFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_SmartDietPlanFragment.SmartDietPlanFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_SmartDietPlanFragment {
    /**
     * The constructor is private because this abstract module exists only for Dagger to read, not
     * to be instantiated.
     */
    private FragmentBuildersModule_SmartDietPlanFragment(){}
    /**
     * Puts the subcomponent factory into the injector map with SmartDietPlanFragment.class as its
     * key.
     */
    @Binds
    @IntoMap
    @ClassKey(SmartDietPlanFragment.class)
    abstract AndroidInjector.Factory<?>bindAndroidInjectorFactory(SmartDietPlanFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface SmartDietPlanFragmentSubcomponent extends AndroidInjector<SmartDietPlanFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<SmartDietPlanFragment>{}
    }
}
