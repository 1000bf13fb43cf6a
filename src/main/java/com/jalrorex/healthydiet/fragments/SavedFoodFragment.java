/*
 * Lists the user's stored meals, foods, FatSecret foods, custom foods and recipes, and filters
 * them by a search query. onCreateView builds a FoodListPresenter with this fragment as its view
 * and observes every stored food detail through a RecentFoodObserver. showFoodDetails removes
 * duplicates from the first list delivered, on an IO thread, and keeps the result as both the
 * current and the full list. It sets no adapter, so rows appear only once filterFoods runs.
 * filterFoods searches the full list and, on the main thread, installs a new adapter whose click
 * listeners read foodDetails by position.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.FoodDetailAdapter;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.model.recent.RecentFood;
import com.jalrorex.healthydiet.presentar.FoodListPresenter;
import com.jalrorex.healthydiet.presentar.RecentFoodObserver;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public class SavedFoodFragment extends Fragment implements FoodListPresenter.FoodListView<CustomFood>
{
    /**
     * Current list shown in the adapter, which the click listeners look up by adapter position. It
     * stays null until the first delivery; after that, showFoodDetails ignores later deliveries.
     */
    public List<FoodDetail> foodDetails;

    /**
     * Full deduplicated list that filterFoods searches. It is null until deduplication finishes,
     * and until then filterFoods falls back to foodDetails.
     */
    private List<FoodDetail> allFoodDetails;

    public static final int defaultPosition = 0;

    /**
     * Shown and hidden together with the fragment view by filterFoods.
     */
    public TextView recentLabel;
    /**
     * Taken from the host intent's is_meal extra; when true, meals are left out of the
     * deduplicated list.
     */
    public boolean isMealMode = false;

    public RecyclerView recyclerView;

    public FoodDetailAdapter adapter;
    public FoodListPresenter presenter;

    public SavedFoodFragment()
    {

    }

    /**
     * Returns the index of the first entry whose name equals food, or -1. Each entry is judged by
     * its first present kind, in the order named meal, FatSecret food, plain food, custom food.
     * Only custom food names are compared ignoring case: for a custom entry named Oats the query
     * oats gives its index, but for a FatSecret entry named Oats it gives -1. Matching is by name
     * across kinds, so a name taken from one kind can hit an entry of another.
     */
    public final int indexOfFood(List<FoodDetail> list, String food)
    {
        int index = -1;

        for (int i = 0; i < list.size(); i++)
        {
            FoodDetail f1 = list.get(i);

            if (f1.getMeal() != null && f1.getMeal().getMealName() != null)
            {
                if (f1.getMeal().getMealName().equals(food))
                {
                    index = i;

                    break;
                }
            }
            else if (f1.getFatsecretfood() != null)
            {
                if (f1.getFatsecretfood().getFoodName().equals(food))
                {
                    index = i;

                    break;
                }
            }
            else if (f1.getFood() != null )
            {
                if (f1.getFood().equals(food))
                {
                    index = i;

                    break;
                }
            }
            else if (f1.getCustomFood() != null)
            {
                if (f1.getCustomFood().getCustomfood().toLowerCase()
                    .equals(food.toLowerCase()))
                {
                    index = i;

                    break;
                }
            }
        }

        return index;
    }

    @Override
    public void showCustomFoods(List<CustomFood> customFoods)
    {


    }

    @Override
    public void showRecentFoods(List<RecentFood> recentFoods)
    {


    }

    /**
     * Keeps an entry if its plain food name contains the query, ignoring case; otherwise it tests
     * the first present of meal name, FatSecret name or custom food name. An empty query matches
     * every entry that has one of these names, and entries with none of them never match.
     */
    public void filterFoods(final String query)
    {
        // With nothing loaded yet, the list and its label are hidden. A query with no matches
        // leaves foodDetails unchanged, so this check still passes on the next query.
        if (foodDetails != null && foodDetails.size() > 0)
        {
            // Searching the full list rather than the last result lets a widened query bring back
            // entries that an earlier, narrower query removed.
            final List<FoodDetail> source = allFoodDetails != null ? allFoodDetails : foodDetails;

            rx.Observable.fromCallable(new Callable<List<FoodDetail>>()
            {
                @Override
                public List<FoodDetail> call() throws Exception
                {
                    List<FoodDetail> foodDetails = source;
                    List<FoodDetail> _foodDetails = new ArrayList<>();

                    for (int i = 0; i < foodDetails.size(); i++)
                    {
                        if (foodDetails.get(i).getFood() != null && foodDetails.get(i).getFood() != null &&
                            foodDetails.get(i).getFood().toLowerCase().contains(query.toLowerCase()))
                        {
                            _foodDetails.add(foodDetails.get(i));
                        }
                        else if (foodDetails.get(i).getMeal() != null && foodDetails.get(i).getMeal().getMealName() != null)
                        {
                            if (foodDetails.get(i).getMeal().getMealName().toLowerCase().contains(query.toLowerCase()))
                            {
                                _foodDetails.add(foodDetails.get(i));
                            }
                        }
                        else if (foodDetails.get(i).getFatsecretfood() != null)
                        {                           
                            if (foodDetails.get(i).getFatsecretfood().getFoodName().toLowerCase().contains(query.toLowerCase()))
                            {
                                _foodDetails.add(foodDetails.get(i));
                            }
                        }
                        else if (foodDetails.get(i).getCustomFood() != null)
                        {
                            if (foodDetails.get(i).getCustomFood().getCustomfood().toLowerCase().contains(query.toLowerCase()))
                            {
                                _foodDetails.add(foodDetails.get(i));
                            }
                        }
                    }

                    return _foodDetails;
                }
            })
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new rx.Subscriber<List<FoodDetail>>()
            {
                @Override
                public void onNext(List<FoodDetail> dbfoodDetails)
                {
                    // The result arrives after the thread hop. If the fragment has been detached
                    // meanwhile, requireActivity below would throw, so the update is dropped.
                    if (!SavedFoodFragment.this.isAdded() || SavedFoodFragment.this.getActivity() == null)
                    {
                        return;
                    }

                    if (dbfoodDetails.size() > 0)
                    {
                        if (!SavedFoodFragment.this.isAdded())
                        {
                            return;
                        }

                        if (getView() != null)
                        {
                            getView().setVisibility(View.VISIBLE);
                            recentLabel.setVisibility(View.VISIBLE);

                            // foodDetails must match the adapter's data so the click listeners,
                            // which index it by position, open the tapped entry.
                            foodDetails = dbfoodDetails;

                            adapter = new FoodDetailAdapter(dbfoodDetails);

                            adapter.context = SavedFoodFragment.this.requireActivity();

                            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.getDefault());

                            new DecimalFormat("#.##", symbols);

                            recyclerView.setAdapter(adapter);

                            // A new adapter is built for every query, so both listeners are
                            // attached again each time.
                            adapter.clickCallback = new SavedFoodItemClickListener(SavedFoodFragment.this);

                            adapter.dataHelper = new CustomFoodClickListener(SavedFoodFragment.this);
                        }
                    }
                    else
                    {
                        // No match hides the whole fragment view along with its label, not just
                        // the rows.
                        if (getView() != null)
                        {
                            recentLabel.setVisibility(View.GONE);

                            getView().setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onError(Throwable ex)
                {

                }

                @Override
                public void onCompleted()
                {

                }
            });
        }
        else
        {
            if (getView() != null)
            {
                recentLabel.setVisibility(View.GONE);

                getView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onAttach(Context context)
    {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ErrorReporter.installUncaughtHandler(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater lf, ViewGroup vg, Bundle b)
    {
        requireActivity().setTheme(R.style.AppThemeGreen);

        // The presenter reads both the app database and the recent-food database's DAO, and it is
        // rebuilt each time the view is created.
        presenter = new FoodListPresenter(ServiceLocator.getAppDatabase(requireActivity()),
            ServiceLocator.getRecentFoodDatabase(requireActivity()).getRecentFoodDao());

        View mainView = lf.inflate(R.layout.filter_my_food_and_meal, null);

        Bundle bundle = new Bundle();

        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());

        FirebaseAnalytics.getInstance(requireActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);

        recyclerView = mainView.findViewById(R.id.saved_food_recyclerview);

        recentLabel = (TextView) mainView.findViewById(R.id.recent_label);

        recyclerView.setHasFixedSize(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false));

        recyclerView.addItemDecoration(new FragmentItemDecoration(this,
            requireActivity(), 1));

        DefaultItemAnimator itemAnimator = new DefaultItemAnimator();

        recyclerView.setItemAnimator(itemAnimator);

        // The fragment becomes the presenter's view before the observer is registered, so data
        // routed through the presenter has somewhere to go.
        presenter.view = this;

        if (getActivity() != null && getActivity().getIntent() != null)
        {
            isMealMode = getActivity().getIntent().getBooleanExtra("is_meal", false);

            // Observation is tied to the view's lifecycle, so it stops when the view is destroyed.
            // With no host intent nothing is observed, and the list never loads.
            presenter.foodDetailDao.getAllFoodDetails().observe(getViewLifecycleOwner(), new RecentFoodObserver(presenter));
        }

        return mainView;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
    }

    /**
     * Only the first delivery is processed. foodDetails is set at once, so a later delivery is
     * ignored, even one that arrives before the background work ends, unless an error has reset
     * the field to null.
     */
    @Override
    public void showFoodDetails(final List<FoodDetail> dbfoodDetails)
    {
        if (foodDetails == null)
        {
            foodDetails = dbfoodDetails;

            rx.Observable.fromCallable(new Callable<List<FoodDetail>>()
            {
                @Override
                public List<FoodDetail> call() throws Exception
                {
                    List<FoodDetail> foodDetails = new ArrayList<>();

                    // Entries are classified by their first present kind: named meal, FatSecret
                    // food, custom food, plain food with a URI, then recipe. Entries with none of
                    // these are dropped.
                    for (int j = 0; j < dbfoodDetails.size(); j++)
                    {
                        FoodDetail fd = dbfoodDetails.get(j);
                      

                        if (fd.getMeal() != null && fd.getMeal().getMealName() != null)
                        {
                            // For a repeated name the earlier entry is removed and the new one
                            // appended, so the last occurrence wins and moves to the end. For
                            // example, A1, B, A2, where A1 and A2 share a name, becomes B, A2.
                            int index = indexOfFood(foodDetails, fd.getMeal().getMealName());

                            if (index == -1)
                            {
                                // In meal mode named meals are never kept, neither new ones nor
                                // replacements.
                                if (!isMealMode)
                                {
                                    foodDetails.add(fd);
                                }
                            }
                            else
                            {
                                // replace it with the new one

                                if (!isMealMode)
                                {
                                    foodDetails.remove(index);

                                    foodDetails.add(fd);
                                }
                            }
                        }
                        else if (fd.getFatsecretfood() != null)
                        {
                            int index = indexOfFood(foodDetails, fd.getFatsecretfood().getFoodName());

                            if (index == -1)
                            {
                                foodDetails.add(fd);
                            }
                            else
                            {
                                foodDetails.remove(index);

                                foodDetails.add(fd);
                            }
                        }
                        else if (fd.getCustomFood() != null)
                        {
                            int index = indexOfFood(foodDetails, fd.getCustomFood().getCustomfood());

                            if (index == -1)
                            {
                                foodDetails.add(fd);
                            }
                            else
                            {
                                foodDetails.remove(index);

                                foodDetails.add(fd);
                            }
                        }
                        else if (fd.getUri() != null && fd.getFood() != null)
                        {
                            int index = indexOfFood(foodDetails, fd.getFood());

                            if (index == -1)
                            {
                                foodDetails.add(fd);
                            }
                            else
                            {
                                foodDetails.remove(index);

                                foodDetails.add(fd);
                            }
                        }
                        else if (fd.getHits() != null)
                        {
                            // Recipes are compared by label alone. Unlike the other kinds, the
                            // first occurrence is kept and later ones are skipped.
                            boolean found = false;

                            String label = fd.getHits().getRecipe().getLabel();

                            for (FoodDetail foodDetail : foodDetails)
                            {
                                if (foodDetail.getHits() != null)
                                {
                                    if (foodDetail.getHits().getRecipe().getLabel()
                                        .equals(label))
                                    {
                                        found = true;

                                        break;
                                    }
                                }
                            }

                            if (!found)
                            {
                                foodDetails.add(fd);
                            }
                        }
                    }

                    return foodDetails;
                }
            })
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(new rx.Observer<List<FoodDetail>>()
            {
                @Override
                public void onNext(List<FoodDetail> foodDetails)
                {
                    // Both fields hold the same list. filterFoods builds a new list for its
                    // result, so the full list stays intact.
                    SavedFoodFragment.this.foodDetails = foodDetails;
                    allFoodDetails = foodDetails;
                }

                @Override
                public void onError(Throwable t2)
                {
                    // Resetting to null lets the next delivery run the deduplication again.
                    SavedFoodFragment.this.foodDetails = null;
                }

                @Override
                public void onCompleted()
                {
                }
            });
        }
    }
}
