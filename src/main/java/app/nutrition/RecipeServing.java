package app.nutrition;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds Gson-mapped serving data: a yield count and an untyped ingredients list, read from JSON
 * keys of the same names. The constructor stores the list reference it is given.
 */
public class RecipeServing {
    @SerializedName("yield")
    public int yield;

    @SerializedName("ingredients")
    public List<Object> ingredients;

    public RecipeServing(int newYield,List<Object> newIngredients)
    {
        yield = newYield;
        ingredients = newIngredients;
    }
}
