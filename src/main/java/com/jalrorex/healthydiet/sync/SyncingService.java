/*
 * Reduces a list of FoodDetail entries to one entry per item name and picks a display name for an
 * entry. stripAllRecipeFoods walks the input in order and builds a new list, asking
 * isFoodAlreadyPresent for the index of an already kept entry with the same name, or
 * isRecipeAlreadyPresent whether a recipe label is already kept. The input list itself is not
 * modified. getFoodName reads the same accessors in its own priority order.
 */
package com.jalrorex.healthydiet.sync;

import android.content.Context;

import com.jalrorex.healthydiet.model.FoodDetail;

import java.util.ArrayList;
import java.util.List;

public class SyncingService {


    public void syncDatabase(List<FoodDetail> foodDetailList, Context context)
    {
    }

    /**
     * The name comes from the first non-null source in the order getFatsecretfood, getCustomFood,
     * getUri (read through getFood), getHits recipe label. An entry with none of these yields the
     * empty string, and so does an entry that only has getMeal.
     */
    private String getFoodName(FoodDetail foodDetail)
    {
        String foodname = "";

        if (foodDetail.getFatsecretfood() !=null ) foodname =  foodDetail.getFatsecretfood().getFoodName();
        else if (foodDetail.getCustomFood() !=null ) foodname =  foodDetail.getCustomFood().getCustomfood();
        else if (foodDetail.getUri() !=null ) foodname =  foodDetail.getFood();
        else if(foodDetail.getHits() != null) foodname = foodDetail.getHits().getRecipe().getLabel();

        return foodname;

    }

    /**
     * Each entry is classified by the first non-null of getMeal, getFatsecretfood, getCustomFood,
     * getUri, getHits and is keyed by that source's name. Entries with none of these are dropped.
     * For foods, a later duplicate replaces the earlier one and moves to the end, so the last
     * occurrence wins. For recipes, the first occurrence is kept and later ones are skipped.
     */
    private List<FoodDetail> stripAllRecipeFoods(List<FoodDetail> foodDetailList)
    {
        List<FoodDetail> foodDetailList1 = new ArrayList<>();


        for (int i=0;i<foodDetailList.size();i++)
        {
            FoodDetail foodDetail = foodDetailList.get(i);

            if (foodDetail.getMeal()!=null)
            {
                // getMeasure is passed, but isFoodAlreadyPresent compares names only, so the same
                // food with different measures collapses into one entry. Example: kept
                // [Rice(getFatsecretfood), Oats(meal)], then another Rice arrives: index 0 is
                // found and removed, and the list becomes [Oats, Rice].
                int repeatedFoodIndex = isFoodAlreadyPresent(foodDetailList1, foodDetail.getMeasure(),foodDetail.getMeal().getMealName());

                if (repeatedFoodIndex == -1)
                {
                    foodDetailList1.add(foodDetail);
                }
                else
                {
                    foodDetailList1.remove(repeatedFoodIndex);
                    foodDetailList1.add(foodDetail);
                }
            }
            else if (foodDetail.getFatsecretfood()!=null)
            {
                int repeatedFoodIndex = isFoodAlreadyPresent(foodDetailList1, foodDetail.getMeasure(),foodDetail.getFatsecretfood().getFoodName());

                if (repeatedFoodIndex == -1)
                {
                    foodDetailList1.add(foodDetail);
                }
                else
                {
                    foodDetailList1.remove(repeatedFoodIndex);
                    foodDetailList1.add(foodDetail);
                }
            }
            else if (foodDetail.getCustomFood()!=null)
            {
                int repeatedFoodIndex = isFoodAlreadyPresent(foodDetailList1, foodDetail.getMeasure(),foodDetail.getCustomFood().getCustomfood());

                if (repeatedFoodIndex == -1)
                {
                    foodDetailList1.add(foodDetail);
                }
                else
                {
                    foodDetailList1.remove(repeatedFoodIndex);
                    foodDetailList1.add(foodDetail);
                }
            }
            else if (foodDetail.getUri()!=null)
            {
                int repeatedFoodIndex = isFoodAlreadyPresent(foodDetailList1, foodDetail.getMeasure(),foodDetail.getFood());

                if (repeatedFoodIndex == -1)
                {
                    foodDetailList1.add(foodDetail);
                }
                else
                {
                    foodDetailList1.remove(repeatedFoodIndex);
                    foodDetailList1.add(foodDetail);
                }
            }
            else if (foodDetail.getHits() != null)
            {
                // Recipe labels are compared only against kept entries that have getHits, using
                // exact, case-sensitive equality.
                boolean isRecipeRepeated = isRecipeAlreadyPresent(foodDetailList1, foodDetail.getHits().getRecipe().getLabel());

                if (!isRecipeRepeated)
                {
                    foodDetailList1.add(foodDetail);
                }
            }
        }


        return foodDetailList1;
    }

    /**
     * Returns the index of the first kept entry whose own name equals foodNamePresent, or -1. The
     * entry's kind is read here in the order meal, getFatsecretfood, getFood, custom food, so
     * getFood rather than getUri decides the third kind. Only the custom-food comparison ignores
     * case. Entries with only getHits never match. Names of different kinds can match each other.
     */
    private int isFoodAlreadyPresent(List<FoodDetail> foodDetailList, String measure,String foodNamePresent)
    {
        for (int i=0;i<foodDetailList.size();i++)
        {
            FoodDetail foodDetail = foodDetailList.get(i);
            if (foodDetail.getMeal()!=null)
            {
                if(foodDetail.getMeal().getMealName().equals(foodNamePresent))
                {
                    return i;
                }
            }
            else if (foodDetail.getFatsecretfood()!=null)
            {
                if(foodDetail.getFatsecretfood().getFoodName().equals(foodNamePresent))
                {
                    return i;
                }
            }
            else if (foodDetail.getFood()!=null)
            {
                if(foodDetail.getFood().equals(foodNamePresent))
                {
                    return i;
                }
            }
            else if (foodDetail.getCustomFood()!=null)
            {
                if(foodDetail.getCustomFood().getCustomfood().toLowerCase().equals(foodNamePresent.toLowerCase()))
                {
                    return i;
                }
            }

        }

        return -1;
    }

    private boolean isRecipeAlreadyPresent(List<FoodDetail> foodDetailList, String recipeLabel)
    {
        for (int i=0;i<foodDetailList.size();i++)
        {
            FoodDetail foodDetail = foodDetailList.get(i);
            if (foodDetail.getHits() != null)
            {
                String recipeLabelPresent = foodDetail.getHits().getRecipe().getLabel();

                if(recipeLabelPresent.equals(recipeLabel))
                {
                    return true;
                }
            }

        }

        return false;
    }


}
