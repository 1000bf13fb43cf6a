/*
 * Receives the insert result on the main thread; its constructor and all three callbacks have
 * empty bodies.
 */
package app.diet;

import rx.Subscriber;

public class WeightSaveSubscriber extends Subscriber<Long> {
    public WeightSaveSubscriber(CalorieGoalFragment calorieGoalFragment) {
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(Long aLong) {
    }
}
