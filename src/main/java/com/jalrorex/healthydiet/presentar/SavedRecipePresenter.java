package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.Hits;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * Loads saved recipes into the view set by setRecipeView, which must be set before getSavedRecipe.
 */
public class SavedRecipePresenter {

    private SavedRecipeView mRecipeView;

    private AppDatabase mAppDatabase;

    private Scheduler mScheduler;

    private HitsDao mHitsDao;

    @Inject
    public SavedRecipePresenter(AppDatabase appDatabase, Scheduler scheduler, HitsDao hitsDao) {
        this.mAppDatabase = appDatabase;
        this.mScheduler = scheduler;
        this.mHitsDao = hitsDao;
    }

    public void setRecipeView(SavedRecipeView recipeView){
        this.mRecipeView = recipeView;
    }

    public void getSavedRecipe(String search,String bool) {

        // findSavedHits runs while Observable.just is being built, on the calling thread.
        // subscribeOn then only moves the emission, and onNext runs on mScheduler.
        Observable.just(mHitsDao.findSavedHits(search,bool)).observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Observer<List<Hits>>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(List<Hits> hitsList) {
                mRecipeView.savedRecipes(hitsList);
            }

        });
    }

    public interface SavedRecipeView {
        void savedRecipes(List<Hits> hitsList);
    }
}
