/*
 * Declares storage for StepsAndExerciseData records: insert, update, delete, and a lookup filtered
 * by date and exercise type.
 */
package app.dao;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.List;

public interface StepsAndExerciseDao {

    long insert(StepsAndExerciseData data);

    List<StepsAndExerciseData> findByDateAndType(String date, String exerciseType);

    int delete(StepsAndExerciseData data);

    int update(StepsAndExerciseData data);

}
