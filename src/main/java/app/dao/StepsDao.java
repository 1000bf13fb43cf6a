/*
 * Declares insert and read-all access for StepsAndExerciseData rows.
 */
package app.dao;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.List;

public interface StepsDao {

    long insert(StepsAndExerciseData exerciseData);

    List<StepsAndExerciseData> getAll();

}
