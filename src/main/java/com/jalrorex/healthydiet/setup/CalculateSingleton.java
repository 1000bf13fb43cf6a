/*
 * Lazily creates one shared CalculateCalorieModal, without synchronization, that setup screens
 * such as AgeFragment write their answers into.
 */
package com.jalrorex.healthydiet.setup;

public class CalculateSingleton {
    private static CalculateCalorieModal calculateCalorieModal;

    public static CalculateCalorieModal getInstance(){

        if (calculateCalorieModal == null){
            calculateCalorieModal = new CalculateCalorieModal();

        }
        return calculateCalorieModal;
    }

}
