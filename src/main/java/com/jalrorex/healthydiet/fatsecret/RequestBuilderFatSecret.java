package com.jalrorex.healthydiet.fatsecret;

import com.jalrorex.healthydiet.api.ApiConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the foods.search request URL (one page of foods with a text summary each) of the
 * FatSecret-style REST service at ApiConstants.BASEURL.
 */
public class RequestBuilderFatSecret {

    public static final int MAX_RESULTS = 20;

    /**
     * pageIndex counts pages of MAX_RESULTS from 0.
     */
    public String buildFoodsSearchUrl(String query, int pageIndex) throws UnsupportedEncodingException {
        return ApiConstants.BASEURL + "rest/server.api?format=json&method=foods.search&search_expression="
                + URLEncoder.encode(query, "UTF-8") + "&page_number=" + pageIndex + "&max_results=" + MAX_RESULTS;
    }
}
