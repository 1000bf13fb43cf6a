package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.WorkoutModelForChallenge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WorkoutChallengeTest {

    @Test
    public void challengeListsItsDaysAndADayOpensItsWorkouts() {
        Intent start = new Intent(ApplicationProvider.getApplicationContext(), ChallengeScreenActivity.class)
                .putExtra("challenge_type", 21);
        ChallengeScreenActivity challenge = Robolectric.buildActivity(ChallengeScreenActivity.class, start).setup().get();
        RecyclerView days = challenge.findViewById(R.id.challenge_recyclerview);
        assertEquals(21, days.getAdapter().getItemCount());

        days.measure(0, 0);
        days.layout(0, 0, 1080, 4000);
        days.findViewHolderForAdapterPosition(7).itemView.performClick();

        Intent opened = shadowOf(challenge).getNextStartedActivity();
        assertEquals(WorkoutPlanDetailActivity.class.getName(), opened.getComponent().getClassName());
        WorkoutModelForChallenge[] workouts = new Gson().fromJson(opened.getStringExtra("workout_list"),
                WorkoutModelForChallenge[].class);
        // Day 8 repeats the first day of the 7-day file.
        assertEquals(3, workouts.length);
        assertEquals("Jumping Jacks", workouts[0].getName());
    }
}
