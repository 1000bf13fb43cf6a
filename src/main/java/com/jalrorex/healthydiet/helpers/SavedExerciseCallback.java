package com.jalrorex.healthydiet.helpers;

import com.jalrorex.healthydiet.model.StepsAndExerciseData;

import java.util.List;

/**
 * Receives the steps and exercise rows that ExerciseRepository read.
 */
public interface SavedExerciseCallback {

    void getAllData(List<StepsAndExerciseData> stepsAndExerciseData);
}
