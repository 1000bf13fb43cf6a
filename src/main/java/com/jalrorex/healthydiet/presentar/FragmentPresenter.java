/*
 * Holds the custom food DAO and the fragment view that FragmentRefreshAction and
 * FragmentListSubscriber cast to MyCustomFoodsFragment. The caller sets the view, and FragmentView
 * declares no methods.
 */
package com.jalrorex.healthydiet.presentar;

import app.dao.CustomFoodDao;

public class FragmentPresenter {
    public CustomFoodDao customFoodDao;
    public FragmentView view;

    public FragmentPresenter(CustomFoodDao customFoodDao) {
        this.customFoodDao = customFoodDao;
    }

    public interface FragmentView {
    }
}
