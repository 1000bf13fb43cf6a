/*
 * One Room row of a diet or exercise entry. The day name, diet type and data type are plain
 * strings. One or more payload objects hold the content: a custom food, a food detail, water data,
 * recipe hits or steps and exercise data. The eight-argument constructor leaves key and
 * selecteddate unset, so the date must be given through setSelecteddate.
 */
package com.jalrorex.healthydiet.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;
import java.io.Serializable;

@Entity
public class DietAndExercisePlan implements Serializable {

    /**
     * With autoGenerate, a key of 0 on insert lets Room assign the next id, so entries from either
     * constructor get fresh keys.
     */
    @PrimaryKey(autoGenerate = true)
    public int key;
    public String dayName;
    public String dietType;
    public String dataType;
    /**
     * Nothing here requires exactly one payload to be set; any of these may be null.
     */
    public CustomFood customFood;
    public FoodDetail foodDetail;
    /**
     * waterData has no getter or setter, so it is used only through the public field.
     */
    public WaterData waterData;
    public Hits hits;
    public StepsAndExerciseData stepsAndExerciseData;
    public String selecteddate;

    public DietAndExercisePlan() {
    }

    public DietAndExercisePlan(String dayName, String dietType, String dataType, CustomFood customFood, FoodDetail foodDetail, WaterData waterData, Hits hits, StepsAndExerciseData stepsAndExerciseData) {
        this.dayName = dayName;
        this.dietType = dietType;
        this.dataType = dataType;
        this.customFood = customFood;
        this.foodDetail = foodDetail;
        this.waterData = waterData;
        this.hits = hits;
        this.stepsAndExerciseData = stepsAndExerciseData;
    }

    public CustomFood getCustomFood() {
        return customFood;
    }

    public String getDataType() {
        return dataType;
    }

    public String getDayName() {
        return dayName;
    }

    public String getDietType() {
        return dietType;
    }

    public FoodDetail getFoodDetail() {
        return foodDetail;
    }

    public String getSelecteddate() {
        return selecteddate;
    }

    public StepsAndExerciseData getStepsAndExerciseData() {
        return stepsAndExerciseData;
    }

    public void setCustomFood(CustomFood customFood) {
        this.customFood = customFood;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setDietType(String dietType) {
        this.dietType = dietType;
    }

    public void setFoodDetail(FoodDetail foodDetail) {
        this.foodDetail = foodDetail;
    }

    public void setSelecteddate(String selecteddate) {
        this.selecteddate = selecteddate;
    }

    public void setStepsAndExerciseData(StepsAndExerciseData stepsAndExerciseData) {
        this.stepsAndExerciseData = stepsAndExerciseData;
    }

    /**
     * getHints and setHints read and write the hits field, even though their names differ from the
     * field.
     */
    public Hits getHints() {
        return hits;
    }

    public void setHints(Hits hits) {
        this.hits = hits;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }
}
