/*
 * Declares a Dagger subcomponent for IndianDietPlanFragment and contributes its factory to the
 * injector map keyed by class. Installing this module lets the fragment be field-injected by
 * dagger.android.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.IndianDietPlanFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_IndianDietPlanFragment.IndianDietPlanFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_IndianDietPlanFragment {
    /**
     * The constructor is private so the abstract module is never instantiated; Dagger uses only
     * its annotated declarations.
     */
    private FragmentBuildersModule_IndianDietPlanFragment(){}
    /**
     * Binds the subcomponent factory as the map value under the IndianDietPlanFragment.class key.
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
