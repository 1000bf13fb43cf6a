/*
 * Holds the food detail and hits DAOs taken from one database, plus a public view. RecipeView
 * declares no methods, so the observers cast view to RecipeDetailNewActivity before showing
 * dialogs.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.db.AppDatabase;

import app.dao.FoodDetailDao;
import app.dao.HitsDao;

public class RecipePresenter {
    public FoodDetailDao foodDetailDao;
    public HitsDao hitsDao;
    public RecipeView view;
    public AppDatabase database;

    public RecipePresenter(AppDatabase database) {
        this.database = database;
        this.foodDetailDao = database.getFoodDetailDao();
        this.hitsDao = database.getHitsDao();
    }

    public interface RecipeView {

    }
}
