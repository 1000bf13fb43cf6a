package app.nutrition;

import java.util.List;

public class RecipeServing {
    @ea.b_2("yield")
    public int yield;

    @ea.b_2("ingredients")
    public List<Object> ingredients;

    /**
     * The list reference is kept as passed, not copied, so later changes to it show here.
     */
    public RecipeServing(int newYield,List<Object> newIngredients)
    {
        yield = newYield;
        ingredients = newIngredients;
    }
}
