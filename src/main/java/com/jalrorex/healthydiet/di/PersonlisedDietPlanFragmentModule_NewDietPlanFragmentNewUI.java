/*
 * Registers a dagger.android subcomponent for DietPlanFragmentNewUI and contributes its factory to
 * the class-keyed injector map. Its key, DietPlanFragmentNewUI.class, matches the key in the
 * builders module for the same fragment, so only one of the two can sit in a given component.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.DietPlanFragmentNewUI;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(subcomponents = PersonlisedDietPlanFragmentModule_NewDietPlanFragmentNewUI.DietPlanFragmentNewUISubcomponent.class)
public abstract class PersonlisedDietPlanFragmentModule_NewDietPlanFragmentNewUI {
    /**
     * The constructor is private, which blocks instantiation; Dagger only needs the module's
     * declarations.
     */
    private PersonlisedDietPlanFragmentModule_NewDietPlanFragmentNewUI(){}
    /**
     * Maps DietPlanFragmentNewUI.class to this module's nested subcomponent factory.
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
