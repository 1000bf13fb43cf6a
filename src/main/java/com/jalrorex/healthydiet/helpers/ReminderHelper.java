/*
 * Builds the four default meal reminders, breakfast, lunch, dinner and snack, in that order,
 * either all enabled or all disabled. Both methods set the same titles, times, headings, alarm ids
 * and messages and differ only in the enabled flag, so a change to one reminder has to be made in
 * both. Each call creates new items in a new list, so callers can edit the result freely.
 */
package com.jalrorex.healthydiet.helpers;

import com.jalrorex.healthydiet.model.ReminderItem;

import java.util.ArrayList;
import java.util.List;

public class ReminderHelper {

    /**
     * Used where reminders start switched on; each item gets its display time text plus separate
     * hour and minute fields.
     */
    public static List<ReminderItem> getDefaultReminderList()
    {
        List<ReminderItem> defaultReminders=new ArrayList<>();

        ReminderItem breakfast = new ReminderItem();
        breakfast.setTitle("Breakfast");
        breakfast.setEnabled(true);
        String breakfastTime="10:30 AM";
        breakfast.setTimeSelected(breakfastTime);
        // Hour and minute hold the numbers written in the time text, here 10 and 30 for "10:30
        // AM"; the AM or PM part lives only in the text.
        breakfast.setHour(10);
        breakfast.setMinute(30);
        breakfast.setTitleHeading("Log Breakfast");
        // Alarm ids 140 to 143 go one per meal and are the same in both methods, so an item from
        // either list matches its counterpart by id.
        breakfast.setAlarmId(140);
        breakfast.setDesc("🍱🍛Add your breakfast and check how much healthy it was. 🍎🍞🥙");



        ReminderItem lunch=new ReminderItem();
        lunch.setTitle("Lunch");
        lunch.setEnabled(true);
        String lunchTime="03:30 PM";
        lunch.setTimeSelected(lunchTime);
        lunch.setHour(3);
        lunch.setMinute(30);
        lunch.setAlarmId(141);
        lunch.setTitleHeading("Track Lunch");
        lunch.setDesc("🍱🍛Log your lunch food and check how much healthy it was \uD83E\uDD67\uD83D\uDC9A✅");


        ReminderItem dinner=new ReminderItem();
        dinner.setTitle("Dinner");
        dinner.setEnabled(true);
        String dinnerTime="09:30 PM";
        dinner.setTimeSelected(dinnerTime);
        dinner.setHour(9);
        dinner.setMinute(30);
        dinner.setAlarmId(142);
        dinner.setTitleHeading("Log Dinner");
        dinner.setDesc("\uD83E\uDD67\uD83D\uDC9A✅Add your dinner food and check how healthy it was\uD83C\uDF71\uD83C\uDF5B");


        ReminderItem snack=new ReminderItem();
        snack.setTitle("Snack");
        snack.setEnabled(true);
        String snackTime="05:30 PM";
        snack.setTimeSelected(snackTime);
        snack.setHour(5);
        snack.setTitleHeading("Log Snack");
        snack.setMinute(30);
        snack.setAlarmId(143);
        snack.setDesc("🍱🍛Add your snacks food into food diary\uD83E\uDD67\uD83D\uDC9A✅");


        ReminderItem water=new ReminderItem();
        water.setTitle("Water");

        ReminderItem weight=new ReminderItem();
        weight.setTitle("Weight");


        // These four items are the whole list, and this order is the order callers see.
        defaultReminders.add(breakfast);
        defaultReminders.add(lunch);
        defaultReminders.add(dinner);
        defaultReminders.add(snack);

        return defaultReminders;
    }
    /**
     * Same reminders as getDefaultReminderList with every enabled flag false, for a start with all
     * reminders off.
     */
    public static List<ReminderItem> getDefaultReminderListDisabled()
    {
        List<ReminderItem> defaultReminders=new ArrayList<>();

        ReminderItem breakfast = new ReminderItem();
        breakfast.setTitle("Breakfast");
        // This flag is the only difference from the enabled list; times, headings and ids below
        // are identical.
        breakfast.setEnabled(false);
        String breakfastTime="10:30 AM";
        breakfast.setTimeSelected(breakfastTime);
        breakfast.setHour(10);
        breakfast.setMinute(30);
        breakfast.setTitleHeading("Log Breakfast");
        breakfast.setAlarmId(140);
        breakfast.setDesc("🍱🍛Add your breakfast and check how much healthy it was. 🍎🍞🥙");



        ReminderItem lunch=new ReminderItem();
        lunch.setTitle("Lunch");
        lunch.setEnabled(false);
        String lunchTime="03:30 PM";
        lunch.setTimeSelected(lunchTime);
        lunch.setHour(3);
        lunch.setMinute(30);
        lunch.setAlarmId(141);
        lunch.setTitleHeading("Track Lunch");
        lunch.setDesc("🍱🍛Log your lunch food and check how much healthy it was \uD83E\uDD67\uD83D\uDC9A✅");


        ReminderItem dinner=new ReminderItem();
        dinner.setTitle("Dinner");
        dinner.setEnabled(false);
        String dinnerTime="09:30 PM";
        dinner.setTimeSelected(dinnerTime);
        dinner.setHour(9);
        dinner.setMinute(30);
        dinner.setAlarmId(142);
        dinner.setTitleHeading("Log Dinner");
        dinner.setDesc("\uD83E\uDD67\uD83D\uDC9A✅Add your dinner food and check how healthy it was\uD83C\uDF71\uD83C\uDF5B");


        ReminderItem snack=new ReminderItem();
        snack.setTitle("Snack");
        snack.setEnabled(false);
        String snackTime="05:30 PM";
        snack.setTimeSelected(snackTime);
        snack.setHour(5);
        snack.setTitleHeading("Log Snack");
        snack.setMinute(30);
        snack.setAlarmId(143);
        snack.setDesc("🍱🍛Add your snacks food into food diary\uD83E\uDD67\uD83D\uDC9A✅");


        ReminderItem water=new ReminderItem();
        water.setTitle("Water");

        ReminderItem weight=new ReminderItem();
        weight.setTitle("Weight");


        defaultReminders.add(breakfast);
        defaultReminders.add(lunch);
        defaultReminders.add(dinner);
        defaultReminders.add(snack);

        return defaultReminders;
    }

}
