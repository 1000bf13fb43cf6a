/*
 * Room entity for one recorded fast in the FastingDbModel table. It holds start and end times and
 * free texts as strings, a smiley id, type and method labels, a total duration, and the split
 * between fasting and eating hours. Public fields are mapped directly and private ones through
 * their accessors. @Keep stops code shrinking from removing or renaming the class, whose field
 * names serve as column names.
 */
package com.jalrorex.healthydiet.fasting;

import androidx.annotation.Keep;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "FastingDbModel")
@Keep
public class FastingDbModel implements Serializable {
    /**
     * With autoGenerate, Room treats the default 0 as unset on insert and assigns the next row id,
     * so new rows should leave key at 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int key = 0;

    /**
     * Stored as text exactly as callers format it; Room does no date parsing for this column.
     */
    @ColumnInfo
    public String startDateTime;

    @ColumnInfo
    public String endDateTime;

    @ColumnInfo
    public String shortDesc;

    @ColumnInfo
    public String notes;

    @ColumnInfo
    public int smilyId;

    @ColumnInfo
    public String fastingType;

    @ColumnInfo
    public String fastingMethod;

    public Long totalTime;

    public int getKey() {
        return key;
    }

    public void setKey(int key) {
        this.key = key;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public void setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public int getSmilyId() {
        return smilyId;
    }

    public void setSmilyId(int smilyId) {
        this.smilyId = smilyId;
    }

    public String getFastingType() {
        return fastingType;
    }

    public void setFastingType(String fastingType) {
        this.fastingType = fastingType;
    }

    public String getFastingMethod() {
        return fastingMethod;
    }

    public void setFastingMethod(String fastingMethod) {
        this.fastingMethod = fastingMethod;
    }

    /**
     * May return null when no duration was recorded, so callers should check before unboxing.
     */
    public Long getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Long totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * The fields are private, so Room reaches them through the getters and setters below.
     */
    @ColumnInfo(name = "fastingHours")
    private int fastingHours;

    /**
     * Private like fastingHours, so Room uses getEatingHours and setEatingHours for this column.
     */
    @ColumnInfo(name = "eatingHours")
    private int eatingHours;

    public int getFastingHours() {
        return fastingHours;
    }

    public void setFastingHours(int fastingHours) {
        this.fastingHours = fastingHours;
    }

    public int getEatingHours() {
        return eatingHours;
    }

    public void setEatingHours(int eatingHours) {
        this.eatingHours = eatingHours;
    }
}
