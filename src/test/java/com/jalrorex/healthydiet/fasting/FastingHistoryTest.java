/*
 * Covers the fast-saving and fast-editing screens. A finished fast is built the way the fasting
 * home builds it and is passed as the "fasting_db_model" extra. The tests then check the screen's
 * title, the stored row, the fast counter and the history list. The edit tests open
 * AddOrEditFastingActivity in edit mode, click a time field and post the new Date on the default
 * EventBus in place of the picker's answer, then read the recalculated total. Times are formatted
 * through DateTextUtils, so the "time_format" preference in force at formatting time decides which
 * clock the stored strings use.
 */
package com.jalrorex.healthydiet.fasting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewMainActivity;
import utils.DateTextUtils;
import com.pixplicity.easyprefs.library.Prefs;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FastingHistoryTest {

    /**
     * Sleeps 50 ms and then drains the main looper, twenty times over, for about a second in all.
     * Work that finishes on another thread, such as the database write, only shows once its result
     * has been posted and the paused looper is idled.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void endedFastIsSavedWithItsNotesAndListedInTheHistory() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // The record as the fasting home builds it when a 16-hour fast ends.
        long end = System.currentTimeMillis();
        // 16 h is 57,600,000 ms, which the save screen renders as "16 hours 0 mins".
        long start = end - 16 * 3600_000L;
        FastingDbModel fast = new FastingDbModel();
        fast.fastingType = "16:8";
        fast.setFastingMethod("daily");
        fast.totalTime = end - start;
        fast.startDateTime = DateTextUtils.INSTANCE.formatDateTime(context, new Date(start));
        fast.endDateTime = DateTextUtils.INSTANCE.formatDateTime(context, new Date(end));

        // setup() runs create, start and resume, so the title is already filled from the extra
        // when it is read.
        SaveFastingScreenActivity save = Robolectric.buildActivity(SaveFastingScreenActivity.class,
                new Intent(context, SaveFastingScreenActivity.class).putExtra("fasting_db_model", fast)).setup().get();
        assertEquals("16 hours 0 mins", ((TextView) save.findViewById(R.id.title_text_view)).getText().toString());
        ((EditText) save.findViewById(R.id.add_notes)).setText("felt fine");
        // Saving is expected to write the row, bump "total_fasts" and start NewMainActivity;
        // settle() lets the write land before the row is read back.
        save.findViewById(R.id.save_fasting).performClick();
        settle();

        List<FastingDbModel> stored = FastingDaoProvider.getFastingDao(context).getAll();
        // Exactly one row shows that the save wrote the fast once.
        assertEquals(1, stored.size());
        assertEquals("felt fine", stored.get(0).getNotes());
        assertEquals(1, Prefs.getInt("total_fasts", 0));
        assertEquals(NewMainActivity.class.getName(), shadowOf(save).getNextStartedActivity().getComponent().getClassName());

        FastingTimelineActivity history = Robolectric.buildActivity(FastingTimelineActivity.class).setup().get();
        settle();
        RecyclerView list = history.findViewById(R.id.time_line_recyclerview);
        assertEquals(1, list.getAdapter().getItemCount());
        // The list has no window here, so it is measured and laid out by hand; without that pass
        // no view holder exists and findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        TextView notes = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.notes);
        assertEquals("Notes: felt fine", notes.getText().toString());
    }

    @Test
    public void aFastOfExactlyOneHourShowsTheHourOnTheSaveScreen() {
        Context context = ApplicationProvider.getApplicationContext();
        long end = System.currentTimeMillis();
        FastingDbModel fast = new FastingDbModel();
        fast.fastingType = "16:8";
        fast.setFastingMethod("daily");
        // 3,600,000 ms; the title keeps the plural "hours" even for a single hour.
        fast.totalTime = 3600_000L;
        fast.startDateTime = DateTextUtils.INSTANCE.formatDateTime(context, new Date(end - fast.totalTime));
        fast.endDateTime = DateTextUtils.INSTANCE.formatDateTime(context, new Date(end));

        SaveFastingScreenActivity save = Robolectric.buildActivity(SaveFastingScreenActivity.class,
                new Intent(context, SaveFastingScreenActivity.class).putExtra("fasting_db_model", fast)).setup().get();
        assertEquals("1 hours 0 mins", ((TextView) save.findViewById(R.id.title_text_view)).getText().toString());
    }

    @Test
    public void onTheAmPmClockMovingAPastFastsStartRecountsItsLength() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        // Switched to the 12-hour clock before formatting, so both stored strings use AM/PM.
        Prefs.putString("time_format", "12");
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 0);
        // Only the hour and minute are set, so the date, seconds and milliseconds are those of the
        // current moment.
        long start = day.getTimeInMillis(); // 08:00 AM to 08:00 PM
        FastingDbModel fast = new FastingDbModel();
        fast.fastingType = "12:12";
        fast.setFastingMethod("daily");
        fast.totalTime = 12 * 3600_000L;
        fast.startDateTime = DateTextUtils.INSTANCE.formatDateTime(context, new Date(start));
        fast.endDateTime = DateTextUtils.INSTANCE.formatDateTime(context, new Date(start + fast.totalTime));
        AddOrEditFastingActivity edit = Robolectric.buildActivity(AddOrEditFastingActivity.class,
                new Intent(context, AddOrEditFastingActivity.class).putExtra("is_edit", true)
                        .putExtra("fasting_db_model", fast)).setup().get();
        edit.findViewById(R.id.edit_start_time).performClick();
        // The click on the start field tells the screen which time the posted Date replaces.
        // Moving 08:00 to 09:00 against the 20:00 end leaves 12 h − 1 h = 39,600,000 ms.
        EventBus.getDefault().post(new Date(start + 3600_000L));
        assertEquals(11 * 3600_000L, edit.fastingDbModel.totalTime.longValue());
        // Idles the looper, then drops the 12-hour setting this test made so it does not stay set
        // for code that reads the key afterward.
        shadowOf(Looper.getMainLooper()).idle();
        Prefs.remove("time_format");
    }

    @Test
    public void aFastSavedOnThe24HourClockIsRecountedAfterSwitchingToAmPm() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 8);
        day.set(Calendar.MINUTE, 0);
        // Seconds and milliseconds are zeroed so the start falls exactly on 08:00:00.000.
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long start = day.getTimeInMillis(); // 08:00 to 20:00, saved on the 24-hour clock
        FastingDbModel fast = new FastingDbModel();
        fast.fastingType = "12:12";
        fast.setFastingMethod("daily");
        fast.totalTime = 12 * 3600_000L;
        fast.startDateTime = DateTextUtils.INSTANCE.formatDateTime(context, new Date(start));
        fast.endDateTime = DateTextUtils.INSTANCE.formatDateTime(context, new Date(start + fast.totalTime));
        // Set only after formatting: the stored strings stay on the 24-hour clock while the screen
        // now works in AM/PM, so the test checks that strings in the older format still parse.
        Prefs.putString("time_format", "12");
        AddOrEditFastingActivity edit = Robolectric.buildActivity(AddOrEditFastingActivity.class,
                new Intent(context, AddOrEditFastingActivity.class).putExtra("is_edit", true)
                        .putExtra("fasting_db_model", fast)).setup().get();
        edit.findViewById(R.id.edit_end_time).performClick();
        // The end moves from 20:00 to 21:00, so the total grows from 12 h to 13 h, which is
        // 46,800,000 ms.
        EventBus.getDefault().post(new Date(start + 13 * 3600_000L));
        assertEquals(13 * 3600_000L, edit.fastingDbModel.totalTime.longValue());
        shadowOf(Looper.getMainLooper()).idle();
        Prefs.remove("time_format");
    }
}
