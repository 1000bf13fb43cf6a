/*
 * Room data-access contract for fasting records: insert, delete, update and read all rows.
 */
package com.jalrorex.healthydiet.fasting;

import java.util.List;

/**
 * Interface for FastingDbModel
 */
public interface FastingDao {
    long insert(FastingDbModel model);

    int delete(FastingDbModel model);

    int update(FastingDbModel model);

    List<FastingDbModel> getAll();
}
