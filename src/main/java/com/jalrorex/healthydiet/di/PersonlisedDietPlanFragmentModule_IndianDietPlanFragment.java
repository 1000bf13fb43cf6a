/*
 * Declares an injector subcomponent for IndianDietPlanFragment and adds its factory to the
 * class-keyed injector map. This module uses the same key as the builders module for that
 * fragment, so installing both in one component would put two entries under one map key.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.IndianDietPlanFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PersonlisedDietPlanFragmentModule_IndianDietPlanFragment.IndianDietPlanFragmentSubcomponent.class)
public abstract class PersonlisedDietPlanFragmentModule_IndianDietPlanFragment {
    /**
     * The constructor is private so the abstract module is only read by Dagger and never built.
     */
    private PersonlisedDietPlanFragmentModule_IndianDietPlanFragment(){}

    /**
     * Contributes the factory under IndianDietPlanFragment.class to the multibound injector map.
     */
    @Binds
    @IntoMap
    @ClassKey(IndianDietPlanFragment.class)
    abstract AndroidInjector.Factory<?>bindAndroidInjectorFactory(IndianDietPlanFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface IndianDietPlanFragmentSubcomponent extends AndroidInjector<IndianDietPlanFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IndianDietPlanFragment>{}
    }
}
