package com.jalrorex.healthydiet.api;

/**
 * Base addresses of the web services the app calls. All of them come from one setting, the Java
 * system property {@value #BASE_URL_PROPERTY} (for example
 * {@code -Dhealthydiet.api.url=http://127.0.0.1:8089/}), so that runs and tests point the app at
 * the replacement server in stubs/server on this machine. Without the property the address is a
 * local one where only that server listens. The property is read once, when this class is first
 * used, so it must be set before the first client is built.
 */
public class ApiConstants {

    public static final String BASE_URL_PROPERTY = "healthydiet.api.url";

    /**
     * Food database (parser, auto-complete, nutrients) and recipe search; the base of ApiInterface
     * and APIInterfaceForPost. Always ends with '/', as Retrofit requires.
     */
    public static final String BASEURL = withSlash(System.getProperty(BASE_URL_PROPERTY, "http://127.0.0.1:8089/"));

    /**
     * FatSecret REST methods, called as FATSECRET_URL + "?method=foods.search&format=json&...".
     */
    public static final String FATSECRET_URL = BASEURL + "rest/server.api";

    /**
     * Open Food Facts products, called as OPEN_FOOD_FACTS_URL + upc + ".json".
     */
    public static final String OPEN_FOOD_FACTS_URL = BASEURL + "api/v0/product/";

    /**
     * Base of TastyServiceAPI (recipe steps by page address, translation).
     */
    public static final String RAPID_API_URL = BASEURL + "recipes/";

    /**
     * Base of LoginService (Fitbit steps and tokens).
     */
    public static final String FITBIT_URL = BASEURL;

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
