/*
 * Supplies ShowGraphPrseneter instances from three providers: scheduler, AppDatabase and
 * FoodDetailDao. get() reads each provider and builds a new presenter on every call, create()
 * packages the providers into a factory, and newInstance() builds directly from values already at
 * hand.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;

import dagger.internal.Factory;

import javax.inject.Provider;

import rx.Scheduler;

public final class ShowGraphPrseneter_Factory implements Factory<ShowGraphPrseneter> {
    private final Provider<Scheduler> schedulerProvider;

    private final Provider<AppDatabase> appDatabaseProvider;

    private final Provider<FoodDetailDao> foodDetailDaoProvider;

    public ShowGraphPrseneter_Factory(Provider<Scheduler> schedulerProvider,
                                      Provider<AppDatabase> appDatabaseProvider,
                                      Provider<FoodDetailDao> foodDetailDaoProvider) {
        this.schedulerProvider = schedulerProvider;
        this.appDatabaseProvider = appDatabaseProvider;
        this.foodDetailDaoProvider = foodDetailDaoProvider;
    }

    @Override
    public ShowGraphPrseneter get() {
        // Every call yields a separate presenter with its own request counter, date list and map,
        // so views that must share that state need to hold on to one instance.
        return new ShowGraphPrseneter(schedulerProvider.get(), appDatabaseProvider.get(), foodDetailDaoProvider.get());
    }

    public static ShowGraphPrseneter_Factory create(Provider<Scheduler> schedulerProvider,
                                                    Provider<AppDatabase> appDatabaseProvider,
                                                    Provider<FoodDetailDao> foodDetailDaoProvider) {
        return new ShowGraphPrseneter_Factory(schedulerProvider, appDatabaseProvider, foodDetailDaoProvider);
    }

    /**
     * The argument order follows the presenter constructor: scheduler, database, then DAO.
     */
    public static ShowGraphPrseneter newInstance(Scheduler scheduler,
                                                 AppDatabase appDatabase,
                                                 FoodDetailDao foodDetailDao) {
        return new ShowGraphPrseneter(scheduler, appDatabase, foodDetailDao);
    }
}
