/*
 * Wires IndianRecipesFragment into dagger.android by declaring an injector subcomponent and
 * publishing its factory in the class-keyed injector map. The fragment's fields are then filled
 * through that subcomponent.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.IndianRecipesFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_IndianRecipesFragment.IndianRecipesFragmentSubcomponent.class)
public abstract class FragmentBuildersModule_IndianRecipesFragment {
    /**
     * The constructor is private because Dagger reads this abstract module statically and never
     * constructs it.
     */
    private FragmentBuildersModule_IndianRecipesFragment(){}
    /**
     * Adds the factory to the map under IndianRecipesFragment.class, the key used to look up an
     * injector.
     */
    @Binds
    @IntoMap
    @ClassKey(IndianRecipesFragment.class)
    abstract AndroidInjector.Factory<?>bindAndroidInjectorFactory(IndianRecipesFragmentSubcomponent.Factory builder);

    @Subcomponent
    public interface IndianRecipesFragmentSubcomponent extends AndroidInjector<IndianRecipesFragment> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<IndianRecipesFragment>{}
    }
}
