/*
 * First setup screen. On creation it may redirect straight to a main screen when a calorie goal is
 * already stored; otherwise it records install-referrer data. Its start button marks the user as
 * fresh, subscribes once to a country push topic and advances the setup flow. Two preference
 * stores are used: the library Prefs imported here holds flags, and the app's own
 * com.jalrorex.healthydiet.prefs.Prefs, written out in full, holds goal data.
 */
package com.jalrorex.healthydiet.setup;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.MainActivity;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

public class AppIntroFragment extends Fragment {
    private InstallReferrerClient referrerClient;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.app_intro, null);

        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        // Callers coming from the goals screen pass is_from_goals as true to skip the redirect
        // check, so the intro stays visible even when a goal exists.
        boolean isfromapp = getActivity().getIntent().getBooleanExtra("is_from_goals",false);
        if (!isfromapp){
            checkForGoals();


        }


        view.findViewById(R.id.calculate_bmi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These flags are written before showNextStep, so later screens and
                // JobSchedulerService's notification treat the user as fresh.
                Prefs.putBoolean("is_fresh_user",true);
                Prefs.putBoolean("is_fresh_user_new",true );
                Prefs.putBoolean("is_fresh_user_for_recent",true );
                registerPushTopics();

                FireBaseAnalyticsHandler.logEvent("start_clicked","");
                ((SetUpActivity) getActivity()).showNextStep();
            }
        });


        return view;
    }

    private void registerPushTopics() {

        // Subscribes at most once. The flag is set only in the success callback, so a failed
        // subscribe is tried again on the next start click.
        if (!Prefs.getBoolean("is_topic_subscribed",false)){
            String countryName = AppLocaleHandler.getCountryName(getActivity());
            if (countryName !=null && !countryName.equals("")) {

                // The topic is the country name trimmed and lower-cased, so " India " subscribes
                // to "india".
                FirebaseMessaging.getInstance().subscribeToTopic(countryName.trim().toLowerCase())
                        .addOnCompleteListener(new OnCompleteListener<Void>() {
                            @Override
                            public void onComplete(@NonNull Task<Void> task) {
                                if (task.isSuccessful()){

                                    Prefs.putBoolean("is_topic_subscribed",true);
                                    FireBaseAnalyticsHandler.logEvent("topic",countryName.trim().toLowerCase());
                                }
                            }
                        });
            }

        }


    }

    /**
     * Decides the start screen from stored goal data. With a non-zero daily calorie value and the
     * goal-selected flag set, it opens a main screen with slected_goals_cal. Without the flag, it
     * redirects only when the weight type is neither lose_weight nor gain_weight, passing the type
     * and daily_cal. Every redirect finishes the host activity. In the lose_weight and gain_weight
     * cases the intro stays showing. A zero value means no goal yet, so the install referrer is
     * queried instead.
     */
    private void checkForGoals() {
        int goal_cal = com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(getActivity());
        int slected_goals_cal = goal_cal;

        if (goal_cal !=0){

            if (com.jalrorex.healthydiet.prefs.Prefs.getIsDailyCalorieGoalSelected(getActivity())){
                // Users who never pressed start still have is_fresh_user false and go to
                // MainActivity; those who did go to NewMainActivity.
                if (!Prefs.getBoolean("is_fresh_user",false)) {
                        Intent intent = new Intent(getActivity(), MainActivity.class);
                        intent.putExtra("slected_goals_cal", slected_goals_cal);
                        startActivity(intent);
                        getActivity().finish();

                }else{

                        Intent intent = new Intent(getActivity(), NewMainActivity.class);
                        intent.putExtra("slected_goals_cal",slected_goals_cal);
                        startActivity(intent);
                        getActivity().finish();
                }
            }else{
                if (!com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(getActivity()).equals("lose_weight") &&
                        !com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(getActivity()).equals("gain_weight")){

                    if (!Prefs.getBoolean("is_fresh_user",false)) {

                            Intent intent = new Intent(getActivity(), MainActivity.class);
                            intent.putExtra("selected_weight_goal", com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(getActivity()));
                            intent.putExtra("daily_cal", slected_goals_cal);
                            startActivity(intent);
                            getActivity().finish();
                    }else{
                        Intent intent = new Intent(getActivity(), NewMainActivity.class);
                        intent.putExtra("selected_weight_goal", com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(getActivity()));
                        intent.putExtra("daily_cal", slected_goals_cal);
                        startActivity(intent);
                        getActivity().finish();
                    }

                }

            }


        }else{
            System.out.println("outside_referral");
            // The connection is asynchronous, so the listener below runs after this method and
            // onCreateView have returned.
            referrerClient = InstallReferrerClient.newBuilder(getActivity()).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    System.out.println("out_inside_referral");

                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            // Connection established.
                            FireBaseAnalyticsHandler.logEvent("user_by_ads", "");

                            // is_user_by_ads is set as soon as the service answers OK, before the
                            // referrer string is read, so it stays true even if getInstallReferrer
                            // throws.
                            Prefs.putBoolean("is_user_by_ads",true);
                            try {
                                ReferrerDetails response = referrerClient.getInstallReferrer();
                                String referralUrl = response.getInstallReferrer();
                                System.out.println("ref "+referralUrl);
                                FireBaseAnalyticsHandler.logEvent("referral_url_event", referralUrl);
                                Prefs.putString("ref", referralUrl);
                            } catch (RemoteException e) {
                                FireBaseAnalyticsHandler.logEvent("user_by_ads_exception", e.toString());
                                e.printStackTrace();
                            }

                            break;
                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                            FireBaseAnalyticsHandler.logEvent("ads_feature_not_supported", "");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection couldn't be established.
                            FireBaseAnalyticsHandler.logEvent("intall_referral_service_unavailable", "");
                            break;
                    }
                    // This runs for every response code, including codes the switch does not list,
                    // so the client is released once the single lookup is over.
                    referrerClient.endConnection();
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // The disconnect is only logged and no reconnect is attempted, so the referrer
                    // is not read if the service drops first.
                    FireBaseAnalyticsHandler.logEvent("intall_referral_service_disconnected", "");

                }
            });



        }

    }
}
