/*
 * Contributes injectors for three diet-plan fragments. Each abstract method makes Dagger build a
 * subcomponent for its return type and bind that subcomponent's factory under the fragment's
 * class.
 */
package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.DietPlanFragmentNewUI;
import com.jalrorex.healthydiet.fragments.DietPlansFragment;
import com.jalrorex.healthydiet.fragments.IndianDietPlanFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class PersonlisedDietPlanFragmentModule {

    @ContributesAndroidInjector
    abstract DietPlansFragment contributePlansFragment();

    @ContributesAndroidInjector
    abstract IndianDietPlanFragment indianDietPlanFragment();

    @ContributesAndroidInjector
    abstract DietPlanFragmentNewUI newDietPlanFragmentNewUI();


}
