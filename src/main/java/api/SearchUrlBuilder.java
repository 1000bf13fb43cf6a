package api;

import com.jalrorex.healthydiet.api.ApiConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the full request URLs of the FatSecret-style REST calls (Retrofit @Url methods of
 * ApiInterface): food search, auto-complete, barcode lookup and food detail. Every URL starts at
 * ApiConstants.BASEURL, the one setting that names the food server.
 */
public class SearchUrlBuilder {

    public static final int MAX_RESULTS = 50;

    private String restUrl(String method) {
        return ApiConstants.BASEURL + "rest/server.api?format=json&method=" + method;
    }

    private static String encode(String text) throws UnsupportedEncodingException {
        return URLEncoder.encode(text, "UTF-8");
    }

    /**
     * One page of MAX_RESULTS foods matching query; pageNumber counts from 0.
     */
    public String buildSearchUrl(String query, int pageNumber) throws UnsupportedEncodingException {
        return restUrl("foods.search.v2") + "&search_expression=" + encode(query)
                + "&page_number=" + pageNumber + "&max_results=" + MAX_RESULTS;
    }

    /**
     * Name completions for the typed text.
     */
    public String buildSuggestionUrl(String query, int pageNumber) throws UnsupportedEncodingException {
        return restUrl("foods.autocomplete") + "&expression=" + encode(query) + "&max_results=10";
    }

    /**
     * The food id for a scanned UPC/EAN code; the id "0" means the code is unknown.
     */
    public String buildBarcodeUrl(String barcode) throws UnsupportedEncodingException {
        return restUrl("food.find_id_for_barcode") + "&barcode=" + encode(barcode);
    }

    /**
     * A food with all of its servings.
     */
    public String buildFoodUrl(long foodId) {
        return restUrl("food.get.v2") + "&food_id=" + foodId;
    }
}
