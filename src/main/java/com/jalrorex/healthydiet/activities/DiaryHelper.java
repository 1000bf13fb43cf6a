package com.jalrorex.healthydiet.activities;

import android.content.Context;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.List;

/**
 * The extra save step the Edamam add screen runs for foods added from search. The FatSecret add
 * screens build the same list for that step and hand it nowhere, so the step keeps nothing: the
 * presenter has already stored the diary row.
 */
public class DiaryHelper {

    public void save(List<FoodDetail> foodDetails, Context context) {
    }
}
