package com.jalrorex.healthydiet.activities;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that AddCustomFoodActivity builds with an action code. Action 0 is the form's
 * "find nutrients" link: it opens the food search for the form's meal tag (the search reads
 * type_of_recipe "Food"), as the same link on EditFoodActivity does, and closes the form.
 */
public class ClickHandler implements View.OnClickListener {
    public final AddCustomFoodActivity activity;
    public final int action;

    public ClickHandler(AddCustomFoodActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        if (action == 0) {
            activity.startActivity(new Intent(activity.getApplicationContext(), SearchFoodForNonUsaActivity.class)
                    .putExtra("type_of_recipe", "Food").putExtra("tag", activity.getIntent().getStringExtra("tag")));
            activity.finish();
        }
    }
}
