/*
 * TypeToken subclass that captures StepsAndExerciseData, so Gson can be given its runtime Type
 * directly.
 */
package com.jalrorex.healthydiet.db;

import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;

class ResponseTypeConverters$6 extends TypeToken<StepsAndExerciseData> {
    public ResponseTypeConverters$6() {
    }
}
