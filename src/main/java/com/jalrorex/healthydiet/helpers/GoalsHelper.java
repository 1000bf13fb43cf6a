/*
 * Builds the fixed list of nutrient goals, each a GoalItem with a display title, a lowercase key,
 * enabled set to true and meals set to false. The single static method creates new objects on
 * every call, so a caller may change the items it gets without touching another caller's list. The
 * list order is the order in which the items are added below.
 */
package com.jalrorex.healthydiet.helpers;

import com.jalrorex.healthydiet.model.GoalItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Helper Class to show Goals details content
 */

public class GoalsHelper {

    /**
     * Returns eight items in a fixed order, Fiber first and Vitamin A last. The key for a two-word
     * title joins its words with an underscore, as fat_saturated for Fat Saturated.
     */
    public static List<GoalItem> getGoals() {

        List<GoalItem> mList = new ArrayList<>();

        GoalItem mGoalItem = new GoalItem();
        mGoalItem.setTitle("Fiber");
        mGoalItem.setKey("fiber");
        mGoalItem.setEnabled(true);
        mGoalItem.setMeals(false);
        mList.add(mGoalItem);

        GoalItem mGoalItem1 = new GoalItem();
        mGoalItem1.setTitle("Sugar");
        mGoalItem1.setKey("sugar");
        mGoalItem1.setEnabled(true);
        mGoalItem1.setMeals(false);
        mList.add(mGoalItem1);

        GoalItem mGoalItem2 = new GoalItem();
        mGoalItem2.setTitle("Sodium");
        mGoalItem2.setKey("sodium");
        mGoalItem2.setEnabled(true);
        mGoalItem2.setMeals(false);
        mList.add(mGoalItem2);

        GoalItem mGoalItem3 = new GoalItem();
        mGoalItem3.setTitle("Calcium");
        mGoalItem3.setKey("calcium");
        mGoalItem3.setEnabled(true);
        mGoalItem3.setMeals(false);
        mList.add(mGoalItem3);

        GoalItem mGoalItem4 = new GoalItem();
        mGoalItem4.setTitle("Iron");
        mGoalItem4.setKey("iron");
        mGoalItem4.setEnabled(true);
        mGoalItem4.setMeals(false);
        mList.add(mGoalItem4);

        GoalItem mGoalItem5 = new GoalItem();
        mGoalItem5.setTitle("Fat Saturated");
        mGoalItem5.setKey("fat_saturated");
        mGoalItem5.setEnabled(true);
        mGoalItem5.setMeals(false);
        mList.add(mGoalItem5);

        GoalItem mGoalItem6 = new GoalItem();
        mGoalItem6.setTitle("Vitamin C");
        mGoalItem6.setKey("vitamin_c");
        mGoalItem6.setEnabled(true);
        mGoalItem6.setMeals(false);
        mList.add(mGoalItem6);

        GoalItem mGoalItem7 = new GoalItem();
        mGoalItem7.setTitle("Vitamin A");
        mGoalItem7.setKey("vitamin_a");
        mGoalItem7.setEnabled(true);
        mGoalItem7.setMeals(false);
        mList.add(mGoalItem7);

        return mList;
    }

}
