/*
 * Builds a screen of four recipe rows for breakfast, lunch, snack and dinner. It reads the food
 * type and macro index from Prefs, maps the index to a diet label, and derives a tag from the
 * arguments or from today's date. It passes the meal type, host activity, tag and any optional
 * day, date and diet arguments to each row. It then starts four Firestore reads of at most four
 * documents each, and separate listener objects that hold this fragment receive the results. Click
 * handlers reuse the host's intent to open other screens, or pop the back stack, and the search
 * and see-all handlers depend on r_act having been set in onAttach(Activity).
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.firebase.firestore.FirebaseFirestore;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.FavoriteRecipeActivity;
import com.jalrorex.healthydiet.activities.NewRecipeActivity;
import com.jalrorex.healthydiet.activities.SearchRecipeActivity;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.jalrorex.healthydiet.model.RecipeHitsDetail;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.NutrientViewHelper;
import com.jalrorex.healthydiet.utils.TextAndDateHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Shows breakfast, lunch, snack and dinner recipe rows.
 */
public class BreakfastRecipeFragment extends Fragment {

    /**
     * These public fields are set in onCreateView and read again by the click listeners it
     * registers.
     */
    public View rootView;
    public RecyclerViewSegmentView breakfastSegment;
    public String tag;
    public String foodType;
    public LinearLayout placeHolderLayout;
    public LinearLayout contentLayout;
    public Activity r_act;
    public RecyclerViewSegmentView lunchSegment;
    public RecyclerViewSegmentView snackSegment;

    public RecyclerViewSegmentView dinnerSegment;
    /**
     * Kept as "Balanced" when the macro index matches none of the branches in onCreateView, such
     * as 1 or anything above 5.
     */
    public String dietLabel = "Balanced";

    public String recipeCollection = "recipe_data_healthy_diet";

    /**
     * Wraps each recipe detail in a RecipeHitsForFragment.
     */
    public static List<RecipeHitsForFragment> wrapRecipes(final BreakfastRecipeFragment fragment,
                                                          final List<RecipeHitsDetail> recipeHitsDetails) {
        // Only the null check uses the fragment. A null fragment throws NullPointerException
        // before any list is built, and a null detail list would throw at size().
        Objects.requireNonNull(fragment);
        List<RecipeHitsForFragment> wrappedRecipes = new ArrayList<>();

        // Keeps the input order, one wrapper per detail: three details give three wrappers, and an
        // empty list returns an empty list.
        for (int i = 0; i < recipeHitsDetails.size(); i++) {
            RecipeHitsForFragment recipeHitsForFragment = new RecipeHitsForFragment();
            recipeHitsForFragment.setRecipe(recipeHitsDetails.get(i));
            wrappedRecipes.add(recipeHitsForFragment);
        }
        return wrappedRecipes;
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The search and see-all click handlers use this activity for getIntent() and setClass().
        // The favorite handler and the rows use getActivity() instead.
        r_act = activity;
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);

    }
    @Override
    public void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Registers the fragment for menu callbacks, so onPrepareOptionsMenu below is called. That
        // method leaves the menu unchanged.
        setHasOptionsMenu(true);
        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                  final Bundle savedInstanceState) {

        // With a null parent, the inflater ignores the layout_* attributes on the root of
        // recipe_fragment, and the view is not attached here. The fragment system attaches the
        // returned view.
        rootView = inflater.inflate(R.layout.recipe_fragment, null);
        ErrorReporter.installUncaughtHandler(getActivity());

        // Uses Resources.getColor(int), which resolves the colour without a theme. onResume
        // applies the same colour again.
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));

        com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("recipe_fragment", "recipe_fragment");

        requireActivity().setTheme(R.style.AppThemeRed);
        // Get user food preference
        foodType = Prefs.getFoodType(requireContext());

        // Get macro type index and set accordingly dietLabel for recipe search
        int getMacroIndex = Prefs.getMacrosIndex(requireContext());
        // Index 3, 4 and 5 all give "Low-Carb". Because dietLabel is a field, an index with no
        // branch (for example 1) keeps whatever an earlier call stored, which is "Balanced" only
        // the first time. The lunch and dinner queries below filter on this label.
        if (getMacroIndex == 0) {
            dietLabel = "Balanced";
        } else if (getMacroIndex == 2) {
            dietLabel = "High-Protein";
        } else if (getMacroIndex == 3) {
            dietLabel = "Low-Carb";
        } else if (getMacroIndex == 4) {
            dietLabel = "Low-Carb";
        } else if (getMacroIndex == 5) {
            dietLabel = "Low-Carb";
        }

        // Set vegetarian as default if there is no food preference selected
        if (foodType != null) {
            // Only an empty string is replaced with "vegetarian". A null food type stays null.
            if (foodType.equals("")) {
                foodType = "vegetarian";
            }
        }

        // The view ids do not follow the meal names. The "protein" view holds breakfast, "low_fat"
        // holds lunch, "high_fibor" holds snack and "low_carb" holds dinner. Each row gets its
        // meal type right after lookup.
        breakfastSegment = (RecyclerViewSegmentView) rootView.findViewById(R.id.horizontal_segment_view_protein);
        breakfastSegment.setMealType("breakfast");
        lunchSegment = (RecyclerViewSegmentView) rootView.findViewById(R.id.horizontal_segment_view_low_fat);
        lunchSegment.setMealType("lunch");
        snackSegment = (RecyclerViewSegmentView) rootView.findViewById(R.id.horizontal_segment_view_high_fibor);
        snackSegment.setMealType("snack");
        dinnerSegment = (RecyclerViewSegmentView) rootView.findViewById(R.id.horizontal_segment_view_low_carb);
        dinnerSegment.setMealType("dinner");

        // Each row is given the host from getActivity(), not r_act.
        breakfastSegment.setActivity(getActivity());
        snackSegment.setActivity(getActivity());
        lunchSegment.setActivity(getActivity());
        dinnerSegment.setActivity(getActivity());

        placeHolderLayout = (LinearLayout) rootView.findViewById(R.id.place_holder_layout);
        contentLayout = (LinearLayout) rootView.findViewById(R.id.content_layout);

        // The tag comes from the arguments only when the "tag" string is non-null. Otherwise the
        // field keeps its value from an earlier onCreateView call on this instance.
        if (getArguments() != null && getArguments().getString("tag") != null) {
            tag = getArguments().getString("tag");
        }

        // The fallback passes today's date formatted as yyyy-MM-dd, "$" and "Breakfast" to
        // joinWithSeparator. This one tag then goes to all four rows, not just breakfast.
        if (tag == null) {
            // Set default tag from the date
            tag = NutrientViewHelper.joinWithSeparator(
                    TextAndDateHelper.formatToday(new SimpleDateFormat("yyyy-MM-dd")), "$", "Breakfast");
        }

        // The tag must be final at this point, since every row and every click handler below reads
        // it.
        breakfastSegment.setTag(tag);
        lunchSegment.setTag(tag);
        snackSegment.setTag(tag);
        dinnerSegment.setTag(tag);

        rootView.findViewById(R.id.fav_recipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host's own intent object is changed in place, so the favorite screen
                // receives whatever extras it already carries.
                Intent intent = requireActivity().getIntent();
                if (requireActivity().getIntent() != null) {
                    intent = requireActivity().getIntent();
                    intent.setClass(getActivity(), FavoriteRecipeActivity.class);
                    startActivity(intent, null);
                }
            }
        });

        rootView.findViewById(R.id.search_recipe).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The search screen always gets "lunch" as the recipe type, whichever row the user
                // was looking at. Class and extras are written onto the host's intent itself, so
                // they stay on it after the click.
                Intent intent = r_act.getIntent();
                intent.setClass(r_act, SearchRecipeActivity.class);
                intent.putExtra("type_of_recipe", "lunch");
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("is_filter", false);
                startActivity(intent, null);
            }
        });


        // Both values are null when there are no arguments. The diet type is only passed on below
        // when a day or a date is present.
        String selectedDay = getArguments() != null ? getArguments().getString("selected_day") : null;
        String selectedDiet = getArguments() != null ? getArguments().getString("diet_type") : null;

        // When both a day and a date are given, each row receives setDietType twice with the same
        // value, once in this block and once in the next.
        if (selectedDay != null) {
            breakfastSegment.setSelectedDay(selectedDay);
            breakfastSegment.setDietType(selectedDiet);
            lunchSegment.setSelectedDay(selectedDay);
            lunchSegment.setDietType(selectedDiet);
            snackSegment.setSelectedDay(selectedDay);
            snackSegment.setDietType(selectedDiet);
            dinnerSegment.setSelectedDay(selectedDay);
            dinnerSegment.setDietType(selectedDiet);
        }

        String selectedDate = getArguments() != null ? getArguments().getString("selected_date") : null;

        // The date block runs on its own, so rows can receive a date without a day.
        if (selectedDate != null) {
            breakfastSegment.setSelectedDate(selectedDate);
            breakfastSegment.setDietType(selectedDiet);
            lunchSegment.setSelectedDate(selectedDate);
            lunchSegment.setDietType(selectedDiet);
            snackSegment.setSelectedDate(selectedDate);
            snackSegment.setDietType(selectedDiet);
            dinnerSegment.setSelectedDate(selectedDate);
            dinnerSegment.setDietType(selectedDiet);

        }

        // Read from the database
        FirebaseFirestore.getInstance()
                .collection(recipeCollection)
                .limit(4L)
                .whereEqualTo("is_breakfast", "true")
                .whereEqualTo("is_healthy_eating", "true")
                .get()
                .addOnSuccessListener(new BreakfastRecipeListener(this))
                .addOnFailureListener(new BreakfastRecipeListener(this));

        //To get data from firebase recipe collection for lunch
        FirebaseFirestore.getInstance()
                .collection(recipeCollection)
                .limit(4L)
                .whereEqualTo("meal", "LUNCH")
                .whereArrayContains("dietLabels", dietLabel)
                .whereEqualTo("is_healthy_eating", "true")
                .get()
                .addOnSuccessListener(new RecipeSnapshotListener(this))
                .addOnFailureListener(new callbacks.DateConverter(this));
        //To get data from firebase recipe collection for snacks
        FirebaseFirestore.getInstance()
                .collection(recipeCollection)
                .limit(4L)
                .whereEqualTo("is_snack", "true")
                .whereEqualTo("is_healthy_eating", "true")
                .get()
                .addOnSuccessListener(new RecipeHitsListener(this))
                .addOnFailureListener(new RecipeHitsListener(this));

        //To get data from firebase recipe collection for dinner
        FirebaseFirestore.getInstance()
                .collection(recipeCollection)
                .limit(4L)
                .whereEqualTo("meal", "LUNCH")
                .whereArrayContains("dietLabels", dietLabel)
                .whereEqualTo("is_healthy_eating", "true")
                .get()
                .addOnSuccessListener(new DinnerRecipeListener(this))
                .addOnFailureListener(new DinnerRecipeListener(this));

        // Each see-all handler logs an analytics event and then opens NewRecipeActivity with the
        // same flags. Only the recipe type differs: "breakfast", "snack", "lunch" or "dinner".
        // Each reuses r_act's intent, so a later click overwrites the extras an earlier one set on
        // it.
        rootView.findViewById(R.id.see_all_breakfast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("cardview_see_all_breakfast_clicked", "");
                Intent intent = r_act.getIntent();
                intent.setClass(r_act, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "breakfast");
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("is_filter", false);
                startActivity(intent, null);
            }
        });

        rootView.findViewById(R.id.see_all_snacks).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("cardview_snacs_clicked", "");
                Intent intent = r_act.getIntent();
                intent.setClass(r_act, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "snack");
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("is_filter", false);
                startActivity(intent, null);

            }
        });
        rootView.findViewById(R.id.see_all_lunch).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("cardview_see_all_lunch_clicked", "");
                Intent intent = r_act.getIntent();
                intent.setClass(r_act, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "lunch");
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("is_filter", false);
                startActivity(intent, null);

            }
        });

        rootView.findViewById(R.id.see_all_dinner).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent("cardview_see_all_dinner_clicked", "");
                Intent intent = r_act.getIntent();
                intent.setClass(r_act, NewRecipeActivity.class);
                intent.putExtra("type_of_recipe", "dinner");
                intent.putExtra("tag", tag);
                intent.putExtra("is_search_with_query", false);
                intent.putExtra("is_meal_type", true);
                intent.putExtra("is_diet", false);
                intent.putExtra("is_filter", false);
                startActivity(intent, null);

            }
        });

        // Nothing happens when getFragmentManager() is null.
        rootView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                androidx.fragment.app.FragmentManager manager = getFragmentManager();
                if (manager != null) {
                    // popBackStack is asynchronous, so the fragment is removed after this click
                    // handler returns, not during it.
                    manager.popBackStack();
                }
            }
        });

        // The lunch and dinner queries above use identical filters, so the lunch and dinner rows
        // are filled from the same four documents.
        return rootView;

    }

    /**
     * Left empty on purpose, so the menu registered in onCreate is shown unchanged.
     */
    @Override
    public void onPrepareOptionsMenu(final Menu menu) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onResume() {
        // Reapplies the status bar colour that onCreateView sets, each time onResume runs.
        super.onResume();
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.greenA700));
    }
}
