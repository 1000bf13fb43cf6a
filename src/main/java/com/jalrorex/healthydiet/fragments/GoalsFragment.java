/*
 * Shows the user's daily calorie, steps and workout goals, read from Prefs, and lets them open
 * screens to edit them. onCreate installs the app's exception handler. onCreateView sets the
 * activity theme, inflates the layout, logs a screen-view analytics event and fills the three goal
 * values. It then waits for the first layout pass to play a circular reveal of the whole view. The
 * goal values are read only in onCreateView, so edits made in the launched activities appear only
 * when the view is created again.
 */
package com.jalrorex.healthydiet.fragments;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddGoalActivity;
import com.jalrorex.healthydiet.activities.GoalsInfoActivity;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

public class GoalsFragment extends Fragment implements Injectable {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Set on the host activity before inflating, so theme lookups made through the activity
        // afterwards use this style; the change remains on the activity after this fragment
        // leaves.
        getActivity().setTheme(R.style.AppThemeBlue);
        View rootView = inflater.inflate(R.layout.goals_layout,null);

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        TextView tvCalorie = (TextView) rootView.findViewById(R.id.calorie_goal);
        TextView tvSteps  = (TextView) rootView.findViewById(R.id.steps_goal);
        TextView tvWorkout  = (TextView) rootView.findViewById(R.id.workout_goal);

        // Each value is turned to text with String.valueOf and not formatted further.
        tvCalorie.setText(String.valueOf(Prefs.getDailyCalorieValue(getActivity())));
        tvSteps.setText(String.valueOf(Prefs.getDailyStepsGoalValue(getActivity())));
        tvWorkout.setText(String.valueOf(Prefs.getDailyWorkoutGoalValue(getActivity())));

        // The reveal needs the view's real size, which is zero until the first layout, so it is
        // started from a layout-change callback instead of here.
        rootView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // The listener removes itself first, so the reveal plays once and not again on
                // later resizes.
                view.removeOnLayoutChangeListener(this);
                createCustomRevealWholeView(rootView);
            }
        });

        // The calorie button opens GoalsInfoActivity. The steps and workout buttons both open
        // AddGoalActivity with no extras, so that screen receives the same intent from either
        // button.
        rootView.findViewById(R.id.edit_calorie_goal).setOnClickListener(v-> startActivity(new Intent(getActivity(), GoalsInfoActivity.class)));
        rootView.findViewById(R.id.edit_steps_goal).setOnClickListener(v-> startActivity(new Intent(getActivity(), AddGoalActivity.class)));
        rootView.findViewById(R.id.edit_workout_goal).setOnClickListener(v-> startActivity(new Intent(getActivity(), AddGoalActivity.class)));

        return rootView;
    }

    /**
     * Reveals the view from its centre out to its corners. For a 1080×1920 view, cx = 540 and cy =
     * 960, so finalRadius = hypot(540, 960) ≈ 1101.4, the distance from the centre to a corner.
     * That is the smallest radius that uncovers the whole view.
     */
    private void createCustomRevealWholeView(View myCustomView) {
        int cx = myCustomView.getWidth() / 2;
        int cy = myCustomView.getHeight() / 2;

        float finalRadius = (float) Math.hypot(cx, cy);
        Animator anim =
                ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);

        // make the view visible and start the animation
        myCustomView.setVisibility(View.VISIBLE);
        anim.start();
    }
}
