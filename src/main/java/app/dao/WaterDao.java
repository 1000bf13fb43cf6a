/*
 * Declares WaterData storage: insert a record, or look one up by date.
 */
package app.dao;

import com.jalrorex.healthydiet.model.WaterData;

public interface WaterDao {

    long insert(WaterData data);

    WaterData findByDate(String date);
}
