/*
 * Shows the user's stored recent foods in a list, where a meal spinner can filter by meal tag,
 * show all entries or sort them A-Z, and tapping an entry opens the matching detail screen.
 * onCreateView sets up the list and presenter, builds the spinner's filter lists from the saved
 * meal list on a background thread and observes the recent-food DAO through a FoodListObserver.
 * showRecentFoods stores each delivered list and passes the selected filter to filterFoods, which
 * filters or sorts (off the main thread for the tag and A-Z cases) and hands the result to
 * showFoods. showFoods builds a fresh adapter with tap routing and a LoadMoreScrollListener. The
 * filter lists and the food list arrive independently, so showRecentFoods returns early when the
 * filter lists are not ready, and the onNext that fills the spinner re-runs it.
 */
package com.jalrorex.healthydiet.fragments;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddCustomFoodIntoMealActivity;
import com.jalrorex.healthydiet.activities.AddFoodIntoMealFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.AddFoodWithFatSeretAPIActivity;
import com.jalrorex.healthydiet.activities.FoodDetailCustomFoodActivity;
import com.jalrorex.healthydiet.activities.FoodDetailForCounterActivity;
import com.jalrorex.healthydiet.activities.MealsDetailActivity;
import com.jalrorex.healthydiet.activities.NewFatSecretDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.RecentFoodAdapterNew;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.helpers.RecipeClickListener;
import com.jalrorex.healthydiet.helpers.ThumbnailClickListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.presentar.FoodListObserver;
import com.jalrorex.healthydiet.presentar.FoodListPresenter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import app.nutrition.MealEntry;
import com.pixplicity.easyprefs.library.Prefs;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public class RecentFoodFragment extends Fragment implements FoodListPresenter.FoodListView<CustomFood> {

  /**
   * Created in onCreateView with the app database and the recent-food DAO, and this fragment is
   * set as its view.
   */
  public FoodListPresenter presenter;
  public RecyclerView recyclerView;
  /**
   * Vertical manager set in onCreateView and kept as a field because LoadMoreScrollListener reads
   * its counts.
   */
  public LinearLayoutManager layoutManager;
  public View rootView;
  public List<CustomFood> customFoods;
  /**
   * Latest unfiltered list delivered to showRecentFoods; filterFoods reads it, including from
   * background threads, and onNext re-shows it once the filter lists exist.
   */
  public List<RecentFood> recentFoods;
  /**
   * Set on the background thread in onCreateView, either from the saved meal JSON or from the
   * default meals.
   */
  public List<MealEntry> mealList;
  public LinearLayout placeHolderLayout;
  public TextView recentLabel;
  /**
   * Written by LoadMoreScrollListener on each downward scroll.
   */
  public int firstVisibleItem, lastVisibleItem, totalItemCount;
  /**
   * Set from the host intent's is_meal extra in onNext.
   */
  public boolean isMealMode = false;
  /**
   * Current filter, which is "All", "A-Z" or a meal tag; showFoods reverses the list for every
   * non-null value except "A-Z".
   */
  public String selectedTag = "All";
  /**
   * Three parallel lists indexed alike: entry 0 is "All", the last entry is "A-Z", and in between
   * each enabled meal adds its tag to filterTags and filterValues and its title to filterLabels.
   * The spinner shows filterLabels, and selectedIndex picks the matching value.
   */
  public List<String> filterTags = new ArrayList<>();
  public List<String> filterLabels = new ArrayList<>();
  public List<String> filterValues = new ArrayList<>();

  /**
   * Index into the filter lists that matches the intent's tag; it keeps its current value when no
   * filter tag matches.
   */
  public int selectedIndex = 0;
  public static final int initialIndex = 0;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);

    ErrorReporter.installUncaughtHandler(getActivity());
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    requireActivity().setTheme(R.style.AppThemeGreen);


    presenter = new FoodListPresenter(ServiceLocator.getAppDatabase(requireActivity()), ServiceLocator.getRecentFoodDatabase(requireActivity()).getRecentFoodDao());

    rootView = inflater.inflate(R.layout.recent_food_fragment, null);

    // Logs a screen-view analytics event with this class's simple name as both screen name and
    // screen class.
    Bundle fb = new Bundle();
    fb.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
    fb.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
    FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, fb);


    recyclerView = (RecyclerView) rootView.findViewById(R.id.saved_food_recyclerview);

    placeHolderLayout = (LinearLayout) rootView.findViewById(R.id.place_holder_layout);
    recentLabel = (TextView) rootView.findViewById(R.id.recent_label);
    TextView addFoodPlaceHolder = (TextView) rootView.findViewById(R.id.add_food_place_holder);

    recyclerView.setHasFixedSize(false);
    recyclerView.setLayoutManager(layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
    recyclerView.addItemDecoration(new MealItemDecoration(RecentFoodFragment.this, requireActivity(), LinearLayoutManager.VERTICAL));
    recyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
    // Registers this fragment as the presenter's view before the DAO observation below starts.
    presenter.view = this;

    final Spinner spinner = (Spinner) rootView.findViewById(R.id.meal_spinner);

    // Optional tag extra that preselects a filter; it may carry a prefix before a "$".
    String tag = getActivity().getIntent().getStringExtra("tag");

    // Builds the filter lists off the main thread because this reads preferences and parses JSON;
    // the result reaches onNext on the main thread.
    rx.Observable.fromCallable(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        String tag_name = tag;
        List<String> filterTags = new ArrayList<>();
        List<String> filterLabels = new ArrayList<>();
        List<String> filterValues = new ArrayList<>();
        // Saved meals are stored as JSON under "meal_list", and an empty string means none were
        // saved, so the defaults are used.
        String list = Prefs.getString("meal_list", "");
        if (list.isEmpty()) {
          mealList = com.jalrorex.healthydiet.utils.MealFactorUtils.getDefaultMeals();
        } else {
          mealList = (new com.google.gson.Gson()).fromJson(list, new com.google.gson.reflect.TypeToken<List<MealEntry>>() {
          }.getType());
        }

        filterTags.add("All");
        filterLabels.add("All");
        filterValues.add("All");
        // Disabled meals are left out, so a filter's index depends on which meals are enabled.
        for (int i = 0; i < mealList.size(); i++) {
          if (mealList.get(i).isEnabled()) {
            filterValues.add(mealList.get(i).getTag());
            filterTags.add(mealList.get(i).getTag());
            filterLabels.add(mealList.get(i).getTitle());
          }
        }
        filterTags.add("A-Z");
        filterLabels.add("A-Z");
        filterValues.add("A-Z");

        if (tag_name != null) {
          // A tag containing "$" keeps its second part: "x$Lunch" splits into ["x", "Lunch"] and
          // "Lunch" is matched. A tag without "$" is matched whole.
          String[] tokens = tag_name.split("\\$");
          if (tokens != null && tokens.length > 1) {
            tag_name = tokens[1];
          }

        }
        // If several entries match, the last one wins.
        for (int i = 0; i < filterTags.size(); i++) {
          if (tag_name != null && tag_name.equals(filterTags.get(i))) {

            selectedIndex = i;
          }
        }


        // The lists are built locally on the io scheduler and only published to the fields once
        // complete. The returned list is the new filterLabels field.
        RecentFoodFragment.this.filterTags = filterTags;
        RecentFoodFragment.this.filterLabels = filterLabels;
        RecentFoodFragment.this.filterValues = filterValues;
        return filterLabels;
      }
    })
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<List<String>>() {

      @Override
      public void onCompleted() {

      }

      // Errors are ignored, which leaves the spinner without an adapter or listener.
      @Override
      public void onError(Throwable e1) {

      }

      @Override public void onNext(List<String> stringList) {
        ArrayAdapter<String> dataAdapter1 = new ArrayAdapter<String>(getActivity(), R.layout.dropdown_item_medium_font, filterLabels);

        spinner.setAdapter(dataAdapter1);
        // Selection changes go to MealSpinnerItemSelectedListener, which reaches this fragment
        // through a FilterOwner.
        spinner.setOnItemSelectedListener(new MealSpinnerItemSelectedListener(new FilterOwner(RecentFoodFragment.this)));


        if (getActivity().getIntent() != null) {
          isMealMode = getActivity().getIntent().getBooleanExtra("is_meal", false);
          if (isMealMode) {
            spinner.setVisibility(View.GONE);
          }
          // With a tag and outside meal mode, the matching label titles the list (e.g. "Lunch
          // Recent Foods") and the spinner selects it. Otherwise the filter is reset to "All" at
          // index 0.
          if (tag != null && !isMealMode) {

            String tag = filterLabels.get(selectedIndex);

            recentLabel.setText(tag + " Recent Foods");

            spinner.setSelection(selectedIndex);
          } else {
            spinner.setVisibility(View.VISIBLE);
            selectedTag = "All";
            spinner.setSelection(initialIndex);


          }

        }

        // If the DAO delivered foods before the filter lists were ready, showRecentFoods returned
        // early, so it runs again here to apply the filter.
        if (recentFoods != null) {
          showRecentFoods(recentFoods);
        }

      }

    });

    // Start observing the stored recent foods through the presenter
    Calendar calendar = Calendar.getInstance();
    calendar.getTime();
    Calendar.getInstance().add(Calendar.DAY_OF_YEAR, 1);
    calendar.add(Calendar.DAY_OF_YEAR, -30);
    calendar.getTime();
    // The observation is tied to the view's lifecycle, so it stops when this view is destroyed and
    // each new view starts its own.
    presenter.recentFoodDao.getAllRecentFood().observe(getViewLifecycleOwner(), new FoodListObserver(presenter));


    return rootView;
  }

  @Override
  public void onResume() {
    super.onResume();


    rootView.requestFocus();
  }

  /**
   * Displays an already filtered list; it does nothing when the fragment is detached and shows the
   * placeholder for an empty list. The adapter, both tap listeners and the scroll listener all use
   * this same list object, so the positions they receive index into it.
   */
  public final void showFoods(final List<RecentFood> foods) {
    if (!isAdded()) {
      return;
    }
    if (getActivity() != null) {


      if (foods.size() > 0) {


        placeHolderLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        recentLabel.setVisibility(View.VISIBLE);


        // The list is reversed in place, so e.g. [a, b, c] is shown as c, b, a, while the A-Z
        // result keeps its alphabetical order.
        if (selectedTag != null && !selectedTag.equals("A-Z")) {

          Collections.reverse(foods);
        }
        // A new adapter is made on every call and replaces the previous one.
        RecentFoodAdapterNew recentFoodsAdapterNew = new RecentFoodAdapterNew(foods);
        recentFoodsAdapterNew.context = getActivity();

        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat decimalFormat_on_carb = new DecimalFormat("#.##", otherSymbols);

        recyclerView.setAdapter(recentFoodsAdapterNew);
        recentFoodsAdapterNew.context = getActivity();
        DecimalFormatSymbols otherSymbols1 = new DecimalFormatSymbols(Locale.getDefault());
        DecimalFormat dfs = new DecimalFormat("#.##", otherSymbols1);

        // Row taps are routed by which payload the entry carries, checked in order: recipe hits,
        // then meal, then FatSecret food. An entry with none of these opens nothing.
        recentFoodsAdapterNew.helper = new RecipeClickListener() {
          @Override
          public void onItemClick(View view, int position, ImageView userImageView) {


            RecentFood recentFood = foods.get(position);

            com.google.gson.Gson gson = new com.google.gson.Gson();

            // The Gson round trip copies every field whose JSON name matches from the RecentFood
            // into a FoodDetail, which is then passed to the detail screens.
            String jsonInString = gson.toJson(recentFood);
            FoodDetail foodObject = gson.fromJson(jsonInString, FoodDetail.class);

            if (foods.get(position).getHits() != null) {
              Bundle bundle = new Bundle();
              bundle.putBoolean("food_from_saved", true);
              bundle.putSerializable("recipe", foods.get(position).getHits().getRecipe());

              bundle.putSerializable("hits", foods.get(position).getHits());

              if (getActivity() != null && getActivity().getIntent() != null) {
                // The host activity's own intent is retargeted with setClass, so its existing
                // extras, such as tag and is_meal, travel to the opened screen along with the
                // bundle.
                Intent intent = getActivity().getIntent();
                // Entries without newdata (the per-100g recipes) open the older recipe screen.
                if (foods.get(position).getNewdata() != null) {
                  intent.setClass(getContext(), RecipeDetailNewActivity.class);
                } else {
                  intent.setClass(getContext(), RecipeDetailActivity.class);
                }
                intent.putExtras(bundle);
                intent.putExtra("is_food_viewed", false);
                startActivity(intent, null);
              }
            } else if (foods.get(position).getMeal() != null) {
              //meal detail
              Bundle bundle = new Bundle();
              bundle.putSerializable("hints", null);
              bundle.putBoolean("food_from_saved", true);
              bundle.putString("food_name", foods.get(position).getFood());
              bundle.putSerializable("food_detail", foodObject);

              if (getActivity() != null && getActivity().getIntent() != null) {

                Intent intent = getActivity().getIntent();
                if (intent.getStringExtra("selected_day") != null) {
                  intent.setClass(getActivity(), MealsDetailActivity.class);
                } else {
                  intent.setClass(getActivity(), MealsDetailActivity.class);
                }
                intent.putExtras(bundle); 
                startActivity(intent, null);
              }


            } else if (foods.get(position).getFatsecretfood() != null) {
              //fatsecret food detail

              Bundle bundle = new Bundle();
              bundle.putSerializable("hints", null);
              bundle.putBoolean("food_from_saved", true);
              bundle.putString("food_name", foods.get(position).getFood());
              FireBaseAnalyticsHandler.logEvent("recent_food_clicked", foods.get(position).getFatsecretfood().getFoodName().toLowerCase());
              bundle.putSerializable("food_detail", foodObject);

              if (getActivity() != null && getActivity().getIntent() != null) {

                Intent intent = getActivity().getIntent();
                // In meal mode the add-into-meal screen opens. Otherwise the
                // is_fresh_user_for_fat_secret preference picks the new or the older FatSecret
                // screen, whether or not selected_day is set.
                if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                  intent.setClass(getActivity(), AddFoodIntoMealFatSeretAPIActivity.class);

                } else if (intent.getStringExtra("selected_day") != null) {
                  if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                    intent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                  } else {
                    intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                  }
                } else {
                  if (Prefs.getBoolean("is_fresh_user_for_fat_secret", false)) {
                    intent.setClass(getActivity(), NewFatSecretDetailActivity.class);
                  } else {
                    intent.setClass(getActivity(), AddFoodWithFatSeretAPIActivity.class);
                  }

                }
                intent.putExtras(bundle);
                startActivity(intent, null);
              }
            }


          }
        };

        // Thumbnail taps open custom-food screens: the add-into-meal screen in meal mode, the
        // counter detail when selected_day is set, and the custom-food detail otherwise. Each gets
        // the converted entry's custom food.
        recentFoodsAdapterNew.prefsHelper = new ThumbnailClickListener() {
          @Override
          public void onThumbnailClick(View view, int position, ImageView userImageView) {

            RecentFood recentFood = foods.get(position);

            com.google.gson.Gson gson = new com.google.gson.Gson();

            String jsonInString = gson.toJson(recentFood);

            FoodDetail foodObject = gson.fromJson(jsonInString, FoodDetail.class);


            Bundle bundle = new Bundle();
            bundle.putSerializable("hints", null);
            bundle.putBoolean("food_from_saved", true);
            bundle.putSerializable("custom_food", foodObject.getCustomFood());

            if (getActivity() != null && getActivity().getIntent() != null) {

              Intent intent = getActivity().getIntent();
              if (getActivity().getIntent().getBooleanExtra("is_meal", false)) {
                intent.setClass(getActivity(), AddCustomFoodIntoMealActivity.class);
              } else if (intent.getStringExtra("selected_day") != null) {
                intent.setClass(getActivity(), FoodDetailForCounterActivity.class);
              } else {
                intent.setClass(getActivity(), FoodDetailCustomFoodActivity.class);
              }
              intent.putExtras(bundle);
              startActivity(intent, null);
            }

          }
        };

        // Earlier listeners hold the previous list and adapter, so they are removed before the
        // listener for this list is added; otherwise each refresh would stack another listener.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new LoadMoreScrollListener(this, foods, recentFoodsAdapterNew));
      } else {
        // For an empty list the placeholder replaces the list, and recentLabel is left as it was.
        placeHolderLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
      }
    }

  }


  @Override
  public void showFoodDetails(List<FoodDetail> foodDetails) {


  }

  /**
   * Stores the custom foods when the fragment is attached; nothing is displayed from them here.
   */
  @Override public void showCustomFoods(List<CustomFood> customFoods) {
    if (!isAdded()) {
      return;
    }
    if (getActivity() != null) {


      this.customFoods = customFoods;
      customFoods.size();
    }
  }

  /**
   * Receives each list of stored recent foods and applies the current filter. The list is kept in
   * recentFoods before any check, so a later onNext can still display it.
   */
  @Override public void showRecentFoods(List<RecentFood> recentFoods) {
    this.recentFoods = recentFoods;


    if (isAdded() && getActivity() != null) {

      if (isAdded()) {

        if (requireActivity().getIntent() != null) {

          // When the host intent has a tag, the filter value at selectedIndex, which is a meal
          // tag, "All" or "A-Z", is applied.
          String tag = requireActivity().getIntent().getStringExtra("tag");
          if (tag != null) {
            // Until the filter lists are filled, nothing is applied here; onNext applies it then.
            if (selectedIndex >= filterValues.size()) {
              return;
            }
            selectedTag = filterValues.get(selectedIndex);
            filterFoods(selectedTag);
            if (tag.contains("All") || tag.contains("A-Z")) {
              filterFoods(selectedTag);
            }
          } else {
            // Without a tag, each delivery resets the filter to "All".
            selectedTag = "All";

            filterFoods(selectedTag);
          }

        }
      }
    }

    // Runs even when the isAdded checks above fail, so the placeholder is hidden for any non-empty list.
    if (recentFoods != null && recentFoods.size() > 0) {
      placeHolderLayout.setVisibility(View.GONE);
    }
  }


  /**
   * Chooses how to show recentFoods for a filter value. A meal tag in filterValues keeps the
   * entries whose tag contains it, "All" shows a copy in stored order before showFoods reverses
   * it, and "A-Z" sorts by name. Any other value changes nothing, and a null or empty recentFoods
   * shows the placeholder.
   */
  public final void filterFoods(String tag) {
    System.out.println("update_list " + tag);
    if (!isAdded()) {
      return;
    }
    if (getActivity() == null) {
      return;
    }
    if (recentFoods != null && recentFoods.size() > 0) {
      if (filterValues.contains(tag) && !tag.equals("All") && !tag.equals("A-Z")) {
        rx.Observable.fromCallable(new Callable<List<RecentFood>>() {
          @Override
          public List<RecentFood> call() throws Exception {
            // The parameter is copied here because the loop's local tag below shadows it.
            String filterTag = tag;

            List<RecentFood> resultMealList = new ArrayList<>();
            // The recentFoods field is read when the background task runs, not when filterFoods
            // was called.
            if (RecentFoodFragment.this.recentFoods != null) {
              for (int i = 0; i < RecentFoodFragment.this.recentFoods.size(); i++) {


                RecentFood recentFood = RecentFoodFragment.this.recentFoods.get(i);

                String tag = recentFood.getTag();

                if (tag != null) {
                  // Substring match: filter "Lunch" keeps entries tagged "Lunch" and also any tag
                  // containing it, such as "Lunch,Dinner".
                  if (tag.contains(filterTag)) {
                    resultMealList.add(recentFood);

                  }

                }
              }


            }


            return resultMealList;
          }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<List<RecentFood>>() {

                  @Override public void call(List<RecentFood> recentFoods) {
                    // The fragment may have detached while the filter ran off the main thread, so
                    // attachment is checked again before any view is touched.
                    if (!isAdded()) {
                      return;
                    }
                    if (getActivity() == null) {
                      return;
                    }
                    if (recentFoods.size() > 0) {
                      placeHolderLayout.setVisibility(View.GONE);
                      showFoods(recentFoods);
                    } else {
                      placeHolderLayout.setVisibility(View.VISIBLE);
                      recyclerView.setVisibility(View.GONE);

                    }


                  }
                });


      } else if (tag.equals("All")) {
        if (!isAdded()) {
          return;
        }
        if (getActivity() != null) {


          // A copy is passed because showFoods reverses its list in place; passing recentFoods
          // itself would flip the stored order on each refresh.
          showFoods(new ArrayList<>(recentFoods));
        }

      } else if (tag.equals("A-Z")) {
        // Sorting runs off the main thread and reads recentFoods at the time it runs.
        rx.Observable.fromCallable(new Callable<List<RecentFood>>() {
          @Override
          public List<RecentFood> call() throws Exception {


            List<RecentFood> tempRecentFoods = recentFoods;

            TreeSet<String> treeSet = new TreeSet<String>();

            List<RecentFood> sortedRecentFoods = new ArrayList<>();
            for (int i = 0; i < tempRecentFoods.size(); i++) {
              RecentFood recentFood = tempRecentFoods.get(i);

              // Each entry's name comes from the first payload present: the FatSecret food name,
              // then the food, then the recipe label. The names are lowercased into a TreeSet,
              // which sorts them and collapses duplicates. Entries with none of these, or with
              // hits but no recipe, get no name.
              if (recentFood.getFatsecretfood() != null) {
                treeSet.add(recentFood.getFatsecretfood().getFoodName().toLowerCase());
              } else if (recentFood.getFood() != null) {
                treeSet.add(recentFood.getFood().toLowerCase());
              } else if (recentFood.getHits() != null) {
                Hits hits = recentFood.getHits();

                if (hits.getRecipe() != null) {
                  treeSet.add(hits.getRecipe().label.toLowerCase());
                }
              }

            }

            ArrayList<String> recentFoodsNames = new ArrayList<>(treeSet);

            // Each sorted name takes the first entry with that name, using the same payload order,
            // so duplicates shrink to one: "Apple", "banana", "apple" gives [the first Apple
            // entry, banana]. Entries without a name are left out.
            for (int i = 0; i < recentFoodsNames.size(); i++) {
              String title = recentFoodsNames.get(i);
              for (int j = 0; j < tempRecentFoods.size(); j++) {
                RecentFood recentFood = tempRecentFoods.get(j);
                if (recentFood.getFatsecretfood() != null) {
                  if (recentFood.getFatsecretfood().getFoodName().toLowerCase().equals(title)) {
                    sortedRecentFoods.add(recentFood);
                    break;
                  }
                } else if (recentFood.getFood() != null) {
                  if (recentFood.getFood().toLowerCase().equals(title)) {
                    sortedRecentFoods.add(recentFood);
                    break;
                  }
                } else if (recentFood.getHits() != null) {
                  if (recentFood.getHits().getRecipe() != null && recentFood.getHits().getRecipe().label.toLowerCase().equals(title)) {
                    sortedRecentFoods.add(recentFood);
                    break;
                  }
                }
              }
            }


            return sortedRecentFoods;
          }
        }).subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1<List<RecentFood>>() {

                  // When called from showRecentFoods, selectedTag is already "A-Z", so showFoods
                  // keeps this alphabetical order.
                  @Override public void call(List<RecentFood> resultRecentFoods) {
                    if (isAdded()) {


                      if (getActivity() != null) {
                        showFoods(resultRecentFoods);
                      }
                    }


                  }
                });

      }
    } else {

      // With no foods the placeholder is shown, and the list's own visibility is not changed here.
      placeHolderLayout.setVisibility(View.VISIBLE);


    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  /**
   * Gives the meal filter spinner's listener the fragment whose list it filters.
   */
  public static class FilterOwner {
    public final RecentFoodFragment fragment;

    public FilterOwner(RecentFoodFragment fragment) {
      this.fragment = fragment;
    }
  }
}
