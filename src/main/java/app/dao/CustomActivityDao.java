/*
 * Declares storage for ActivityItem records: insert one, or read all of them back.
 */
package app.dao;

import app.nutrition.ActivityItem;

import java.util.List;

public interface CustomActivityDao {

    long insert(ActivityItem data);

    List<ActivityItem> getAll();
}
