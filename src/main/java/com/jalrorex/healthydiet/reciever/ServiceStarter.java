/*
 * A broadcast receiver that records the `Context` it is given, plus a private routine that
 * subscribes the device to Firebase Messaging topics. The routine derives these topics from the
 * device country and from a saved medical-conditions preference. Each subscription is guarded by
 * its own `Prefs` flag. A flag is set only inside the success callback, so a subscription that
 * fails or never completes is tried again on the next call. A successful subscription also logs an
 * analytics event through `FireBaseAnalyticsHandler`.
 */
package com.jalrorex.healthydiet.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

public class ServiceStarter extends BroadcastReceiver {
    /**
     * Holds the `Context` from the most recent `onReceive` call.
     */
    private Context mContext;

    @Override
    public void onReceive(Context context, Intent intent) {

        mContext=context;
    }

    /**
     * The five blocks are independent and each checks its own flag. Two calls made before a
     * callback fires can both request the same subscription, because the flag is still false.
     */
    private void registerPushTopics(Context context) {
        if (!Prefs.getBoolean("is_topic_subscribed", false)) {
            String countryName = AppLocaleHandler.getCountryName(context);

            // Spaces become underscores and the result is lowercased, so "United States" gives
            // "united_states". A null country gives "".
            String topic_is = countryName == null ? "" : countryName.replace(" ", "_").toLowerCase();
            System.out.println("topic_is " + topic_is);
            // A null or empty country skips the request, so an empty topic name is never
            // subscribed and the flag stays false.
            if (countryName != null && !countryName.equals("")) {
                FirebaseMessaging.getInstance().subscribeToTopic(topic_is).addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {

                            Prefs.putBoolean("is_topic_subscribed", true);

                            // The logged value is the trimmed, lowercased country name with spaces
                            // kept, for example "united states", not the underscored topic name.
                            FireBaseAnalyticsHandler.logEvent("topic", countryName.trim().toLowerCase());


                        }
                    }
                });
            }

        }

        // An empty default turns off all four condition topics. `contains` is a case-sensitive
        // substring test, so the stored text must include exactly "PCOD/PCOS", "Cholesterol",
        // "Thyroid" or "Diabetes".
        String medicalValune = Prefs.getString("medical", "");

        if (!medicalValune.equals("") && (medicalValune.contains("PCOD/PCOS")) && !Prefs.getBoolean("is_pcos_topic_subscribed", false)) {
            String countryName = AppLocaleHandler.getCountryName(context);
            // Condition topics exist only for India, compared case-insensitively. For any other
            // country the flag is left false, so the check repeats on every call.
            if (countryName != null && !countryName.equals("") && countryName.toLowerCase().equals("india")) {
                FirebaseMessaging.getInstance().subscribeToTopic("reverse_pcos_india").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Prefs.putBoolean("is_pcos_topic_subscribed", true);
                            FireBaseAnalyticsHandler.logEvent("pcos_topic", countryName.trim().toLowerCase());

                        }
                    }
                });
            }
        }

        // Same pattern as the PCOS block, with its own flag, topic and event name.
        if (!medicalValune.equals("") && (medicalValune.contains("Cholesterol")) && !Prefs.getBoolean("is_ch_topic_subscribed", false)) {
            String countryName = AppLocaleHandler.getCountryName(context);
            if (countryName != null && !countryName.equals("") && countryName.toLowerCase().equals("india")) {
                FirebaseMessaging.getInstance().subscribeToTopic("cholesterol_india").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Prefs.putBoolean("is_ch_topic_subscribed", true);
                            FireBaseAnalyticsHandler.logEvent("ch_topic", countryName.trim().toLowerCase());

                        }
                    }
                });
            }
        }

        // Same pattern, keyed on "Thyroid".
        if (!medicalValune.equals("") && (medicalValune.contains("Thyroid")) && !Prefs.getBoolean("is_th_topic_subscribed", false)) {
            String countryName = AppLocaleHandler.getCountryName(context);
            if (countryName != null && !countryName.equals("") && countryName.toLowerCase().equals("india")) {
                FirebaseMessaging.getInstance().subscribeToTopic("thyroid_india").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Prefs.putBoolean("is_th_topic_subscribed", true);
                            FireBaseAnalyticsHandler.logEvent("th_topic", countryName.trim().toLowerCase());

                        }
                    }
                });
            }
        }

        // Same pattern, keyed on "Diabetes".
        if (!medicalValune.equals("") && (medicalValune.contains("Diabetes")) && !Prefs.getBoolean("is_dia_topic_subscribed", false)) {
            String countryName = AppLocaleHandler.getCountryName(context);
            if (countryName != null && !countryName.equals("") && countryName.toLowerCase().equals("india")) {
                FirebaseMessaging.getInstance().subscribeToTopic("diabetes_india").addOnCompleteListener(new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        if (task.isSuccessful()) {
                            Prefs.putBoolean("is_dia_topic_subscribed", true);
                            FireBaseAnalyticsHandler.logEvent("dia_topic", countryName.trim().toLowerCase());

                        }
                    }
                });
            }
        }
    }
}
