package com.jalrorex.healthydiet.di;

import com.jalrorex.healthydiet.fragments.DietPlansFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public abstract class PersonlisedDietPlanFragmentModule {

    /**
     * DietPlansFragment gets its injector from this single contribution.
     */
    @ContributesAndroidInjector
    abstract DietPlansFragment contributePlansFragment();


}
