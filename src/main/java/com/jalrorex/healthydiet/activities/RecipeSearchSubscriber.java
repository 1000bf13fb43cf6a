/*
 * Main-thread receiver of the wrapped search hits. On a result it resets the placeholder text and
 * hides recipeHelper. On an error it only hides recipeHelper, and completion does nothing.
 */
package com.jalrorex.healthydiet.activities;

import java.util.List;

public class RecipeSearchSubscriber extends rx.Subscriber
{
    public final RecipeSearchResultCallback parent;

    public RecipeSearchSubscriber(RecipeSearchResultCallback callback)
    {
        this.parent = callback;
    }

    @Override
    public void onCompleted()
    {
    }

    @Override
    public void onError(Throwable e)
    {
        this.parent.activity.recipeHelper.hide();
    }

    @Override
    public void onNext(Object o)
    {
        SearchRecipeActivity activity = this.parent.activity;
        List hits = (List) o;
        activity.placeHolderText.setText("Search Recipes by name or ingredients");
        activity.recipeHelper.hide();
        System.out.println("");
    }
}
