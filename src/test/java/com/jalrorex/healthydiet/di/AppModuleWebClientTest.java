/*
 * Drives the app's real web client, as AppModule builds it, against a stub server started once for
 * the class, and checks the parsed bodies of a food search, two barcode lookups and a
 * nutrient-detail post. Each test builds a fresh AppModule and turns the screens' URL builder
 * output into an RxJava call. It then blocks on the call's first emission, so the HTTP exchange is
 * finished before any assertion runs.
 */
package com.jalrorex.healthydiet.di;

import static org.junit.Assert.assertEquals;

import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.FoodJsonBody;
import com.jalrorex.healthydiet.model.IngrediantItem;
import com.jalrorex.healthydiet.model.fatsecret_v2.FatSecretV2Response;
import com.jalrorex.healthydiet.model.fatsecret_v2.FoodItem;
import com.jalrorex.healthydiet.model.upc.FatSecretUPCResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import api.SearchUrlBuilder;
import retrofit2.Response;
import stubserver.StubServer;

/**
 * The app's web client as AppModule builds it, with the URLs the screens build, against the
 * replacement server that healthydiet.api.url points at.
 */
@RunWith(RobolectricTestRunner.class)
public class AppModuleWebClientTest {

    /**
     * Runs once before any test, because every client built below sends its requests to the stub
     * and needs it to be listening before the first call.
     */
    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void searchFindsEveryFoodNamedByTheText() throws Exception {
        ApiInterface api = new AppModule().getApiInterface();
        // toBlocking().first() waits for the single response and keeps the test synchronous; a
        // search for "apple" from page 0 is expected to return two foods.
        Response<FatSecretV2Response> response =
                api.searchFoodsV2(new SearchUrlBuilder().buildSearchUrl("apple", 0)).toBlocking().first();

        List<String> names = new ArrayList<>();
        for (FoodItem food : response.body().getFoodsSearch().getResults().getFood()) {
            names.add(food.getFoodName());
        }
        // The lists are compared element by element, so the server's order matters as well as the
        // names.
        assertEquals(Arrays.asList("Apple", "Apple Juice"), names);
    }

    @Test
    public void barcodeGivesItsFoodIdOrZero() throws Exception {
        ApiInterface api = new AppModule().getApiInterface();
        SearchUrlBuilder urls = new SearchUrlBuilder();

        // A known barcode is expected to map to food id 1002.
        Response<FatSecretUPCResponse> hit =
                api.searchFoodUsingFatSecretUPC(urls.buildBarcodeUrl("0012345678905")).toBlocking().first();
        // An unknown barcode still yields a parsed body, with food id "0" rather than a missing
        // value, as the assertion below expects.
        Response<FatSecretUPCResponse> miss =
                api.searchFoodUsingFatSecretUPC(urls.buildBarcodeUrl("0000000000017")).toBlocking().first();

        assertEquals("1002", hit.body().getFoodId().getValue());
        assertEquals("0", miss.body().getFoodId().getValue());
    }

    @Test
    public void detailGivesTheNutrientsOfTheChosenQuantity() {
        IngrediantItem twoCupsOfApple =
                new IngrediantItem(2, "http://www.edamam.com/ontologies/edamam.owl#Measure_cup", "food_apple");
        // The post goes through getApiInterfaceForPost, a different client from the one used for
        // the GET calls above, with an empty header map and a body asking for one ingredient, two
        // cups of apple.
        FoodDetail detail = new AppModule().getApiInterfaceForPost()
                .foodDetailAPI(new HashMap<>(), new FoodJsonBody(1, Collections.singletonList(twoCupsOfApple)))
                .toBlocking().first();

        // The expected figures are what the stub answers for that body: 218 g, 113 kcal and 30.11
        // g of carbs, with the doubles compared within 0.01.
        assertEquals(218.0, detail.totalWeight, 0.01);
        assertEquals(113, detail.getCalories());
        assertEquals(30.11, detail.totalNutrients.getCarbs().getQuantity(), 0.01);
    }
}
