/*
 * Factory for NewMeasurementPreseneter in the Dagger pattern. create stores two providers, and get
 * resolves one NewMeasurementDao and one WeightDao from them and passes both to newInstance, which
 * calls the injected constructor.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.NewMeasurementDao;
import com.jalrorex.healthydiet.dao.WeightDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NewMeasurementPreseneter_Factory implements Factory<NewMeasurementPreseneter> {
    private final Provider<NewMeasurementDao> newMeasurementDaoProvider;
    private final Provider<WeightDao> weightDaoProvider;

    public NewMeasurementPreseneter_Factory(Provider<NewMeasurementDao> newMeasurementDaoProvider,Provider<WeightDao> weightDaoProvider) {
        this.newMeasurementDaoProvider = newMeasurementDaoProvider;
        this.weightDaoProvider = weightDaoProvider;
    }

    @Override
    public NewMeasurementPreseneter get() {
        // Both providers are asked again on each get call, so whether presenters share DAOs
        // depends on how those providers are scoped.
        return newInstance(newMeasurementDaoProvider.get(),weightDaoProvider.get());
    }

    public static NewMeasurementPreseneter_Factory create(Provider<NewMeasurementDao> newMeasurementDaoProvider,Provider<WeightDao> weightDaoProvider) {
        return new NewMeasurementPreseneter_Factory(newMeasurementDaoProvider,weightDaoProvider);
    }

    public static NewMeasurementPreseneter newInstance(NewMeasurementDao newMeasurementDao,WeightDao weightDao) {
        return new NewMeasurementPreseneter(newMeasurementDao,weightDao);
    }
}
