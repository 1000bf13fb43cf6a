package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.DietPlanFragmentNewUI;
import com.jalrorex.healthydiet.fragments.DietPlansFragment;
import com.jalrorex.healthydiet.prefs.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Joining a personalised plan: the planner overview leads to the plan intro, whose create button opens the plan. */
@RunWith(RobolectricTestRunner.class)
public class DietPlanIntroTest {

    private FragmentActivity showOverview() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MealPlannerOverViewActivity()).commitNow();
        return host;
    }

    @Test
    public void firstUseGoesFromOverviewThroughIntroToThePlan() {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.setIsDietPlanInfoViewed(context, false); // Prefs keeps its SharedPreferences across tests
        FragmentActivity host = showOverview();
        host.findViewById(R.id.got_it).performClick();
        host.getSupportFragmentManager().executePendingTransactions();

        Intent intro = shadowOf(host).getNextStartedActivity();
        assertEquals(WhyDietChartScreenActivity.class.getName(), intro.getComponent().getClassName());
        assertNull(host.findViewById(R.id.got_it));

        WhyDietChartScreenActivity introScreen = Robolectric.buildActivity(WhyDietChartScreenActivity.class, intro).setup().get();
        introScreen.findViewById(R.id.create_plan).performClick();
        Intent plan = shadowOf(introScreen).getNextStartedActivity();
        assertEquals(PersonlisedDietPlanActivity.class.getName(), plan.getComponent().getClassName());
        assertTrue(Prefs.getIsDietPlanInfoViewed(context));

        PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class, plan).setup().get();
        assertTrue(planScreen.getSupportFragmentManager().findFragmentById(R.id.diet_fragment) instanceof DietPlansFragment);
    }

    @Test
    public void aCreatedPlanOpensTheNewPlan() {
        com.pixplicity.easyprefs.library.Prefs.putBoolean("new_plan_created", true);
        PersonlisedDietPlanActivity planScreen = Robolectric.buildActivity(PersonlisedDietPlanActivity.class).setup().get();
        com.pixplicity.easyprefs.library.Prefs.remove("new_plan_created");
        assertTrue(planScreen.getSupportFragmentManager().findFragmentById(R.id.diet_fragment) instanceof DietPlanFragmentNewUI);
    }

    @Test
    public void overviewOnlyClosesOnceTheIntroWasSeen() {
        Prefs.setIsDietPlanInfoViewed(ApplicationProvider.getApplicationContext(), true);
        FragmentActivity host = showOverview();
        host.findViewById(R.id.got_it).performClick();
        host.getSupportFragmentManager().executePendingTransactions();

        assertNull(shadowOf(host).getNextStartedActivity());
        assertNull(host.findViewById(R.id.got_it));
    }
}
