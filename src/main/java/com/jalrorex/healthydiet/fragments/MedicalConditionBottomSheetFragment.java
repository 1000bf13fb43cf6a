/*
 * Shows a bottom sheet about a health topic chosen by a string tag. The one-argument constructor
 * puts the tag in the arguments and onCreate reads it back. onCreateView then uses the tag twice:
 * to choose a heading and icon, and as the key for HTML text from PcosMapUtils.getPcosInfo. Both
 * buttons on the sheet only dismiss it.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.PcosMapUtils;

public class MedicalConditionBottomSheetFragment extends BottomSheetDialogFragment {

    /**
     * Read from the arguments in onCreate. onCreateView uses it as both the heading selector and
     * the lookup key for the text.
     */
    private String mTag;

    /** For the fragment manager, which rebuilds the sheet with its arguments. */
    public MedicalConditionBottomSheetFragment() {
    }

    /**
     * The tag is kept in the arguments rather than a field so it survives re-creation, when the
     * fragment manager rebuilds the sheet through the no-argument constructor and restores its
     * arguments.
     */
    public MedicalConditionBottomSheetFragment(String tag) {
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
                R.layout.medical_condition_bottom_sheet, null);
        TextView desc = v.findViewById(R.id.desc);
        TextView title = v.findViewById(R.id.title);
        TextView benefits = v.findViewById(R.id.benefits);
        ImageView icon = v.findViewById(R.id.image);
        // Tags come in groups of four per topic and must match exactly, case included. For
        // example, "ThDiet" gives the Thyroid heading and thyroid icon. Any tag outside these
        // groups, such as "Counter" from MedicalConditionTipFragment, falls through to the Food
        // Diary heading.
        if (mTag.equals("Dietician")) {
            title.setText("Dietician");
            icon.setBackgroundResource(R.drawable.nutritionist);
        }
        else if (mTag.equals("What") || mTag.equals("Reverse") || mTag.equals("Diet") || mTag.equals("Tips")) {
            title.setText("PCOS/PCOD");
            icon.setBackgroundResource(R.drawable.pcod);
        }
        else if (mTag.equals("Thyroid") || mTag.equals("ThLifestye") || mTag.equals("ThDiet") || mTag.equals("ThTips")) {
            title.setText("Thyroid");
            icon.setBackgroundResource(R.drawable.thyroid_icon);
        }
        else if (mTag.equals("Diabetes") || mTag.equals("DLifestyle") || mTag.equals("DDiet") || mTag.equals("DTips")) {
            title.setText("Diabetes");
            icon.setBackgroundResource(R.drawable.diabetes_icon);
        }
        else if (mTag.equals("Cholesterol") || mTag.equals("CLifestyle") || mTag.equals("CDiet") || mTag.equals("CTips")) {
            title.setText("Cholesterol");
            icon.setBackgroundResource(R.drawable.cholesterol_icon);
        }
        else if (mTag.equals("Bp") || mTag.equals("Bp_Lifestyle") || mTag.equals("Bp_diet") || mTag.equals("Bp_Tips")) {
            title.setText("High Blood Pressure");
            icon.setBackgroundResource(R.drawable.bp_icon);
        }
        else if (mTag.equals("WeightCause") || mTag.equals("WeightLifestyle") || mTag.equals("WeightLossBalancedDiet") || mTag.equals("WeightLossTips")) {
            title.setText("Weight Loss");
            icon.setBackgroundResource(R.drawable.diet_weight_loss);
        }
        else {
            title.setText("Food Diary");
            icon.setBackgroundResource(R.drawable.calories);
        }


        // The tag also keys the text map. The value is split on "##" and only the first part is
        // shown, parsed as HTML. For example, "intro##more" shows only "intro".
        String info = PcosMapUtils.getPcosInfo(getActivity()).get(this.mTag);
        String[] splitInfo = info.split("##");
        desc.setText(Html.fromHtml(splitInfo[0]));

        // The got-it and close controls behave the same way: each one just dismisses the sheet.
        v.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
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
