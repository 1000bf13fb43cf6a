/*
 * Registers a Dagger subcomponent that injects DietPlanFragmentNewUI, and puts that subcomponent's
 * factory into the class-keyed injector map. dagger.android can then find the factory by the
 * fragment's class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.DietPlanFragmentNewUI;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = FragmentBuildersModule_DietPlanFragmentNewUI.DietPlanFragmentNewUISubcomponent.class)
public abstract class FragmentBuildersModule_DietPlanFragmentNewUI {
    /**
     * The constructor is private and the class is abstract, so Dagger only reads the module's
     * annotations and never creates an instance.
     */
    private FragmentBuildersModule_DietPlanFragmentNewUI(){}
    /**
     * Maps DietPlanFragmentNewUI.class to the subcomponent factory; if this entry is missing, the
     * injector map has no factory for that fragment.
     */
    @Binds
    @IntoMap
    @ClassKey(DietPlanFragmentNewUI.class)
    abstract AndroidInjector.Factory<?>bindAndroidInjectorFactory(DietPlanFragmentNewUISubcomponent.Factory builder);

    @Subcomponent
    public interface DietPlanFragmentNewUISubcomponent extends AndroidInjector<DietPlanFragmentNewUI> {
        @Subcomponent.Factory
        interface Factory extends AndroidInjector.Factory<DietPlanFragmentNewUI>{}
    }
}
