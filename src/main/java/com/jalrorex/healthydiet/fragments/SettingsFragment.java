/*
 * Builds the settings screen and sends each row to another activity, a fragment, a browser view or
 * an email chooser, logging some taps to analytics. onCreateView colors the host window and
 * toolbar, hides the weight-goal rows based on the stored weight-loss type, and wires the click
 * listeners. Several rows share a listener class and are told apart by an int. The Google Fit and
 * Fitbit button labels follow flags in Prefs: onActivityResult writes both flags after a
 * successful Google Fit result, and onResume redraws both labels from the flags. The host activity
 * must implement SimpleCallback.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.CustomMacrosActivity;
import com.jalrorex.healthydiet.activities.DietPlanJoinNowActivity;
import com.jalrorex.healthydiet.activities.FoodDiarySettingsActivity;
import com.jalrorex.healthydiet.activities.MacrosActivity;
import com.jalrorex.healthydiet.activities.MyCustomMealsActivity;
import com.jalrorex.healthydiet.activities.RemindersActivity;
import com.jalrorex.healthydiet.activities.SetNutritionGoalActivity;
import com.jalrorex.healthydiet.activities.UnitsSettings;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.SimpleCallback;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.text.SimpleDateFormat;

public class SettingsFragment extends Fragment {

    public static final int DEFAULT_INDEX = 0;

    public SimpleCallback listener;

    /**
     * This is the platform android.widget.Toolbar, not the androidx one, so the toolbar view in
     * the settings layout must be that class or the cast in onCreateView fails.
     */
    public Toolbar toolbar;

    /**
     * Shows DISCONNECT while Prefs marks Google Fit as connected and CONNECT otherwise; it is set
     * in onResume and onActivityResult.
     */
    public Button googleFitButton;

    public RelativeLayout changeWeightGoalLayout;

    /**
     * Uses the same CONNECT and DISCONNECT labeling for Fitbit.
     */
    public Button fitbitButton;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 4097) {
                // The two services are kept exclusive here: Fitbit is marked disconnected and
                // relabeled before Google Fit is marked connected.
                Prefs.setIsFitBitConnect(requireActivity(), false);
                fitbitButton.setText("CONNECT");
                Prefs.setIsGoogleFitConnected(requireActivity(), true);
                googleFitButton.setText("DISCONNECT");
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                View checkInternetTextView = LayoutInflater.from(getActivity()).inflate(R.layout.google_fit_sucess, null);
                builder.setView(checkInternetTextView);
                // The dialog is created before the button listener so that DialogDismissListener
                // holds the instance it will dismiss.
                AlertDialog alertDialog = builder.create();
                checkInternetTextView.findViewById(R.id.connect).setOnClickListener(new DialogDismissListener(this,alertDialog));
                alertDialog.show();

            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // SimpleCallback. androidx calls this from onAttach(Context) when the host is an activity.
        listener = (SimpleCallback) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed with the host activity on each creation, as in MealBreakupFragment.
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Theme and status bar color are set on the host activity, not just this view. onResume sets
        // the color again on every resume.
        requireActivity().setTheme(R.style.AppThemeRed);
        View rootView = inflater.inflate(R.layout.settings, null);
        Window window = requireActivity().getWindow();
        int color = getResources().getColor(R.color.cfast_orange);
        window.setStatusBarColor(color);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        // Both the screen name and the screen class are logged as the class's simple name.
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        toolbar.setTitle(requireActivity().getString(R.string.action_settings));
        toolbar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));
        String region = getResources().getConfiguration().locale.getDisplayCountry();

        fitbitButton = (Button) rootView.findViewById(R.id.connect_to_fitbit);
        TextView tv_2 = (TextView) rootView.findViewById(R.id.privacy_policy);
        // OR-ing keeps the existing paint flags and adds underlining to the privacy policy text.
        tv_2.setPaintFlags(tv_2.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

        googleFitButton = (Button) rootView.findViewById(R.id.connect);
        changeWeightGoalLayout = (RelativeLayout) rootView.findViewById(R.id.change_weight_goal_layout);
        boolean isEnabled = Prefs.getIsAllReminderEnabled(requireActivity());

        // For maintain_weight both the change-goal row and the weight-loss goal row are hidden;
        // for gain_weight only the change-goal row is hidden; any other stored type leaves both
        // visible. The stored type must be non-null, since equals is called on it directly.
        if (Prefs.getWeightLossType(requireActivity()).equals("maintain_weight") || Prefs.getWeightLossType(requireActivity()).equals("gain_weight")) {
            changeWeightGoalLayout.setVisibility(View.GONE);
        }

        if (Prefs.getWeightLossType(requireActivity()).equals("maintain_weight")) {
            rootView.findViewById(R.id.my_weight_loss_goal_settings).setVisibility(View.GONE);
        }

        // SettingsClickListener also serves the Fitbit row with index 1; the int picks which
        // action runs.
        toolbar.setNavigationOnClickListener(new SettingsClickListener(this, 0));

        rootView.findViewById(R.id.help_us_to_improve_layout_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both feedback rows go through the same static sendFeedback.
                sendFeedback(SettingsFragment.this);
            }
        });

        rootView.findViewById(R.id.get_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendFeedback(SettingsFragment.this);
            }
        });

        rootView.findViewById(R.id.privacy_policy_layout_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is logged before the browser intent is started.
                FireBaseAnalyticsHandler.logEvent("setting_privacy_clicked", "");
                Intent intent = new Intent(Intent.ACTION_VIEW,

                        Uri.parse("http://nutrition-app.example/privacy-policy-2/"));
                startActivity(intent, null);
            }
        });

        rootView.findViewById(R.id.reminders).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RemindersActivity.class);
                startActivity(intent, null);
            }
        });
        rootView.findViewById(R.id.recipes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag joins today's date in yyyy-MM-dd form with the literal $Breakfast.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = TextAndDateHelper.formatToday(dateFormat);
                Fragment fragment = new BreakfastRecipeFragment();
                Bundle bundle = new Bundle();
                bundle.putString("tag", dateStr + "$Breakfast");
                // Replaces whatever fragment sits in R.id.container through the parent manager.
                // There is no addToBackStack call, so the back button does not undo the
                // replacement.
                androidx.fragment.app.FragmentManager transaction = getParentFragmentManager();
                androidx.fragment.app.FragmentTransaction fragmentTransaction = transaction.beginTransaction();
                // Arguments are set before commit, so the recipe fragment can read the tag once it
                // is created.
                fragment.setArguments(bundle);
                fragmentTransaction.replace(R.id.container, fragment);
                fragmentTransaction.commit();

            }
        });

        // GoalClickListener, SettingsNavClickListener and SettingsClickListener are each shared by
        // two rows, told apart by index 0 or 1. ButtonClickListener gets index 1 for the Google
        // Fit row.
        rootView.findViewById(R.id.change_weight_goal_layout).setOnClickListener(new GoalClickListener(this, 0));
        rootView.findViewById(R.id.meal_dist_layout).setOnClickListener(new SettingsNavClickListener(this, 0));
        rootView.findViewById(R.id.connect_to_google_fit_setting_ayout).setOnClickListener(new ButtonClickListener(this, 1));
        rootView.findViewById(R.id.connect_to_fitbit_layout_settings).setOnClickListener(new SettingsClickListener(this, 1));
        rootView.findViewById(R.id.change_goal).setOnClickListener(new GoalClickListener(this, 1));
        rootView.findViewById(R.id.personal_settings).setOnClickListener(new SettingsNavClickListener(this, 1));

        rootView.findViewById(R.id.rate_us_layout_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // Opens the store listing address with ACTION_VIEW in whichever app handles it.
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID"));
                startActivity(intent, null);
            }
        });
        rootView.findViewById(R.id.set_nutrition_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SetNutritionGoalActivity.class);
                startActivity(intent, null);
            }
        });
        rootView.findViewById(R.id.my_calorie_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_my_daily_calorie_goal_clicked","");
                // Macros index 5 opens CustomMacrosActivity and any other index opens
                // DietPlanJoinNowActivity. Both receive the stored index as selected_macros_index,
                // read from Prefs again rather than cached.
                if (Prefs.getMacrosIndex(requireActivity()) == 5) {
                    Intent intent = new Intent(getActivity(), CustomMacrosActivity.class);
                    intent.putExtra("selected_macros_index", Prefs.getMacrosIndex(requireActivity()));
                    startActivity(intent, null);
                } else {
                    Intent intent = new Intent(getActivity(), DietPlanJoinNowActivity.class);
                    intent.putExtra("selected_macros_index", Prefs.getMacrosIndex(requireActivity()));
                    startActivity(intent, null);
                }

            }
        });
        rootView.findViewById(R.id.my_diet_type).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_my_diet_type_clicked","");
                Intent intent = new Intent(getActivity(), MacrosActivity.class);
                startActivity(intent, null);
            }
        });
        rootView.findViewById(R.id.food_diary_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_my_food_diary_clicked","");
              Intent intent = new Intent(getActivity(), FoodDiarySettingsActivity.class);
              startActivity(intent, null);
            }
        });
        rootView.findViewById(R.id.my_meals_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_my_food_diary_clicked","");
                Intent intent = new Intent(getActivity(), MyCustomMealsActivity.class);
                startActivity(intent, null);
            }
        });
        rootView.findViewById(R.id.units_settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FireBaseAnalyticsHandler.logEvent("ps_units_clicked","");
                Intent intent = new Intent(getActivity(), UnitsSettings.class);
                startActivity(intent, null);
            }
        });
        return rootView;
    }

    /**
     * Static and takes the fragment, so the anonymous listeners pass SettingsFragment.this. It
     * builds an ACTION_SEND intent with a message/html type, one recipient, a fixed subject and an
     * empty body, then wraps it in a chooser.
     */
    public static void sendFeedback(SettingsFragment fragment) {
        Intent Email = new Intent(Intent.ACTION_SEND);
        Email.setType("message/html");
        Email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@nutrition-app.example"});
        Email.putExtra(Intent.EXTRA_SUBJECT, "Help & Support");
        Email.putExtra(Intent.EXTRA_TEXT, "");
        try {
            // Only this start is guarded; when no activity can take the intent, a short toast is
            // shown instead of a crash.
            fragment.startActivity(Intent.createChooser(Email, "Send feedback..."), null);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(fragment.getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-applies the status bar color from onCreateView, since that color lives on the shared
        // host window.
        Window window = requireActivity().getWindow();
        int color = getResources().getColor(R.color.cfast_orange);
        window.setStatusBarColor(color);
        if (Prefs.getIsGoogleFitConnected(requireActivity())) {
            googleFitButton.setText("DISCONNECT");
        } else {
            googleFitButton.setText("CONNECT");
        }
        if (Prefs.getIsFitBITEnabled(requireActivity())) {
            fitbitButton.setText("DISCONNECT");
        } else {
            fitbitButton.setText("CONNECT");
        }
    }
}
