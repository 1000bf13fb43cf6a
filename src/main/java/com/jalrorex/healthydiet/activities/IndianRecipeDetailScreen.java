/*
 * When the get button is tapped, sends two fixed cooking steps for translation and prints the
 * outcome to standard output. Nothing is shown in the layout. The request is a URL-encoded form
 * with target and source language codes, plus one q field per sentence, posted through
 * TastyServiceAPI. The call runs on an io scheduler and the result is delivered on the main
 * thread.
 */
package com.jalrorex.healthydiet.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.api.TastyService;
import com.jalrorex.healthydiet.api.TastyServiceAPI;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.TranslationResponse;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.MediaType;

import retrofit2.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class IndianRecipeDetailScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.indian_recipe_detail);
        MyExceptionHandler.applyException(this);

        findViewById(R.id.get).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TastyServiceAPI apiInterface = TastyService.getApiInterface();
                MediaType.parse("text/plain");
                List<String> strings = new ArrayList<>();
                strings.add("Heat oil in a pan then add green chillies, onion saute for 2 minutes on medium flame");
                strings.add( "Add ginger garlic paste and mix well, fry until the raw smell disappears");

                FormBody.Builder body = new FormBody.Builder()
                        .add("target", "hi")
                        .add("source", "en");

                // Every string is added under the same name "q", so the form carries repeated q
                // fields in list order. Here that means two fields, one for each step.
                for (int i = 0; i < strings.size(); i++) {
                    body.add("q" , strings.get(i));
                }

                // Building the Observable sends nothing by itself; the request is made only when
                // it is subscribed below.
                Observable<Response<TranslationResponse>> translationDetail = apiInterface.getTranslationDetail(
                        "YOUR_RAPIDAPI_KEY", "google-translate1.p.rapidapi.com",
                        body.build());

                // subscribeOn puts the request on an io thread and observeOn moves the callbacks
                // to the main thread; their order in the chain does not change this.
                translationDetail.observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io()).subscribe(new Action1<Response<TranslationResponse>>() {
                    @Override
                    public void call(Response<TranslationResponse> translationResponse) {
                        List<String> translatedText = new ArrayList<>();
                        // A non-successful response or an empty body prints the status code and
                        // returns, so the loop below runs only on a successful body.
                        if (!translationResponse.isSuccessful() || translationResponse.body() == null) {
                            System.out.println("sys" + translationResponse.code());
                            return;
                        }
                        // Collects each returned translation into a list in the response's order;
                        // the list is only printed.
                        for (int i = 0; i < translationResponse.body().getData().getTranslations().size(); i++) {
                            translatedText.add(translationResponse.body().getData().getTranslations().get(i).getTranslatedText());
                        }
                        System.out.println("sys" + translatedText.toString());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failures of the request arrive here and are only printed, so nothing is
                        // reported on screen.
                        System.out.println("sys" + throwable);
                    }
                });
            }
        });
    }


}
