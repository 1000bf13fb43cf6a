package app.nutrition;

import com.jalrorex.healthydiet.model.CustomMealItem;

/**
 * One meal of the day's list stored under "meal_list" (tag, title, enabled, share of the day). It
 * is the same record as CustomMealItem, which other screens read from the same preference.
 */
public class MealEntry extends CustomMealItem {
}
