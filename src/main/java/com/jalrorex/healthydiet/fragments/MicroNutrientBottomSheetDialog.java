/*
 * Shows a bottom sheet describing a micronutrient chosen by tag. The text comes from
 * MicroNutrientMapUtils.getNutrientMap, split on "##" into a description and a benefits part. The
 * sheet also logs a screen view to Firebase Analytics. What the main button says and does depends
 * on the tag and on AppLocaleHandler.getContinentAssetFile: "Buy" opens the purchase page, a
 * "default" result just dismisses, and otherwise it opens MicroNutrientRecipeActivity filtered by
 * the nutrient.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.jalrorex.healthydiet.activities.MicroNutrientRecipeActivity;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.jalrorex.healthydiet.utils.MicroNutrientMapUtils;

public class MicroNutrientBottomSheetDialog extends BottomSheetDialogFragment {

    private String mTag;

    /** For the fragment manager, which rebuilds the sheet with its arguments. */
    public MicroNutrientBottomSheetDialog() {
    }

    /**
     * The tag is stored in the arguments so the fragment manager can restore it through the
     * no-argument constructor.
     */
    public MicroNutrientBottomSheetDialog(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getArguments().getString("tag");
        MyExceptionHandler.applyException(getActivity());

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(
                R.layout.micro_nutrient_bottom_sheet, null);
        TextView desc = v.findViewById(R.id.desc);
        TextView title = v.findViewById(R.id.title);
        TextView benefits = v.findViewById(R.id.benefits);

        // Each map value must hold a description and benefits separated by "##", because
        // splitInfo[1] needs that second part. For example, "Helps bones##Found in milk" shows
        // "Helps bones" as the description and "Found in milk" as the benefits.
        String info = MicroNutrientMapUtils.getNutrientMap().get(this.mTag);
        String[] splitInfo = info.split("##");
        desc.setText(splitInfo[0]);

        benefits.setText(splitInfo[1]);
        // The tag also serves as the heading, so map keys double as display names. The "Buy" case
        // below overrides this heading.
        title.setText(this.mTag);

        Bundle params0 = new Bundle();
        params0.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params0.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());

        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params0);

        // When this returns "default", the button becomes a plain acknowledgement instead of a
        // link to recipes.
        String recipeToFetch = AppLocaleHandler.getContinentAssetFile(getActivity());

        Button button = v.findViewById(R.id.got_it);
        if (recipeToFetch.equals("default")) {
            button.setText("Got It");
        }

        // This is checked after the "default" label, so for "Buy" the unlock label always wins.
        if (mTag.equals("Buy")) {
            title.setText("MicroNutrients");
            button.setText("UNLOCK MICRONUTRIENT");
        }

        if (mTag.equals("Sugar") || mTag.equals("UnsaturatedFat")) {
            // INVISIBLE hides the button but still keeps its space in the layout, unlike GONE.
            button.setVisibility(View.INVISIBLE);
        }

        v.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in this order: "Buy" first, then "default", and any other case
                // opens recipes.
                if (mTag.equals("Buy")) {
                    startActivity(new Intent(getActivity(), BuyNowPageNonIndianActivity.class));
                    dismiss();
                }
                else if (recipeToFetch.equals("default")) {
                    dismiss();
                }
                else {
                    // The host activity's own intent is reused, so its existing extras travel
                    // along with the recipe filter. The sheet is not dismissed in this branch.
                    Intent intent = getActivity().getIntent();
                    intent.setClass(getActivity(), MicroNutrientRecipeActivity.class);
                    intent.putExtra("type_of_recipe", mTag);
                    intent.putExtra("is_meal_type", false);
                    intent.putExtra("is_diet", true);
                    intent.putExtra("is_search_with_query", false);
                    startActivity(intent);
                }

            }
        });
        v.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        return v;
    }

}
