/*
 * Declares Room access to the manualsteps table: a replacing insert and a lookup that matches its
 * date argument with LIKE.
 */
package com.jalrorex.healthydiet.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.jalrorex.healthydiet.model.ManualSteps;

import java.util.List;

@Dao
public interface ManualStepsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public long insert(ManualSteps manualSteps);

    @Query("SELECT * FROM manualsteps where date LIKE :dati")
    List<ManualSteps> findManualSteps(String dati);
}
