package com.jalrorex.healthydiet.model;

/**
 * One meal reminder as stored (Gson JSON) under "reminder_list": its title, the shown time text
 * ("hh:mm a"), hour and minute, notification heading and text, and the alarm request code.
 */
public class ReminderItem {

    private String title;
    public boolean isEnabled;
    public String timeSelected;
    private int hour;
    private int minute;
    private String titleHeading;
    private int alarmId;
    private String desc;

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public void setEnabled(boolean enabled) { this.isEnabled = enabled; }

    public void setTimeSelected(String timeSelected) { this.timeSelected = timeSelected; }

    public int getHour() { return hour; }

    public void setHour(int hour) { this.hour = hour; }

    public int getMinute() { return minute; }

    public void setMinute(int minute) { this.minute = minute; }

    public String getTitleHeading() { return titleHeading; }

    public void setTitleHeading(String titleHeading) { this.titleHeading = titleHeading; }

    public int getAlarmId() { return alarmId; }

    public void setAlarmId(int alarmId) { this.alarmId = alarmId; }

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }
}
