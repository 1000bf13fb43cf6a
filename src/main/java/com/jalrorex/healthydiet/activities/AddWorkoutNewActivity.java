/*
 * Lets the user pick an exercise from one of two lists shown in workout_container. A segmented
 * button group switches between RecentExerciseFragment at position 0 and BrowseExerciseFragment at
 * any other position. onCreate shows the recent list first, and each switch builds a new fragment
 * that replaces whatever the container held.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.BrowseExerciseFragment;
import com.jalrorex.healthydiet.fragments.RecentExerciseFragment;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class AddWorkoutNewActivity extends base.BaseActivity {

    public static final int UNSET_VALUE = 0;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.Companion.wrap(newBase));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_workout_new);
        ErrorReporter.installUncaughtHandler(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.add_workout));
        toolbar.setBackgroundColor(getResources().getColor(R.color.cfast_orange));
        // The toolbar is installed through the delegate first, so getSupportActionBar on the next
        // line returns its action bar for the up arrow.
        getDelegate().setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The up arrow just finishes the activity and returns no result.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        SegmentedButtonGroup roundSelectedButtonGroup = (SegmentedButtonGroup) findViewById(R.id.buttonGroup_roundSelectedButton_exercise);

        roundSelectedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                if (position == 0) {
                    AddWorkoutNewActivity.this.recent();

                } else {
                    AddWorkoutNewActivity.this.browse();


                }
            }
        });
        // Fills the container at start, before the group reports any position change.
        recent();
    }

    /**
     * Each call makes a fresh fragment, so the previous list's state is not kept; commit schedules
     * the swap rather than running it at once.
     */
    private void recent() {
        RecentExerciseFragment fragment_1 = new RecentExerciseFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction_1 = fragmentManager.beginTransaction();
        transaction_1.replace(R.id.workout_container, fragment_1);
        transaction_1.commit();
    }

    /**
     * Same replace sequence as recent but with the browse fragment; both target workout_container,
     * so only one list is ever shown.
     */
    private void browse() {
        BrowseExerciseFragment fragment_1 = new BrowseExerciseFragment();
        androidx.fragment.app.FragmentManager fragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction_1 = fragmentManager.beginTransaction();
        transaction_1.replace(R.id.workout_container, fragment_1);
        transaction_1.commit();
    }
}
