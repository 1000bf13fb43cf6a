/*
 * Runs a food search through ApiInterface on the io scheduler and delivers the response body on
 * the Android main thread to the SearchViewfatSecret given to setSearchViewfatSecret.
 */
package com.jalrorex.healthydiet.presentar;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.model.fatsecretsearch.FoodsSearchResponse;

import javax.inject.Inject;

import retrofit2.Response;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewSearchFoodPresenter {

    private ApiInterface mApiInterface;
    private SearchViewfatSecret mSearchViewfatSecret;

    @Inject
    public NewSearchFoodPresenter(ApiInterface apiInterface) {
        this.mApiInterface = apiInterface;
    }

    public void setSearchViewfatSecret(SearchViewfatSecret searchViewfatSecret) {
        this.mSearchViewfatSecret = searchViewfatSecret;
    }

    /**
     * The page argument is not forwarded; only the query reaches searchFoods.
     */
    public void searchFoods(String query, int page) {
        mApiInterface.searchFoods(query)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<FoodsSearchResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures only print a stack trace, and the view gets
                        // no callback.
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(Response<FoodsSearchResponse> foodsSearchResponseResponse) {
                        // Only HTTP 200 reaches the view; any other status, such as 201 or 404, is
                        // dropped without notice.
                        if (foodsSearchResponseResponse.code() == 200) {
                            mSearchViewfatSecret.foodResponse(foodsSearchResponseResponse.body());
                        }
                    }
                });
    }

    public interface SearchViewfatSecret {
        void foodResponse(FoodsSearchResponse foodsSearchResponse);
    }
}
