/*
 * Walks the legacy questionnaire from nationality to the goal screen. It clicks each screen's
 * controls and builds the next screen from the intent the last click started. It then checks the
 * calorie goal and the answers stored in both preference stores. Helpers tap a list row after
 * forcing a layout and drag the weight ruler by a given number of kilograms. Two tests start
 * midway at the intensity screen with earlier answers passed as extras, and the last checks that
 * the target weight screen stores only the target.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import co.xtrava.ruler.widget.ScrollingValuePicker;
import com.jalrorex.healthydiet.R;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The legacy questionnaire, nationality to calorie goal, walked screen by screen. */
@RunWith(RobolectricTestRunner.class)
public class LegacyOnboardingTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void freshUser() {
        // Wipes both stores: the app's own Prefs and the easyprefs store that the questionnaire's
        // answers are read back from.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(context).edit().clear().commit();
        Prefs.clear();
    }

    /** Opens the screen that the last click of this one started. */
    @SuppressWarnings("unchecked")
    private static Activity follow(Activity from) throws Exception {
        // If the last click started nothing, next is null and the lookup below throws, failing the
        // test at the step that should have moved on.
        Intent next = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // Building with the captured intent hands the next screen every extra the previous one put
        // on it.
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    private static void tapRow(Activity screen, int listId, int row) {
        RecyclerView list = screen.findViewById(listId);
        // Exact 1080 by 4000 measure specs give the list a real size, so layout binds the rows and
        // findViewHolderForAdapterPosition finds the tapped one.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(row).itemView.performClick();
    }

    /** Drags the weight ruler by this many kilograms (a tick of 0.1 kg every 8 dp). */
    private static void dragRuler(Activity screen, float kilograms) {
        View ruler = screen.findViewById(R.id.rulerView);
        long t = SystemClock.uptimeMillis();
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 600, 50, 0));
        // One kilogram is ten 8 dp ticks, 80 dp, scaled by density into pixels, and a negative
        // count drags the other way. In the main test, 5 takes the 75 kg start to 80 kg and -5
        // takes the target to 70 kg.
        ruler.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 600 - kilograms * 80 * screen.getResources().getDisplayMetrics().density, 50, 0));
    }

    @Test
    public void answersGiveTheDailyCalorieGoal() throws Exception {
        Intent start = new Intent(context, SelectNationalityActivity.class).putExtra("is_from_setup", true);
        Activity screen = Robolectric.buildActivity(SelectNationalityActivity.class, start).setup().get();
        tapRow(screen, R.id.nationality_recyclerview, 0); // Indian
        screen.findViewById(R.id.proceed).performClick();
        screen = follow(screen); // interests
        tapRow(screen, R.id.purpose_recyclerview, 5); // Weight Loss
        screen.findViewById(R.id.proceed).performClick();
        screen = follow(screen); // medical conditions
        tapRow(screen, R.id.purpose_recyclerview, 2); // Diabetes
        screen.findViewById(R.id.proceed).performClick();
        screen = follow(screen); // weight goal
        // Proceed stays hidden until a goal button is tapped.
        assertFalse(screen.findViewById(R.id.proceed).isShown()); // nothing chosen yet
        screen.findViewById(R.id.button_first).performClick(); // lose weight
        screen.findViewById(R.id.proceed).performClick();
        screen = follow(screen); // first name
        screen.findViewById(R.id.proceed).performClick();
        screen = follow(screen); // gender
        assertFalse(screen.findViewById(R.id.proceed).isShown());
        screen.findViewById(R.id.button_second).performClick(); // female
        screen.findViewById(R.id.proceed).performClick();
        screen = follow(screen); // age
        ((NumberPicker) screen.findViewById(R.id.number_picker)).setValue(30);
        screen.findViewById(R.id.save).performClick();
        screen = follow(screen); // height
        ((ViewGroup) screen.findViewById(R.id.height_segment_button)).getChildAt(1).performClick(); // cm
        // Idling 300 ms lets the switch to centimetres settle before scrolling.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        ScrollingValuePicker picker = screen.findViewById(R.id.myScrollingValuePicker);
        // The scroll offset is one leading step plus ten steps per centimetre, so 165 cm scrolls
        // 1651 steps and reads 165.0cm.
        picker.scrollTo(picker.getStep() + 165 * picker.getStep() * 10);
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("165.0cm", ((TextView) screen.findViewById(R.id.value_text)).getText().toString());
        screen.findViewById(R.id.calculate_bmi).performClick();
        screen = follow(screen); // current weight, ruler starts at 75 kg
        dragRuler(screen, 5);
        screen.findViewById(R.id.save_weight_btn).performClick();
        screen = follow(screen); // target weight
        dragRuler(screen, -5);
        screen.findViewById(R.id.save_weight_btn).performClick();
        screen = follow(screen); // activity level
        screen.findViewById(R.id.first_layout).performClick(); // not very active, x1.2
        screen.findViewById(R.id.calculate).performClick();
        screen = follow(screen);

        // (9.6 * 80 + 655.1 + 1.8 * 165 - 4.7 * 30) * 1.2 = 1894.92
        assertTrue(screen instanceof GoalsInfoActivity);
        // 768 + 655.1 + 297 - 141 = 1579.1, and × 1.2 = 1894.92, which is shown and stored as
        // 1894, so the goal is truncated, not rounded.
        assertEquals("1894", ((TextView) screen.findViewById(R.id.daily_calorie_needed)).getText().toString());
        assertEquals(1894, com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(context));
        assertEquals(1894, com.jalrorex.healthydiet.prefs.Prefs.getBMIDailyCalorieValue(context));
        assertEquals("lose_weight", com.jalrorex.healthydiet.prefs.Prefs.getWeightLossType(context));
        assertEquals("Weight Loss", Prefs.getString("purpose", ""));
        assertEquals("Diabetes", Prefs.getString("medical", ""));
        assertEquals("female", Prefs.getString("gender", ""));
        assertEquals("NOT_VERY_ACTIVE", Prefs.getString("user_activeness", ""));
        // The target is the ruler's 75 kg start less the 5 kg drag.
        assertEquals(70f, Prefs.getFloat("target_weight", 0f), 0.01f);
    }

    @Test
    public void maintainingWeightSkipsTheGoalChoice() throws Exception {
        Intent answers = new Intent(context, PhyicalIntesityLevelActivity.class)
                .putExtra("selected_gender", "male").putExtra("age", "40").putExtra("height", 1.8)
                .putExtra("current_weight", 90.0).putExtra("current_weight_for_calculate", 90.0)
                .putExtra("selected_weight_goal", "maintain_weight");
        Activity screen = Robolectric.buildActivity(PhyicalIntesityLevelActivity.class, answers).setup().get();
        // Calculating before any level is tapped shows a toast, starts nothing and stores no goal.
        screen.findViewById(R.id.calculate).performClick();
        assertEquals("Please select physical intensity level", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).peekNextStartedActivity());
        assertEquals(0, com.jalrorex.healthydiet.prefs.Prefs.getDailyCalorieValue(context));

        screen.findViewById(R.id.third_layout).performClick(); // active, x1.55
        screen.findViewById(R.id.calculate).performClick();
        // (13.7 * 90 + 66.47 + 5 * 180 - 6.8 * 40) * 1.55 = 2987.58
        assertEquals(2987, shadowOf(screen).peekNextStartedActivity().getIntExtra("slected_goals_cal", 0));
        // 1233 + 66.47 + 900 - 272 = 1927.47, and × 1.55 gives 2987 once truncated. Maintaining
        // weight goes straight to the macro goals screen.
        assertTrue(follow(screen) instanceof DietPlanJoinNowActivity);
        assertEquals(2987, com.jalrorex.healthydiet.prefs.Prefs.getBMIDailyCalorieValue(context));
        assertTrue(com.jalrorex.healthydiet.prefs.Prefs.getIsDailyCalorieGoalSelected(context));
        // Maintaining weight leaves both the option index and the weight goal at -1. Protein is
        // 30% of 2987, 896.1 kcal, and 896.1 / 4 = 224 g.
        assertEquals(-1, com.jalrorex.healthydiet.prefs.Prefs.getSelectedIndexValue(context));
        assertEquals(-1, com.jalrorex.healthydiet.prefs.Prefs.getDailyWeightGoalValue(context));
        assertEquals(224, com.jalrorex.healthydiet.prefs.Prefs.getDailyProteinValue(context)); // 30% at 4 kcal/g
        assertEquals("ACTIVE", Prefs.getString("user_activeness", ""));
    }

    @Test
    public void theFatGoalCountsNineKcalPerGram() throws Exception {
        Intent answers = new Intent(context, PhyicalIntesityLevelActivity.class)
                .putExtra("selected_gender", "male").putExtra("age", "40").putExtra("height", 1.8)
                .putExtra("current_weight", 90.0).putExtra("current_weight_for_calculate", 90.0)
                .putExtra("selected_weight_goal", "maintain_weight");
        Activity screen = Robolectric.buildActivity(PhyicalIntesityLevelActivity.class, answers).setup().get();
        screen.findViewById(R.id.third_layout).performClick(); // active: 2987 kcal
        // Fat is also 30%, 896.1 kcal; 896.1 / 9 = 99.57, stored as 99, where 4 kcal per gram
        // would have given 224.
        screen.findViewById(R.id.calculate).performClick();
        assertEquals(99, com.jalrorex.healthydiet.prefs.Prefs.getDailyFatValue(context)); // 896 kcal at 9 kcal/g
    }

    @Test
    public void theTargetWeightLeavesTheCurrentWeightAsEntered() {
        Prefs.putString("nation", "India");
        Prefs.putFloat("current_weight", 80f);
        Activity screen = Robolectric.buildActivity(TargetWeightActivity.class).setup().get();
        screen.findViewById(R.id.save_weight_btn).performClick(); // the ruler's 75 kg
        // The 80 kg current weight stored beforehand must survive saving the target unchanged.
        assertEquals(80f, Prefs.getFloat("current_weight", 0f), 0.01f);
        assertEquals(75f, Prefs.getFloat("target_weight", 0f), 0.01f);
    }
}
