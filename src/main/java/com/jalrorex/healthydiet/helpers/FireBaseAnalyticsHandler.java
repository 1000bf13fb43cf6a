/*
 * Sends analytics events through Firebase Analytics, using one FirebaseAnalytics instance created
 * lazily from the application context. Every event name gets an "hd_" prefix, and the device's
 * ANDROID_ID is attached to each event. getCountry resolves a country display name by trying the
 * network, then the SIM, then the system locale, and logs an event at each fallback.
 */
package com.jalrorex.healthydiet.helpers;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.os.ConfigurationCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.application.CleanAppApplication;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class FireBaseAnalyticsHandler {

    /**
     * Null until the first getInstance call, then shared by every later logEvent call.
     */
    private static FirebaseAnalytics mFireBaseAnalytics;

    public static FirebaseAnalytics getInstance() {
        Context context = CleanAppApplication.getAppContext();
        if (mFireBaseAnalytics == null) {
            mFireBaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
        return mFireBaseAnalytics;
    }

    public static void logEvent(String eventName, String params) {
        // Example: "country_not_found" is sent as "hd_country_not_found".
        eventName = "hd_" + eventName;
        Context context = CleanAppApplication.getAppContext();
        FirebaseAnalytics firebaseAnalytics = FireBaseAnalyticsHandler.getInstance();
        String device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        Bundle bundle = new Bundle();
        bundle.putString("device_id", device_id);
        // The same string is stored under both the custom "data_send" key and the standard
        // item-name parameter.
        bundle.putString("data_send", params);
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, params);
        firebaseAnalytics.logEvent(eventName, bundle);

        Map<String, String> params2 = new HashMap<>();
        params2.put("device_id", device_id);
        params2.put("data_send", params);
    }

    /**
     * getAppCountry : country name from the network, falling back to the sim and then the system locale
     */
    private static String getCountry() {
        TelephonyManager telephonyManager =
                (TelephonyManager) CleanAppApplication.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        String countryCode = telephonyManager.getNetworkCountryIso();
        // Only an empty network code triggers the SIM lookup.
        if (countryCode != null && countryCode.equals("")) {
            logEvent("country_not_found_sim", "");
            countryCode = telephonyManager.getSimCountryIso();
        }
        // A Locale with only a region gives the country name in the default locale, e.g. "us"
        // becomes "US" and then "United States". An empty code yields an empty name, which leads
        // to the fallback below.
        String countryName = new Locale("",countryCode.toUpperCase()).getDisplayName();
        if (countryName.equals("")) {
            logEvent("country_not_found", "");
            // The country of the first system locale is used as the final answer and is also sent
            // as the data of the next event.
            countryName = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0).getDisplayCountry();
            logEvent("country_after_locale",countryName);

        }
        return countryName;
    }

}
