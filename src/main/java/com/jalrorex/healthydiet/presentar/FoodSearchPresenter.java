package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response;
import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;

import app.nutrition.SuggestionResponse;

import java.io.IOException;

import retrofit2.Response;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Runs the FatSecret food search, auto-complete and barcode lookups of the search screens. Each
 * request is sent on the io scheduler and answered to the view on the main thread; the view must
 * be set before a request starts.
 */
public class FoodSearchPresenter {

    public FoodSearchView view;
    public final ApiInterface api;
    public final FoodDetailDao foodDao;

    public FoodSearchPresenter(ApiInterface api, FoodDetailDao foodDao) {
        this.api = api;
        this.foodDao = foodDao;
    }

    /**
     * A page of results goes to showSearchResults; a reply without a result list to showEmpty,
     * an error reply to hideLoading, a failed connection to showNoInternet.
     */
    public void searchFoods(String url) {
        api.searchFoodsV2(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FatSecretV2Response>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof IOException) {
                            view.showNoInternet();
                        } else {
                            view.showError();
                        }
                    }

                    @Override
                    public void onNext(Response<FatSecretV2Response> response) {
                        FatSecretV2Response body = response.body();
                        if (response.code() != 200 || body == null || body.getError() != null) {
                            view.hideLoading();
                        } else if (body.getFoodsSearch() == null || body.getFoodsSearch().getResults() == null
                                || body.getFoodsSearch().getResults().getFood() == null) {
                            view.showEmpty();
                        } else {
                            view.showSearchResults(body);
                        }
                    }
                });
    }

    /**
     * The reply, or null when the request failed, goes to showSuggestions with the request url.
     */
    public void fetchSuggestions(final String url) {
        api.searchFoodsAutoComplete(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<SuggestionResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showSuggestions(null, url);
                    }

                    @Override
                    public void onNext(Response<SuggestionResponse> response) {
                        view.showSuggestions(response.code() == 200 ? response.body() : null, url);
                    }
                });
    }

    /**
     * The found food id (or "0" for an unknown code) goes to showUpcResult; a failed lookup to
     * showError.
     */
    public void searchFoodByUpc(String url) {
        api.searchFoodUsingFatSecretUPC(url)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<FatSecretUPCResponse>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.showError();
                    }

                    @Override
                    public void onNext(Response<FatSecretUPCResponse> response) {
                        FatSecretUPCResponse body = response.body();
                        if (response.code() == 200 && body != null && body.getFoodId() != null) {
                            view.showUpcResult(body);
                        } else {
                            view.showError();
                        }
                    }
                });
    }

    public interface FoodSearchView {
        void hideLoading();

        void showNoInternet();

        void showError();

        void showEmpty();

        void showSearchResults(FatSecretV2Response response);

        void showUpcResult(FatSecretUPCResponse response);

        void showSuggestions(SuggestionResponse response, String query);
    }
}
