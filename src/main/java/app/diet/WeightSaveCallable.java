/*
 * Callable that stores one BodyMeasurement through the fragment's DAO and returns the DAO's
 * result.
 */
package app.diet;

import java.util.concurrent.Callable;

import model.BodyMeasurement;

public class WeightSaveCallable implements Callable<Long> {
    public final CalorieGoalFragment fragment;
    public final BodyMeasurement weightCapture;

    public WeightSaveCallable(CalorieGoalFragment fragment, BodyMeasurement weightCapture) {
        this.fragment =fragment;
        this.weightCapture= weightCapture;
    }

    @Override
    public Long call() throws Exception {
        // dataStore is read at call time on the IO thread.
        return fragment.dataStore.insert(weightCapture);
    }
}
