/*
 * Shows the user's custom foods stored in the app database and opens the right screen when one is
 * tapped. onCreateView builds a FragmentPresenter over the custom food DAO, sets itself as the
 * presenter's view and observes the DAO's list. CustomFoodsObserver fills customFoods, and
 * onThumbnailClick reads that list by position. The click handlers reuse and change the host
 * activity's own intent instead of making a new one, so the host's extras, such as "is_meal" and
 * "selected_day", travel on to the next screen. The "is_meal" extra switches the fragment into
 * meal mode, which hides the create button.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddCustomFoodActivity;
import com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity;
import com.jalrorex.healthydiet.activities.AddMeasurementClickListener;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.adapters.SuggestionFoodAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.presentar.FragmentListObserver;
import com.jalrorex.healthydiet.presentar.FragmentPresenter;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import java.util.List;

public class MyCustomFoodsFragment extends Fragment implements FragmentPresenter.FragmentView, ThumbnailClickListener,
        SuggestionFoodAdapter.SuggestionFoodListener {

    public static final int UNSET = 0;
    public FragmentPresenter presenter;
    public RecyclerView recyclerView;
    public TextView recentLabel;
    public LinearLayout placeHolderLayout;
    public Button createFoodButton;
    public boolean isMeal = false;
    public List<CustomFood> customFoods;
    // Set by MyCustomFoodsFragment_MembersInjector; this list loads through its own FragmentPresenter.
    public com.jalrorex.healthydiet.presentar.CustomFoodPresenter mCustomFoodPresenter;
    public com.jalrorex.healthydiet.utils.ProgressDialogHandler mProgressDialogHandler;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers the error reporter's uncaught-exception handler with the value of getActivity().
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.my_custom_foods, null);
        // A new presenter is built on each view creation, so the field always refers to the
        // presenter bound to the current view.
        presenter = new FragmentPresenter(ServiceLocator.getAppDatabase(requireContext()).getCustomFoodDao());
        recyclerView = rootView.findViewById(R.id.custom_food_recyclerview);

        // isMeal stays false when the host has no intent or the extra is missing.
        if (getActivity().getIntent() != null) {
            isMeal = getActivity().getIntent().getBooleanExtra("is_meal", false);
        }

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(),
                LinearLayoutManager.VERTICAL, false));
        // The decoration's onDraw draws nothing, so DividerItemDecoration contributes only its
        // item offsets (spacing of the divider's size), with no visible line.
        RecyclerView.ItemDecoration itemDecoration = new CustomFoodItemDecoration(this, requireContext(), DividerItemDecoration.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        Bundle bundle = new Bundle();
        // The screen view event uses the simple class name for both the screen name and the screen
        // class.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(requireContext());
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
        recentLabel = rootView.findViewById(R.id.recent_label);
        placeHolderLayout = rootView.findViewById(R.id.place_holder_layout);
        createFoodButton = rootView.findViewById(R.id.create_food);
        presenter.view = this;
        // The DAO's custom food list is bound to a FragmentListObserver for the lifetime of this view.
        presenter.customFoodDao.getAll().observe(getViewLifecycleOwner(), new FragmentListObserver(presenter));
        createFoodButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FireBaseAnalyticsHandler.logEvent("my_custom_create_new_clicked", "");
                if (getActivity()!= null && getActivity().getIntent() != null) {
                    // This is the host's own intent. Changing its class also changes what the
                    // host's getIntent() returns afterward, and every extra already on it goes to
                    // AddCustomFoodActivity.
                    Intent intent = getActivity().getIntent();
                    intent.setClass(getActivity().getApplicationContext(), AddCustomFoodActivity.class);
                    startActivity(intent, null);
                }
            }
        });

        // In meal mode only existing foods can be picked; no new ones can be created from here.
        if (isMeal) {
            createFoodButton.setVisibility(View.GONE);
        }
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onThumbnailClick(View v, int position, ImageView thumbnail) {
        Bundle args = new Bundle();
        args.putSerializable("hints", null);
        args.putBoolean("food_from_saved", true);
        args.putString("food_name", customFoods.get(position).getCustomfood());
        // The analytics value is the food name in lower case; a null name would throw
        // NullPointerException here.
        FireBaseAnalyticsHandler.logEvent("custom_food_clicked", customFoods.get(position).getCustomfood().toLowerCase());

        args.putSerializable("custom_food", customFoods.get(position));
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            // The checks run in order, so "is_meal" wins. An intent with is_meal=true and a
            // selected_day goes to AddCustomFoodIntoMealActivity; selected_day alone goes to
            // FoodDetailForCounterActivity; neither goes to FoodDetailCustomFoodActivity.
            if ( getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                intent.setClass(getActivity(), AddCustomFoodIntoMealActivity.class);
            } else if ( intent.getStringExtra("selected_day") != null) {
                intent.setClass(getActivity(), FoodDetailForCounterActivity.class);
            } else {
                intent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
            }

            // putExtras merges args into the reused intent, replacing any earlier values under the
            // same keys, such as a previous "custom_food".
            intent.putExtras(args);
            startActivity(intent, null);
        }
    }


    public void editCustomFood(CustomFood customFood) {
        // Unlike the other handlers, this one builds a fresh intent, so none of the host's extras
        // reach the edit screen; only "custom_food" and is_edit=true are sent.
        Intent intent = new Intent(getActivity(), AddCustomFoodActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("custom_food", customFood);
        bundle.putBoolean("is_edit", true);
        intent.putExtras(bundle);
        startActivity(intent, null);
    }

    public void showDeleteDialog(final String customFoodname) {

        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        LayoutInflater inflater = (LayoutInflater) requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogLayout = inflater.inflate(R.layout.delete_food_dialog, null);
        Button deleteButton = dialogLayout.findViewById(R.id.delete);
        Button noButton = dialogLayout.findViewById(R.id.no);
        builder.setView(dialogLayout);
        // The dialog is created before the listeners are attached so that both buttons can receive
        // it and dismiss it.
        final AlertDialog dialog = builder.create();
        // Confirm is handled by AddMeasurementClickListener, which receives this fragment, the
        // food name, the dialog and the value 7.
        deleteButton.setOnClickListener(new AddMeasurementClickListener(this, customFoodname, dialog, 7));

        // NutrientViewHelper wires the no button to dismiss the dialog and shows it, taking the
        // value 8 as given.
        NutrientViewHelper.dismissOnClickAndShow(dialog, 8, noButton);

    }
}
