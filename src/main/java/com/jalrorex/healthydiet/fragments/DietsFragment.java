/*
 * Shows a diet screen whose two cards each open AllRecipeActivity on a recipe search for one diet
 * type, and logs a Firebase Analytics screen view when the view is built. It extends the platform
 * android.app.Fragment rather than the androidx Fragment.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AllRecipeActivity;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class DietsFragment extends Fragment implements Injectable {
    public DietsFragment() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.diet_fragment, null);
        Bundle bundle = new Bundle();
        // screen_name and screen_class both carry the simple class name.
        bundle.putString("screen_name", getClass().getSimpleName());
        bundle.putString("screen_class", getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        view.findViewById(R.id.low_carb_cardview).setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), AllRecipeActivity.class);
            // The fragment's arguments are copied first, so the two extras put afterwards override
            // any keys with the same name in them.
            intent.putExtras(getArguments());
            intent.putExtra("type_of_recipe", "low-carb");
            intent.putExtra("is_search_with_query", true);
            getContext().startActivity(intent);
        });

        view.findViewById(R.id.high_protein_cardview).setOnClickListener(view1 -> {
            Intent intent = new Intent(getContext(), AllRecipeActivity.class);
            intent.putExtras(getArguments());
            // Same as the low-carb card, with only the recipe type changed.
            intent.putExtra("type_of_recipe", "high-protein");
            intent.putExtra("is_search_with_query", true);
            getContext().startActivity(intent);
        });
        return view;

    }


}
