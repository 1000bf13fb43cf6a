/*
 * Shows one food suggestion in a bottom-sheet dialog: a title, a description and a three-column
 * grid of foods, closed by a confirm button. onCreate installs the app's exception handler on the
 * host activity. onCreateView logs a screen-view analytics event, fetches the suggestion and
 * configures the grid through setUpRecyclerView. Only after that does it bind the text and the
 * adapter. Nothing is kept in fields, so every view creation fetches and binds the data again.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectFoodAdapter;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.FoodSuggesstion;
import com.jalrorex.healthydiet.utils.FoodSuggesstionHandler;

public class FoodSuggesstionBottomSheet extends BottomSheetDialogFragment {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation of the sheet, including re-creation, so the handler is reapplied
        // each time.
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With a null parent, the layout params of the layout's root element are not resolved
        // against a container; the dialog supplies its own container.
        View rootView = inflater.inflate(R.layout.food_suggesstion, null);
        Bundle bundle = new Bundle();
        // Screen name and screen class both use the simple class name, so the event reports the
        // same string in both fields.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        FoodSuggesstion foodSuggesstion = FoodSuggesstionHandler.getFoodSuggesstion("");
        TextView tvTitle = (TextView)rootView.findViewById(R.id.title);
        TextView tvDesc = (TextView)rootView.findViewById(R.id.desc);
        RecyclerView rvFoodList = (RecyclerView)rootView.findViewById(R.id.food_suggesstion_list);
        // The layout manager is set here, before the adapter is attached a few lines below.
        setUpRecyclerView(rvFoodList,requireActivity());
        tvTitle.setText(foodSuggesstion.getTitle());
        tvDesc.setText(foodSuggesstion.getDesc());
        rvFoodList.setAdapter(new SelectFoodAdapter(foodSuggesstion.getFoodList()));
        // The only action on the sheet: tapping this view dismisses the dialog and does nothing
        // else.
        rootView.findViewById(R.id.got_it).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        return rootView;
    }


    /**
     * Sets up a three-column grid whose size is re-measured when its content changes, because
     * setHasFixedSize is false. The layout manager takes the fragment's activity, while the
     * decoration takes the context argument. addItemDecoration adds to any decorations already
     * present, so calling this twice on the same RecyclerView stacks two dividers.
     */
    public void setUpRecyclerView(RecyclerView rv, Context context){
        rv.setHasFixedSize(false);
        rv.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rv.addItemDecoration(new DividerItemDecoration(context,
                1));
        rv.setItemAnimator(new DefaultItemAnimator());
    }
}
