/*
 * Bottom sheet that explains one diet type. The constructor stores a tag in the arguments, and
 * onCreate reads it back. onCreateView then uses the tag to fill the description, benefits,
 * recommendation and tips text from string resources and to build the title. Both the got-it
 * button and the close button dismiss the sheet.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class DietExplainBottomSheetFragment extends BottomSheetDialogFragment {
       /**
        * Diet name read from the arguments in onCreate, so it is set only from then on. It must
        * equal one of the four names checked in onCreateView for any section to be filled.
        */
       private String mTag;

    /** For the fragment manager, which rebuilds the sheet with its arguments. */
    public DietExplainBottomSheetFragment() {
    }

    /**
     * The tag goes into the arguments rather than straight into mTag. That way a sheet rebuilt
     * through the no-argument constructor still finds it in onCreate.
     */
    public DietExplainBottomSheetFragment(String tag) {

        Bundle args = new Bundle();
        args.putString("tag", tag);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires arguments set by the one-argument constructor; without them,
        // getArguments() returns null.
        mTag = getArguments().getString("tag");
        MyExceptionHandler.applyException(getActivity());

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diet_explain_bottom_sheet, null);
        TextView desc = view.findViewById(R.id.desc);
        TextView keyBenefits = view.findViewById(R.id.benefits);
        TextView title = view.findViewById(R.id.title);
        TextView daiRecomm = view.findViewById(R.id.diet_recomendation);
        TextView tips = view.findViewById(R.id.tips);

        // Matching is exact and case-sensitive, and an unknown tag fills none of the four
        // sections. Recommendation, description and tips pass through Html.fromHtml so markup in
        // those strings is rendered, while the benefits text is set as plain text.
        if (mTag.equals("Balanced")) {
            daiRecomm.setText(Html.fromHtml(getString(R.string.balanced_recommendation)));
            desc.setText(Html.fromHtml(getString(R.string.what_is_balanced_diet)));
            tips.setText(Html.fromHtml(getString(R.string.balanced_diet_tips)));
            keyBenefits.setText(getString(R.string.benefit_of_balanced_diet));
        } else if (mTag.equals("High-Protein")) {
            daiRecomm.setText(Html.fromHtml(getString(R.string.protein_recommendation)));
            desc.setText(Html.fromHtml(getString(R.string.what_is_high_protien_diet)));
            tips.setText(Html.fromHtml(getString(R.string.protein_diet_tips)));
            keyBenefits.setText(getString(R.string.benefit_of_high_protien_diet));
        } else if (mTag.equals("Low-Carb")) {
            daiRecomm.setText(Html.fromHtml(getString(R.string.low_carb_recommendation)));
            desc.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet)));
            tips.setText(Html.fromHtml(getString(R.string.low_carb_diet_tips)));
            keyBenefits.setText(getString(R.string.benefit_of_low_carb_diet));

        } else if (mTag.equals("Keto")) {
            // Keto uses its own recommendation and tips strings. For description and benefits it
            // uses the resources whose names refer to a medium low-carb diet.
            daiRecomm.setText(Html.fromHtml(getString(R.string.keto_recommendation)));
            desc.setText(Html.fromHtml(getString(R.string.what_is_low_carb_diet_medium)));
            tips.setText(Html.fromHtml(getString(R.string.keto_diet_tips)));
            keyBenefits.setText(getString(R.string.benefit_of_low_carb_plan_medium));
        }


        // The title is set for every tag, matched or not; for example, "Low-Carb" gives "Low-Carb
        // Diet".
        title.setText(mTag + " Diet");

        // Both buttons call dismiss, so either one closes the sheet the same way.
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

            }
        });

        view.findViewById(R.id.close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

}
