/*
 * Declares tag-pattern lookups of BodyMeasurement records, unordered or sorted by time, plus
 * insert and delete by key.
 */
package app.dao;

import measurement.BodyMeasurement;

import java.util.List;

public interface MeasurementDao {

    List<BodyMeasurement> findByTag(String userId);

    List<BodyMeasurement> findByTagAscending(String userId);

    List<BodyMeasurement> findByTagDescending(String userId);

    long insert(BodyMeasurement measurement);

    int deleteByKey(int key);
}
