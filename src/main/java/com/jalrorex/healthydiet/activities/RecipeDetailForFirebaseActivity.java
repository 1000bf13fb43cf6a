package com.jalrorex.healthydiet.activities;

import android.os.Bundle;

import androidx.core.view.ViewCompat;

/**
 * Detail of a recipe from the Firestore recipe sets: the lists send it as "recipe"
 * (RecipeResponseNew) and "hits" (Hits) with "is_pro_recipe", "tag" and the shared image's
 * transition name "Image_name". RecipeDetailNewActivity shows such a recipe per serving and logs,
 * bookmarks, shares and tracks it.
 */
public class RecipeDetailForFirebaseActivity extends RecipeDetailNewActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same name as the list's image, so the shared image transition finds its target.
        ViewCompat.setTransitionName(recipeImage, getIntent().getStringExtra("Image_name"));
        // The detail screen postpones its enter transition; it starts once the image has its name.
        supportStartPostponedEnterTransition();
    }
}
