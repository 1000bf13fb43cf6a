/*
 * Bottom sheet that shows one feature's title, description and optional image from an InfoModel,
 * with a button that closes it. getInstance stores the model in the arguments under "info_obj",
 * and onCreateView reads it back from there. Opening the sheet also logs a screen-view event.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.InfoModel;

public class FeatureDetailBottomSheetDialog extends BottomSheetDialogFragment {

    /**
     * Serializes the model into the arguments so it survives re-creation of the fragment.
     * Instances must come from here, because onCreateView reads those arguments without a null
     * check.
     */
    public static FeatureDetailBottomSheetDialog getInstance(InfoModel infoModel){
        FeatureDetailBottomSheetDialog instance=new FeatureDetailBottomSheetDialog();
        Bundle bundle=new Bundle();
        bundle.putSerializable("info_obj",infoModel);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }



    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.feature_detail_dialog,container,false);
        TextView title=view.findViewById(R.id.title);
        TextView description=view.findViewById(R.id.desc);
        ImageView imageTitle=view.findViewById(R.id.image);
        InfoModel infoModel=(InfoModel)getArguments().getSerializable("info_obj");
        title.setText(infoModel.getTitle());
        description.setText(infoModel.getDesc());
        // A zero resource id means no image, so the image view keeps its layout default.
        if(infoModel.getImage()!=0) {
            imageTitle.setBackgroundResource(infoModel.getImage());
        }

        // Logs a screen view under the class's simple name.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);


        // "Got it" just dismisses the sheet.
        view.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
