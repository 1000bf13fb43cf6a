/*
 * Shows a bottom-sheet panel from the fabulous-filter library, listing what the user can track for
 * a date as a four-column grid: the enabled custom meals followed by the fixed entries Activities
 * and Weight. newInstance stores the date in the arguments, and setupDialog builds the view, the
 * meal list and the click routing from it. Meals come from the "meal_list" preference as JSON, or
 * from CustomMealsHandler defaults. A tapped cell opens the workout screen, the body-measurement
 * fragment or the food-adding screen, each receiving the date.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allattentionhere.fabulousfilter.AAH_FabulousFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFoodNewActivity;
import com.jalrorex.healthydiet.activities.AddWorkoutActivity;
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment;
import com.jalrorex.healthydiet.adapters.TrackItemAdapter;
import com.jalrorex.healthydiet.helpers.CustomMealsHandler;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.ItemDecorationAlbumColumns;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.CustomMealItem;
import com.pixplicity.easyprefs.library.Prefs;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class MySampleFabFragment extends AAH_FabulousFragment {

    /**
     * Parallel lists: index i holds the title and the tag of the same item, and click routing
     * reads tagList by the adapter position, so both must grow together.
     */
    private List<String> enabledMeals = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();

    /**
     * Custom food list.
     */
    private List<CustomMealItem> customMealItemList;


    /**
     * {@inheritDoc}
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    /**
     * @param selectedDate tag
     * @return mySampleFabFragment
     */
    public static MySampleFabFragment newInstance(String selectedDate) {
        Bundle args = new Bundle();
        args.putString("date", selectedDate);
        MySampleFabFragment fragment = new MySampleFabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param dialog dialog
     * @param style  style
     */
    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.filter_sample_view, null);

        // With no arguments no content view is set and super.setupDialog is never reached.
        if (getArguments() != null) {
            //set the data on the views
            RecyclerView mTrackItemRecyclerView = contentView.findViewById(R.id.track_item_recyclerview);
            setUpRecyclerView(mTrackItemRecyclerView, getActivity());
            // The default "" stands for a missing preference and selects
            // CustomMealsHandler.getDefault() below.
            String savedMeal = Prefs.getString("meal_list", "");
            final String mSelectedDate = getArguments().getString("date");

            if (savedMeal.isEmpty()) {
                customMealItemList = CustomMealsHandler.getDefault();
            } else {
                final Gson gson = new Gson();
                // The anonymous TypeToken subclass keeps the generic type List<CustomMealItem>,
                // which Gson needs to build CustomMealItem elements rather than untyped maps.
                final Type type = new TypeToken<List<CustomMealItem>>() {
                }.getType();
                customMealItemList = gson.fromJson(savedMeal, type);
            }

            // Only enabled meals are listed; for three stored meals with one disabled, two titles
            // and two tags are added here, and the fixed items make four.
            for (int x = 0; x < customMealItemList.size(); x++) {
                if (customMealItemList.get(x).isEnabled()) {
                    enabledMeals.add(customMealItemList.get(x).getTitle());
                    tagList.add(customMealItemList.get(x).getTag());
                }
            }

            //Add activity and weight items
            enabledMeals.add("Activities");
            enabledMeals.add("Weight");
            tagList.add("Activities");
            tagList.add("Weight");

            TrackItemAdapter mTrackItemAdapter = new TrackItemAdapter(enabledMeals, tagList);

            mTrackItemAdapter.setTrackItemClickListener(new TrackItemAdapter.TrackItemClickListener() {
                // Worked case with four entries: position 2 opens workouts, position 3 the
                // measurement fragment, and positions 0 and 1 open food adding for their meal
                // tags.
                @Override
                public void itemClicked(int position) {
                    // Routing goes by position: the fixed items are always the last two entries,
                    // so a meal titled "Activities" or "Weight" still adds food.
                    if (position == enabledMeals.size() - 2) {
                        dismiss();
                        final Intent mAddWorkoutActivityIntent = new Intent(getActivity(), AddWorkoutActivity.class);
                        // The workout screen gets the bare date as its "tag" extra, unlike the
                        // food screen, which gets date and meal tag joined.
                        mAddWorkoutActivityIntent.putExtra("tag", mSelectedDate);
                        startActivity(mAddWorkoutActivityIntent);
                    } else if (position == enabledMeals.size() - 1) {
                        dismiss();
                        final NewBodyMeasurementFragment newBodyFragment = new NewBodyMeasurementFragment();
                        final Bundle bundle = new Bundle();
                        // The fragment is told it is for "Weight"; its arguments are set before
                        // commit, so they are in place when the transaction runs.
                        bundle.putString("tag", "Weight");
                        final FragmentTransaction fragmentTransaction = requireActivity().getSupportFragmentManager().beginTransaction();
                        // Added over the activity's R.id.container and put on the back stack, so
                        // Back removes it.
                        fragmentTransaction.add(R.id.container, newBodyFragment);
                        fragmentTransaction.addToBackStack(null);
                        newBodyFragment.setArguments(bundle);
                        fragmentTransaction.commit();
                    } else {
                        dismiss();
                        // For date D and meal tag T the extra becomes "D$T", with "$" separating
                        // the two parts.
                        String date = mSelectedDate + "$" + tagList.get(position);
                        final Intent mCreateMealFoodIntent = new Intent(getActivity(), AddFoodNewActivity.class);
                        mCreateMealFoodIntent.putExtra("tag", date);
                        mCreateMealFoodIntent.putExtra("type_of_recipe", "Food");
                        startActivity(mCreateMealFoodIntent);
                    }
                }
            });
            mTrackItemRecyclerView.setAdapter(mTrackItemAdapter);

            final LinearLayout rl_content = contentView.findViewById(R.id.rl_content);
            ImageView ib_close = contentView.findViewById(R.id.close_dialog);

            ib_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the panel through the library's closeFilter with the result string
                    // "closed".
                    MySampleFabFragment.this.closeFilter("closed");
                }
            });

            //params to set
            setAnimationDuration(300);
            setInterpolator(new AccelerateDecelerateInterpolator());
            setPeekHeight(400);
            setViewMain(rl_content);

            setMainContentView(contentView); // call at end before super

            // The library setup runs only while the dialog exists and the fragment is attached to
            // an activity; otherwise it is skipped.
            if (dialog != null && isAdded() && getActivity() != null)
                super.setupDialog(dialog, style);
        }
    }


    /**
     * Lays the grid out in four columns; the context argument is used only for the divider, while
     * the layout manager uses getActivity().
     */
    public void setUpRecyclerView(RecyclerView mTrackItemRecyclerView, Context context) {
        mTrackItemRecyclerView.setHasFixedSize(false);
        final GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        mTrackItemRecyclerView.setLayoutManager(mGridLayoutManager);
        mTrackItemRecyclerView.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        mTrackItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Must equal the GridLayoutManager span above so the column spacing decoration computes
        // offsets for the same number of columns.
        int spanCount = 4;

        // A second decoration adds spacing between cells; each call to this method adds both
        // decorations again.
        mTrackItemRecyclerView.addItemDecoration(new ItemDecorationAlbumColumns(
                getResources().getDimensionPixelSize(R.dimen.track_item_list_spacing),
                spanCount));

    }

}
