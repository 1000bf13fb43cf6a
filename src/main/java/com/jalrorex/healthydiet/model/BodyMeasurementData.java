/*
 * A Room row for one measurement session: its date, the measurement list, a photo as bytes and a
 * file path, and the unit.
 */
package com.jalrorex.healthydiet.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.util.List;

@Entity
public class BodyMeasurementData {

    @PrimaryKey(autoGenerate = true)
    public int key;
    public String measuredDate;
    public List<Measurement> measurementList;
    public byte[] image;
    public String filePath;
    public String unit;
}
