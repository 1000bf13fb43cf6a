/*
 * Shows one titled meal section with a vertical list of foods and a total-calorie line. The
 * two-argument constructor, which the one-argument one also reaches, runs the three-argument setup
 * and then injects the database, DAO and API fields with Dagger. Calling the three-argument
 * constructor directly skips injection. setTag(tag, list) installs an adapter on the given list
 * and asks a FoodDatabaseRepository for the records saved under that tag. Its callback replaces
 * mFoodDetailList and updates the total. itemClicked indexes mFoodDetailList, the list the
 * repository last delivered, not the list handed to the adapter.
 */
package com.jalrorex.healthydiet.widget;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.AddFromSavedActivity;
import com.jalrorex.healthydiet.activities.FoodDetailActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailActivity;
import com.jalrorex.healthydiet.adapters.SuggestionsFoodRecyclerAdapter;
import com.jalrorex.healthydiet.api.APIInterfaceForPost;
import com.jalrorex.healthydiet.api.ApiInterface;
import com.jalrorex.healthydiet.dao.FoodDetailDao;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.di.DaggerAppComponent;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.model.CustomFood;
import com.jalrorex.healthydiet.model.FoodDetail;
import com.jalrorex.healthydiet.repositry.FoodDatabaseRepository;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class PlansFoodDividerItemCustomView extends FrameLayout implements ClickListener {


    /**
     * Set only by setTag. The add button and the repository lookup both read it through getTag.
     */
    private String mTag;

    private FoodDatabaseRepository mFoodDatabaseRepository;

    private double mTotalCalorieBurned = 0;

    @Inject
    AppDatabase mAppDatabase;

    @Inject
    FoodDetailDao mFoodDetailDao;

    @Inject
    ApiInterface mApiInterface;

    @Inject
    APIInterfaceForPost mApiInterfaceForPost;


    /**
     * Empty until the repository callback runs. Before then, any itemClicked position is out of
     * bounds.
     */
    private List<FoodDetail> mFoodDetailList = new ArrayList<>();

    private TextView mTotalCaloroeConsumed;

    private RecyclerView mFoodRecyclerView;

    private TextView titleTextView;

    private ImageView mAddItem;

    public PlansFoodDividerItemCustomView(Context context) {
        this(context, null);
    }

    public PlansFoodDividerItemCustomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // Injection runs after the three-argument constructor has finished, so the injected fields
        // are null during inflation and setup. setTag needs them to be set.
        DaggerAppComponent.builder()
                .application((Application) context.getApplicationContext())
                .build()
                .inject(this);

    }

    public PlansFoodDividerItemCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 0 is the title and index 1 the text color. Without a color the layout's own text
        // color is kept. The TypedArray must be recycled after reading.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DividerItemCustomView, 0, 0);
        String titleStr = a.getString(0);
        int colorInt = a.getInt(1, 0);
        boolean hasColor = a.hasValue(1);
        a.recycle();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View parentView = inflater.inflate(R.layout.plans_divider_item, this, true);

        mFoodRecyclerView = parentView.findViewById(R.id.food_list_recyclerview);

        mTotalCaloroeConsumed = parentView.findViewById(R.id.total_cal_consumed);

        setUpRecyclerView(mFoodRecyclerView, context);


        mAddItem = parentView.findViewById(R.id.add);

        titleTextView = (TextView) parentView.findViewById(R.id.title);
        titleTextView.setText(titleStr);
        if (hasColor) {
            titleTextView.setTextColor(colorInt);
        }

        mAddItem.setOnClickListener(v -> {

            Intent intent =new Intent(context, AddFromSavedActivity.class);
            // Passes mTag, which is null if setTag has not been called yet.
            intent.putExtra("tag",getTag());
            context.startActivity(intent);
        });

    }


    /**
     * A vertical list with a divider between rows and default item animations.
     */
    public void setUpRecyclerView(final RecyclerView recyclerView, final Context context) {

        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }


    /**
     * Returns the String mTag, not the Object stored by View.setTag.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    /**
     * Each call creates a new adapter and a new repository and starts a fresh lookup. The total
     * updates only when the callback delivers.
     */
    public void setTag(String mTag, List<CustomFood> list) {
        this.mTag = mTag;

        SuggestionsFoodRecyclerAdapter suggestionsFoodRecyclerAdapter = new SuggestionsFoodRecyclerAdapter(getContext(), list, false);
        mFoodRecyclerView.setAdapter(suggestionsFoodRecyclerAdapter);

        mFoodDatabaseRepository = new FoodDatabaseRepository(mApiInterface, mAppDatabase, mFoodDetailDao, mApiInterfaceForPost);
        mFoodDatabaseRepository.getSavedRecipe(mTag, mFoodDetailList -> {
            // The lambda parameter shadows the field name. This line assigns it to the field so
            // that itemClicked sees the same list.
            this.mFoodDetailList = mFoodDetailList;


            // The total is truncated to int for display. For example, 730.6 is shown as "730".
            double calories = calculateTotalCalorie(mFoodDetailList);

            mTotalCaloroeConsumed.setText(getContext().getString(R.string.total) + " " + String.valueOf((int) calories) + " " + getContext().getString(R.string.calorie_burned));

            Timber.d("list--------", mFoodDetailList.toString());
        });

    }

    /**
     * An entry with a uri adds its own calories. An entry without one adds the calories of the
     * recipe inside its hits. For example, 250 plus a 480 recipe gives 730. An empty list gives 0.
     */
    private double calculateTotalCalorie(List<FoodDetail> mFoodDetailList) {

        double calorie = 0;
        for (int index = 0; index < mFoodDetailList.size(); index++) {
            FoodDetail foodDetail = mFoodDetailList.get(index);
            if (foodDetail.getUri() != null)
                calorie = calorie + foodDetail.getCalories();
            else
                calorie = calorie + foodDetail.getHits().getRecipe().getCalories();

        }

        return calorie;
    }


    public void setTitle(String title) {
        titleTextView.setText(title);
    }

    /**
     * Uses the same uri split as calculateTotalCalorie to decide which detail screen to open.
     */
    @Override
    public void itemClicked(View view, int postion, ImageView itemImageView) {

        FoodDetail foodDetail = mFoodDetailList.get(postion);
        if (foodDetail.getUri() != null) {

            // A food with a uri is opened in FoodDetailActivity, serialized whole under
            // "food_detail".
            Bundle bundle = new Bundle();
            bundle.putSerializable("food_detail", foodDetail);
            Intent intent = new Intent(getContext(), FoodDetailActivity.class);
            intent.putExtras(bundle);

            getContext().startActivity(intent);

        } else {

            // A recipe entry passes both the recipe and its hits, so the detail screen gets each
            // under its own key.
            Bundle bundle = new Bundle();
            bundle.putSerializable("recipe", foodDetail.getHits().getRecipe());
            bundle.putSerializable("hits", foodDetail.getHits());

            Intent intent = new Intent(getContext(), RecipeDetailActivity.class);
            intent.putExtras(bundle);

            getContext().startActivity(intent);
        }

    }
}
