/*
 * Loads saved recipe hits for a view: each request runs one HitsDao query on the IO scheduler and
 * delivers the list on the injected scheduler. setRecipeView must be called before getSavedRecipe,
 * because the result goes straight to that view.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.dao.HitsDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.model.Hits;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Scheduler;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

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

    /**
     * Both arguments go unchanged to findSavedHits, and each call starts a new one-shot load whose
     * result is delivered once through savedRecipes.
     */
    public void getSavedRecipe(String search,String bool) {

        // findSavedHits is deferred until subscription, so it runs on the IO scheduler.
        // onNext then runs on mScheduler.
        final String searchArg = search;
        final String boolArg = bool;
        Observable.defer(new Func0<Observable<List<Hits>>>() {
            @Override
            public Observable<List<Hits>> call() {
                // Wrapping just in defer matters: just alone would run the query on the calling
                // thread while the chain is being built.
                return Observable.just(mHitsDao.findSavedHits(searchArg, boolArg));
            }
        }).observeOn(mScheduler).subscribeOn(Schedulers.io()).subscribe(new Observer<List<Hits>>() {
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
