/*
 * Resolves the user's country and chooses region-specific asset file names from the stored
 * "nation" preference. Each asset chooser follows the same pipeline: a nation equal to "india" in
 * any case returns early. Otherwise the bundled country-by-continent.json is read, the entry whose
 * country matches the nation is found, and its continent is mapped to a file name for one content
 * type. Read or parse failures, an unmatched nation and an unknown continent all fall back to
 * "american.json" for recipes, and to the sentinel "default" for the other choosers. Failures are
 * reported through FireBaseAnalyticsHandler.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;

import androidx.core.os.ConfigurationCompat;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppLocaleHandler
{
    /**
     * Compares the stored nation to "India" exactly and with case, whereas the asset choosers
     * lowercase it before comparing.
     */
    public static boolean isIndian(Context context) {

        if (Prefs.getString("nation","").equals("India")) return true;
        return false;
    }

    public static String getCountryName(Context context) {

        // Prefers the network's ISO country code. If that code is an empty string, an event is
        // logged and the SIM's country code is used instead.
        TelephonyManager tm = (TelephonyManager) context.getSystemService(context.TELEPHONY_SERVICE);
        String country = tm.getNetworkCountryIso();

        if (country!=null && country.equals("")) {
            FireBaseAnalyticsHandler.logEvent("country_not_found_sim","");
            country = tm.getSimCountryIso();
        }

        // A Locale with an empty language and an upper-cased region gives the country's display
        // name in the device's default language. If the region code is empty, the display name is
        // empty, which triggers the fallback below.
        Locale obj = new Locale("", country.toUpperCase());

       String fullCountryName = obj.getDisplayName();

       if (fullCountryName.equals(""))
       {
           FireBaseAnalyticsHandler.logEvent("country_not_found","");

           // Falls back to the country of the first system locale, which can itself be empty. The
           // value found is also logged.
           fullCountryName = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getDisplayCountry();

           FireBaseAnalyticsHandler.logEvent("country_after_locale",fullCountryName);


       }

       return fullCountryName;


    }

    /**
     * Returns "indian_recipes.json" for India. For other nations the fallback is "american.json"
     * rather than "default", unlike the sibling methods.
     */
    public static String getContinentAssetFile(Context context)
    {
        String jsonLocation = Prefs.getString("nation","");

        if (jsonLocation.toLowerCase().equals("india")) return "indian_recipes.json";

        String json = null;
        try {
            InputStream is = context.getAssets().open("country-by-continent.json");
            // The buffer is sized from available() and filled by one read call, so the parsed text
            // is whatever that single read returns. The bytes are decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "american.json";
        }

        try {
            // The asset is expected to be a top-level array of objects with string fields
            // "country" and "continent". A missing field makes getString throw, which ends the
            // whole lookup in the catch fallback. Countries are compared case-insensitively, and
            // the first match decides.
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("country").toLowerCase().equals(jsonLocation.toLowerCase())) {

                    String continent = jsonObject.getString("continent");

                    // Asia and South East Asia share the south-east Asian file, both Americas
                    // share the American file, and Europe and Oceania share the United Kingdom
                    // file. Example: a record {country: X, continent: Europe} with nation "x"
                    // gives "united_kingdom.json".
                    if (continent.equals("Asia")) return "south_east_asian.json";
                    else if (continent.equals("North America")) return "american.json";
                    else if (continent.equals("South America")) return "american.json";
                    else if (continent.equals("South East Asia")) return "south_east_asian.json";
                    else if (continent.equals("Africa")) return "african.json";
                    else if (continent.equals("Oceania")) return "united_kingdom.json";
                    else if (continent.equals("Europe")) return "united_kingdom.json";
                    else if (continent.equals("Middle East")) return "middle_eastern.json";
                    else return "american.json";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "american.json";
        }
        // Reached when no record matches the nation, including the case where no nation is stored.
        return "american.json";


    }

    /**
     * India returns "default" here instead of a file name, the same value used for every failure.
     * Callers therefore cannot tell India apart from a failed lookup by the return value.
     */
    public static String getContinentAssetFileForPlan(Context context) {


        String jsonLocation = Prefs.getString("nation","");
        if (jsonLocation.toLowerCase().equals("india")) return "default";


        String json = null;
        try {
            InputStream is = context.getAssets().open("country-by-continent.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("country").toLowerCase().equals(jsonLocation.toLowerCase())) {

                    String continent = jsonObject.getString("continent");

                    // Unlike the recipe chooser, Asia maps to the North American plan, not the
                    // south-east Asian one.
                    if (continent.equals("Asia")) return "north_amarican_balanced_diet_plan.json";
                    else if (continent.equals("North America")) return "north_amarican_balanced_diet_plan.json";
                    else if (continent.equals("South America")) return "north_amarican_balanced_diet_plan.json";
                    else if (continent.equals("South East Asia")) return "south_east_asian_diet_plan.json";
                    else if (continent.equals("Africa")) return "african_diet_plan.json";
                    else if (continent.equals("Oceania")) return "united_kingdom_diet_plan.json";
                    else if (continent.equals("Europe")) return "united_kingdom_diet_plan.json";
                    else if (continent.equals("Middle East")) return "middle_eastern_diet_plan.json";
                    else return "default";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }
        return "default";




    }

    /**
     * Same lookup as getContinentAssetFileForPlan, choosing among low-carb plan files, with
     * "default" for India and for every failure.
     */
    public static String getContinentAssetFileForLowCarbPlan(Context context) {


        String jsonLocation = Prefs.getString("nation","");
        if (jsonLocation.toLowerCase().equals("india")) return "default";


        String json = null;
        try {
            InputStream is = context.getAssets().open("country-by-continent.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("country").toLowerCase().equals(jsonLocation.toLowerCase())) {

                    String continent = jsonObject.getString("continent");

                    // Asia and both Americas share the United States low-carb plan, and Europe and
                    // Oceania share the United Kingdom one.
                    if (continent.equals("Asia")) return "low_carb_diet_plan_united_states.json";
                    else if (continent.equals("North America")) return "low_carb_diet_plan_united_states.json";
                    else if (continent.equals("South America")) return "low_carb_diet_plan_united_states.json";
                    else if (continent.equals("South East Asia")) return "low_carb_diet_plan_south_east_asian.json";
                    else if (continent.equals("Africa")) return "low_carb_diet_plan_african.json";
                    else if (continent.equals("Oceania")) return "low_carb_diet_plan_united_kingdom.json";
                    else if (continent.equals("Europe")) return "low_carb_diet_plan_united_kingdom.json";
                    else if (continent.equals("Middle East")) return "low_carb_diet_plan_middle_eastern.json";
                    else return "default";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }
        return "default";




    }
    /**
     * Same lookup, choosing typical-recipe files. India and all failures give "default".
     */
    public static String getContinentAssetFileTypicalRecipes(Context context) {


        String jsonLocation = Prefs.getString("nation","");
        if (jsonLocation.toLowerCase().equals("india")) return "default";


        String json = null;
        try {
            InputStream is = context.getAssets().open("country-by-continent.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("country").toLowerCase().equals(jsonLocation.toLowerCase())) {

                    String continent = jsonObject.getString("continent");

                    // Asia maps to the American file here too. The south-east entry uses the
                    // singular "typical_recipe_" prefix, so its name differs from the others in
                    // more than the region.
                    if (continent.equals("Asia")) return "typical_recipes_american.json";
                    else if (continent.equals("North America")) return "typical_recipes_american.json";
                    else if (continent.equals("South America")) return "typical_recipes_american.json";
                    else if (continent.equals("South East Asia")) return "typical_recipe_south_east.json";
                    else if (continent.equals("Africa")) return "typical_recipes_african.json";
                    else if (continent.equals("Oceania")) return "typical_recipes_uk.json";
                    else if (continent.equals("Europe")) return "typical_recipes_uk.json";
                    else if (continent.equals("Middle East")) return "typical_recipes_middle_east.json";
                    else return "default";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }
        return "default";




    }

    /**
     * Same lookup, choosing typical low-carb recipe files. India and all failures give "default".
     */
    public static String getContinentAssetFileTypicalRecipesLowCarb(Context context) {


        String jsonLocation = Prefs.getString("nation","");
        if (jsonLocation.toLowerCase().equals("india")) return "default";


        String json = null;
        try {
            InputStream is = context.getAssets().open("country-by-continent.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("country").toLowerCase().equals(jsonLocation.toLowerCase())) {

                    String continent = jsonObject.getString("continent");



                    if (continent.equals("Asia")) return "typical_low_carb_united_states_recipes.json";
                    else if (continent.equals("North America")) return "typical_low_carb_united_states_recipes.json";
                    else if (continent.equals("South America")) return "typical_low_carb_united_states_recipes.json";
                    else if (continent.equals("South East Asia")) return "typical_low_carb_south_east_recipes.json";
                    else if (continent.equals("Africa")) return "typical_low_carb_african_recipes.json";
                    else if (continent.equals("Oceania")) return "typical_low_carb_united_kingdom_recipes.json";
                    else if (continent.equals("Europe")) return "typical_low_carb_united_kingdom_recipes.json";
                    else if (continent.equals("Middle East")) return "typical_low_carb_middle_east_recipes.json";
                    else return "default";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }
        return "default";




    }


    /**
     * Unlike the other plan choosers, India has its own file here, "pcos_indian.json".
     */
    public static String getContinentAssetFilePcosRecipesLowCarb(Context context) {


        String jsonLocation = Prefs.getString("nation","");
        if (jsonLocation.toLowerCase().equals("india")) return "pcos_indian.json";


        String json = null;
        try {
            InputStream is = context.getAssets().open("country-by-continent.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }

        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i=0;i<jsonArray.length();i++)
            {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                if (jsonObject.getString("country").toLowerCase().equals(jsonLocation.toLowerCase())) {

                    String continent = jsonObject.getString("continent");

                    // Asia and Africa have no PCOS file and return "default", the same as an
                    // unknown continent or a failed lookup.
                    if (continent.equals("Asia")) return "default";
                    else if (continent.equals("North America")) return "american_pcos.json";
                    else if (continent.equals("South America")) return "american_pcos.json";
                    else if (continent.equals("South East Asia")) return "south_east_pcos.json";
                    else if (continent.equals("Africa")) return "default";
                    else if (continent.equals("Oceania")) return "united_kingdom_pcos.json";
                    else if (continent.equals("Europe")) return "united_kingdom_pcos.json";
                    else if (continent.equals("Middle East")) return "middle_eastern_pcos.json";
                    else return "default";
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            FireBaseAnalyticsHandler.logEvent("continent_exp",jsonLocation);
            return "default";
        }
        return "default";




    }
}
