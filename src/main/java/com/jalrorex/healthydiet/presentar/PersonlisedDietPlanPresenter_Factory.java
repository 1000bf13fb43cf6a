/*
 * Builds PersonlisedDietPlanPresenter instances for dependency injection from five providers: an
 * ApiInterface, a PersonalisedPlanDb, a Scheduler, a DietPlanAndExerciseDao and a HitsDao. create
 * stores the providers, get resolves each one, and newInstance passes the five values straight to
 * the presenter's constructor. All three methods use the same parameter order, which must stay
 * aligned with that constructor.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.DietPlanAndExerciseDao;
import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.PersonalisedPlanDb;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class PersonlisedDietPlanPresenter_Factory implements Factory<PersonlisedDietPlanPresenter> {

    private final Provider<ApiInterface> apiInterfaceProvider;
    private final Provider<PersonalisedPlanDb> personalisedPlanDbProvider;
    private final Provider<Scheduler> schedulerProvider;
    private final Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider;
    /**
     * There is one provider per constructor argument, each held for the factory's lifetime and
     * queried again on every get.
     */
    private final Provider<HitsDao> hitsDaoProvider;

    public PersonlisedDietPlanPresenter_Factory(Provider<ApiInterface> apiInterfaceProvider,
                                                Provider<PersonalisedPlanDb> personalisedPlanDbProvider,
                                                Provider<Scheduler> schedulerProvider,
                                                Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider,
                                                Provider<HitsDao> hitsDaoProvider) {
        this.apiInterfaceProvider = apiInterfaceProvider;
        this.personalisedPlanDbProvider = personalisedPlanDbProvider;
        this.schedulerProvider = schedulerProvider;
        this.dietPlanAndExerciseDaoProvider=dietPlanAndExerciseDaoProvider;
        this.hitsDaoProvider=hitsDaoProvider;
    }

    @Override
    public PersonlisedDietPlanPresenter get() {
        // Each provider is asked once per get, in constructor order, so every call yields a fresh
        // presenter holding whatever the providers return at that moment.
        return newInstance(apiInterfaceProvider.get(), personalisedPlanDbProvider.get(),schedulerProvider.get()
                ,dietPlanAndExerciseDaoProvider.get(),hitsDaoProvider.get());
    }

    public static PersonlisedDietPlanPresenter_Factory create(Provider<ApiInterface> apiInterfaceProvider, Provider<PersonalisedPlanDb> personalisedPlanDbProvider
    ,Provider<Scheduler> schedulerProvider,Provider<DietPlanAndExerciseDao> dietPlanAndExerciseDaoProvider
            ,Provider<HitsDao> hitsDaoProvider) {
        return new PersonlisedDietPlanPresenter_Factory(apiInterfaceProvider, personalisedPlanDbProvider
        ,schedulerProvider,dietPlanAndExerciseDaoProvider,hitsDaoProvider);
    }

    /**
     * Static entry point that get delegates to; it can also be called directly with ready-made
     * dependencies, bypassing the providers.
     */
    public static PersonlisedDietPlanPresenter newInstance(ApiInterface apiInterface, PersonalisedPlanDb personalisedPlanDb,
                                                           Scheduler scheduler,DietPlanAndExerciseDao dietPlanAndExerciseDao
            ,HitsDao hitsDao) {
        return new PersonlisedDietPlanPresenter(apiInterface, personalisedPlanDb,scheduler
        ,dietPlanAndExerciseDao,hitsDao);
    }
}
