package nutrition;

import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.utils.GetTotalNutritionDataUtils;

import java.util.List;

import app.dao.FoodDetailDao;

/**
 * Diary sums for the report charts: the foods logged on a day (for one meal, or for "All Meals")
 * and the total of one nutrient over such a list.
 */
public class CoroutineLauncher {

    private final GetTotalNutritionDataUtils totals = new GetTotalNutritionDataUtils();

    /**
     * Foods of one day: every entry of the date for "All Meals" (or no meal), else the entries
     * stored under "date$meal".
     */
    public List<FoodDetail> getEntries(FoodDetailDao dao, String date, String mealType) {
        if (mealType == null || mealType.equals("All Meals")) {
            return dao.getFoodDetailsByMeal(date);
        }
        return dao.getFoodDetailsByName(date + "$" + mealType);
    }

    public List<FoodDetail> getMealFoods(FoodDetailDao dao, String date, String mealType) {
        return getEntries(dao, date, mealType);
    }

    /**
     * Total of the named nutrient (the names the report screens list, e.g. "Calories", "Carb",
     * "Vitamin A") over the foods; 0 for no foods or an unknown name.
     */
    public double sumNutrient(List<FoodDetail> foods, String nutrient) {
        if (foods == null || foods.isEmpty() || nutrient == null) {
            return 0;
        }
        switch (nutrient) {
            case "Calories": return totals.calculateTotalCalorie(foods);
            case "Protein": return totals.calculateTotalProtien(foods);
            case "Carb": case "Carbs": return totals.calculateTotalCarbs(foods);
            case "Fat": return totals.calculateTotalFat(foods);
            case "Sugar": return totals.calculateTotalSugar(foods);
            case "Fiber": return totals.calculateTotalFibers(foods);
            case "Sodium": return totals.calculateTotalSodium(foods);
            case "Calcium": return totals.calculateTotalCalcium(foods);
            case "Iron": return totals.calculateTotalIron(foods);
            case "Vitamin A": return totals.calculateVitaminA(foods);
            case "Vitamin C": return totals.calculateVitaminC(foods);
            case "Vitamin D": return totals.calculateVitaminD(foods);
            case "Cholesterol": return totals.calculateCholeserol(foods);
            case "Trans Fat": return totals.calculateTransFat(foods);
            case "Polyunsaturated Fat": return totals.calculatePolySauratedFat(foods);
            case "Monounsaturated Fat": return totals.calculateTotalMonoSaturatedFat(foods);
            case "Saturated Fat": case "Fat Saturated": return totals.calculateTotalSaturatedFat(foods);
            case "Potassium": return totals.calculatePotassium(foods);
            default: return 0;
        }
    }
}
