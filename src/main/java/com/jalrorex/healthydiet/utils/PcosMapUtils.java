/*
 * Builds a map from topic keys to text read from string resources through the given Context, so
 * the values follow that Context's locale. Keys are grouped by health topic with short prefixes:
 * thyroid uses "Th", diabetes "D", cholesterol "C", blood pressure "Bp_" and weight loss "Weight",
 * while the first five PCOS keys have none. Callers must use the keys exactly as written,
 * including case and spelling.
 */
package com.jalrorex.healthydiet.utils;

import android.content.Context;

import com.jalrorex.healthydiet.R;

import java.util.HashMap;

public class PcosMapUtils {

    /**
     * Every call resolves all the strings again and returns a new map, so a caller may change it
     * without affecting later calls.
     */
    public static HashMap<String,String> getPcosInfo(Context mContext){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("Dietician",mContext.getString(R.string.why_hire_dietician));
        hashMap.put("What",mContext.getString(R.string.pcos));
        hashMap.put("Reverse",mContext.getString(R.string.lifestyle_changes_pcod));
        hashMap.put("Diet",mContext.getString(R.string.pcos_diet));
        hashMap.put("Tips",mContext.getString(R.string.pcos_tips));
        hashMap.put("Thyroid",mContext.getString(R.string.what_is_thyroid));
        hashMap.put("ThLifestye",mContext.getString(R.string.thyroid_lifestyle));
        hashMap.put("ThDiet",mContext.getString(R.string.thyroid_diet));
        hashMap.put("ThTips",mContext.getString(R.string.thyroid_tips));
        hashMap.put("Diabetes",mContext.getString(R.string.what_is_diabetes));
        hashMap.put("DLifestyle",mContext.getString(R.string.diabetes_lifestle));
        hashMap.put("DDiet",mContext.getString(R.string.diabetes_diet));
        hashMap.put("DTips",mContext.getString(R.string.diabetes_tips));

        hashMap.put("Cholesterol",mContext.getString(R.string.cholesterol_dsc));
        hashMap.put("CLifestyle",mContext.getString(R.string.cholesterol_lifestyle));
        hashMap.put("CDiet",mContext.getString(R.string.cdiet));
        hashMap.put("CTips",mContext.getString(R.string.ctips));

        hashMap.put("Bp",mContext.getString(R.string.bp_dsc));
        hashMap.put("Bp_Lifestyle",mContext.getString(R.string.bp_lifes_style));
        hashMap.put("Bp_diet",mContext.getString(R.string.bp_diet));
        hashMap.put("Bp_Tips",mContext.getString(R.string.bp_tips));

        // Counter and the Weight keys cover calorie counting and weight loss rather than one
        // medical condition.
        hashMap.put("Counter",mContext.getString(R.string.calorie_counter_pcos));
        hashMap.put("WeightCause",mContext.getString(R.string.cause_of_weight_gain));
        hashMap.put("WeightLifestyle",mContext.getString(R.string.weight_loss_lifestyle));
        hashMap.put("WeightLossBalancedDiet",mContext.getString(R.string.weight_loss_balanced_diet));
        hashMap.put("WeightLossTips",mContext.getString(R.string.weight_loss_lifestyle));
        hashMap.put("WeightLossCounter",mContext.getString(R.string.weight_loss_counter));




        return hashMap;
    }
}
