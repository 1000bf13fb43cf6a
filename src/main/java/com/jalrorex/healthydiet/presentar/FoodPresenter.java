package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.CustomFood;

import app.dao.CustomActivityDao;
import app.dao.CustomFoodDao;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Both DAOs come from the same database at construction; view stays null until set from outside,
 * and the subscribers need it set.
 */
public class FoodPresenter {
    public CustomActivityDao foodDao;
    public AppDatabase database;
    public FoodView view;
    public CustomFoodDao customFoodDao;

    public FoodPresenter(AppDatabase database) {
        this.database = database;
        this.foodDao = database.customActivityDao();
        this.customFoodDao = database.customFoodDao();
    }

    /**
     * Reports action 2 only when the insert returns a positive id; zero or a negative result
     * leaves the view untouched.
     */
    public void insertCustomFood(final CustomFood customFood) {
        qd.j_2.a(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return customFoodDao.insert(customFood);
            }
        }).b(sd.a_2.a())
                .g(xd.a_2.a())
                .e(new qd.m_2<Long>() {
                    @Override
                    public void onNext(Long key) {
                        if (key > 0) {
                            view.onActionDone(2);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * Same insert as insertCustomFood, but the result is ignored, so the view is never told.
     */
    public void insertCustomFoodQuietly(final CustomFood customFood) {
        qd.j_2.a(new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                return customFoodDao.insert(customFood);
            }
        }).b(sd.a_2.a())
                .g(xd.a_2.a())
                .e(new qd.m_2<Long>() {
                    @Override
                    public void onNext(Long key) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                });
    }

    /**
     * The delete runs in CustomFoodTask; FoodCountSubscriber reports action 4 only for a positive
     * count.
     */
    public void removeCustomFood(CustomFood food) {
        qd.j_2.a(new CustomFoodTask(this, food))
                .b(sd.a_2.a())
                .g(xd.a_2.a())
                .e(new FoodCountSubscriber(this));
    }

    /**
     * onActionDone codes used here: 1 from CountSubscriber, 2 after an insert, 4 after a delete.
     */
    public interface FoodView<T> {
        void showFoods(List<T> foods);

        void onActionDone(int type);
    }
}
