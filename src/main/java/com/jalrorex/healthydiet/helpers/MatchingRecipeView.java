/*
 * Card holding a horizontal RecyclerView of recipes, a collapsible recipe frame and a see-all
 * button. setDataForRecyclerView stores the list and installs a RecyclerViewAdapter with this view
 * as its click listener; itemClicked then converts the tapped entry to Hits and opens
 * RecipeDetailNewActivity with a shared-element transition. Tag, day, date and diet type come from
 * setters and are copied into that launch, so they must be set before a tap. setActivity must also
 * run first, because both the see-all button and the transition use the stored Activity.
 */
package com.jalrorex.healthydiet.helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.NewRecipeActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.RecyclerViewAdapter;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHitsForFragment;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.utils.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * Component to hold the recipe using recyclerview
 */
public class MatchingRecipeView extends FrameLayout implements ClickListener {
    // Current expanded state of the card
    private boolean mExpanded = false;
    /**
     * Toggle flag for the recipe frame; it starts false, so the first title tap shows the frame.
     */
    private boolean isHiddedn = false;
    private View mTitleContainer;
    private ImageView mExpandIcon;
    private TextView mCardTitle;
    private RecyclerView mRecyclerView;

    private ImageView mRecipeBackGroundImage;
    private String mType;
    private List<RecipeHitsForFragment> mRecipeList;
    private TextView mTitle;
    private FrameLayout frameLayout;
    private TextView mBenefitLabel;
    private RelativeLayout mRelativeLayout;
    private Activity mActivity;
    /**
     * Type strings that setDataForRecyclerView compares against to pick the card title and benefit
     * label.
     */
    public static final String WEIGHT_LOSS_DIET = "high protein";
    public static final String WEIGHT_LOSS_SNACS ="snack";
    public static final String WEIGHT_LOSS_BREAKFAST  ="breakfast";
    public static final String WEIGHT_LOSS_LUNCH  ="lunch";
    public static final String WEIGHT_LOSS_DINNER  ="dinner";
    private String mSelectedDay;
    private String mDietType;
    private String mMealType;
    private String mTag;
    private String mSelectedDate;

    public MatchingRecipeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Styleable index 0 gives the title, used both as the card title text and in its
        // accessibility description.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MatchingRecipeView, 0, 0);
        String title = a.getString(0);
        a.getColor(1, 0);
        a.getString(0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.segment_recycler_view_matching, this, true);
        mRecyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        mRecipeBackGroundImage = (ImageView) v.findViewById(R.id.image);
        mBenefitLabel = (TextView) v.findViewById(R.id.benefit_label);
        mExpandIcon = (ImageView) v.findViewById(R.id.expand_icon);
        frameLayout = (FrameLayout) v.findViewById(R.id.recipe_layout);
        Button mbutton = v.findViewById(R.id.see_all);
        mTitle = (TextView) v.findViewById(R.id.title);

        setUpRecyclerView(mRecyclerView, getContext());


        mTitleContainer = v.findViewById(R.id.title_container);
        mCardTitle = v.findViewById(R.id.card_title);
        mCardTitle.setText(title);
        setTitleContentDescription(title);


        // Each tap flips the recipe frame between VISIBLE and GONE; its visibility before the
        // first tap comes from the layout.
        mTitleContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isHiddedn) {
                    frameLayout.setVisibility(GONE);
                    isHiddedn = false;
                } else {


                    frameLayout.setVisibility(VISIBLE);
                    isHiddedn = true;

                }
            }
        });
        mbutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The stored macros index picks the listing: 0 opens balanced recipes, 3 or 4 open
                // low-carb ones, and any other value does nothing.
                int macrosIndex = Prefs.getMacrosIndex(getContext());
                if (macrosIndex == 0) {
                    // Reuses the host activity's own Intent object, retargeted with setClass, so
                    // the extras the host was started with go along, and the extras added here
                    // stay on that same object afterwards.
                    Intent intent = MatchingRecipeView.this.mActivity.getIntent();
                    intent.setClass(MatchingRecipeView.this.mActivity, NewRecipeActivity.class);
                    intent.putExtra("type_of_recipe", "balanced");
                    intent.putExtra("is_meal_type", false);
                    intent.putExtra("is_diet", true);
                    intent.putExtra("is_search_with_query", false);

                    MatchingRecipeView.this.getContext().startActivity(intent);
                }
                if (macrosIndex == 3 || macrosIndex == 4) {
                    Intent intent = MatchingRecipeView.this.mActivity.getIntent();
                    intent.setClass(MatchingRecipeView.this.mActivity, NewRecipeActivity.class);
                    intent.putExtra("type_of_recipe", "low-carb");
                    intent.putExtra("is_meal_type", false);
                    intent.putExtra("is_diet", true);
                    intent.putExtra("is_search_with_query", false);
                    MatchingRecipeView.this.getContext().startActivity(intent);
                }

            }
        });

    }

    public MatchingRecipeView(Context context) {
        this(context, null);
    }

    public MatchingRecipeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public void setUpRecyclerView(RecyclerView recyclerview, Context context) {
        // setHasFixedSize(false) lets changes in the items resize the list; items run left to
        // right, not reversed.
        recyclerview.setHasFixedSize(false);
        recyclerview.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        DividerItemDecoration itemDecor = new DividerItemDecoration(context, 1);
        recyclerview.addItemDecoration(itemDecor);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
    }

    public void setMealType(String mType) {
        mMealType = mType;
    }

    public void setSelectedDay(String mDay) {
        mSelectedDay = mDay;
    }

    public void setDietType(String mDietType) {
        this.mDietType = mDietType;
    }

    /**
     * Returns the String from setTag(String), not the object stored by View.setTag(Object), which
     * this class does not override.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    public void setTag(String mTag) {
        this.mTag = mTag;
    }

    /**
     * mType1 must not be null; it is matched against the type constants and a few literal strings,
     * then kept as mType and passed to the adapter.
     */
    public void setDataForRecyclerView(List<RecipeHitsForFragment> mList, String mType1) {


        if (mType1.equals(MatchingRecipeView.WEIGHT_LOSS_BREAKFAST)) {

            mCardTitle.setText(getContext().getString(R.string.breakfast_diets));
            mBenefitLabel.setText(getContext().getString(R.string.breakfast_benefit));
        } else if (mType1.equals(MatchingRecipeView.WEIGHT_LOSS_LUNCH)) {
            mCardTitle.setText(getContext().getString(R.string.lunch_diets));
            mBenefitLabel.setText(getContext().getString(R.string.lunch_benefit));
        } else if (mType1.equals(MatchingRecipeView.WEIGHT_LOSS_DIET)) {
            mCardTitle.setText(getContext().getString(R.string.snacs_diet));
            mBenefitLabel.setText(getContext().getString(R.string.weight_loss_benefit));
        } else if (mType1.equals(MatchingRecipeView.WEIGHT_LOSS_SNACS)) {
            mCardTitle.setText(getContext().getString(R.string.snacs_diet));
            mBenefitLabel.setText(getContext().getString(R.string.snack_benefit));
        } else if (mType1.equals("healthy breakfast")) {
            mBenefitLabel.setText(getContext().getString(R.string.breakfast_benefit));
        } else if (mType1.equals(MatchingRecipeView.WEIGHT_LOSS_DINNER)) {
            mCardTitle.setText(getContext().getString(R.string.dinner_diets));
            mBenefitLabel.setText(getContext().getString(R.string.dinner_benefit));
        } else if (mType1.equals("favorite")) {
            mBenefitLabel.setVisibility(GONE);
        }

        mCardTitle.setText("Recipes");
        mBenefitLabel.setVisibility(GONE);


        mType = mType1;

        // The type label is filled in upper case but stays hidden.
        mTitle.setVisibility(GONE);
        mTitle.setText(mType.toUpperCase());

        if (mType.equals("low-sodium")) {
        } else if (mType.equals("low-carb")) {
        } else if (mType.equals("high-fiber")) {
        }

        // The same list object goes to the adapter, and itemClicked reads positions from it, so
        // both must stay in step.
        mRecipeList = mList;
        mRecyclerView.setVisibility(VISIBLE);

        // An empty list hides the title but still installs an adapter. A later non-empty call
        // shows the title again.
        if (mList.size() == 0) {
            mCardTitle.setVisibility(GONE);

        } else {
            mCardTitle.setVisibility(VISIBLE);
        }
        RecyclerViewAdapter recyclerViewAdapter = new RecyclerViewAdapter(getContext(), mList, mType);
        // Registers this view so that taps on adapter items reach itemClicked.
        recyclerViewAdapter.setClickListener(this);
        mRecyclerView.setAdapter(recyclerViewAdapter);
    }

    public void setSelectedDate(String mAddedData) {
        this.mSelectedDate = mAddedData;
    }

    private void setTitleContentDescription(String cardTitle) {
        final Resources res = getResources();
        mCardTitle.setContentDescription(cardTitle + ", " + (mExpanded
                ? res.getString(R.string.expanded)
                : res.getString(R.string.collapsed)));
    }

    /**
     * Only shows the list; false leaves its visibility unchanged.
     */
    public void setVisibilityOfRecyclerView(boolean b) {


        if (b) {
            mRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideSeeAll() {
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * Must be set before any tap: the see-all button reads this Activity's intent, and itemClicked
     * uses it for the transition.
     */
    public void setActivity(Activity mActivity) {
        this.mActivity = mActivity;
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView ) {

        Bundle bundle = new Bundle();

        CalendarUtils.DateOnlyCalendar.today();
        Gson gson = new Gson();
        // Gson round trip: the tapped RecipeHitsForFragment is written to JSON and read back as
        // Hits, so fields map by matching JSON names, and names Hits lacks are ignored.
        String json = gson.toJson(mRecipeList.get(position));
        String recipeJson = gson.toJson(mRecipeList.get(position).getRecipe());
        RecipeResponseNew recipeResponseNew = gson.fromJson(recipeJson, RecipeResponseNew.class);

        Hits hits = gson.fromJson(json, Hits.class);

        String mDate1 = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // The detail screen receives the recipe both on its own and inside hits, plus the strings
        // set through the setters; any that were never set are put as null.
        bundle.putSerializable("recipe", hits.getRecipe());
        bundle.putSerializable("hits", hits);
        bundle.putString("tag", mTag);
        bundle.putString("selected_day", mSelectedDay);
        bundle.putString("selected_date", mSelectedDate);
        bundle.putString("diet_type", mDietType);
        bundle.putBoolean("is_pro_recipe", false);

        // The image's transition name is both passed as Image_name and used below as the shared
        // element name.
        bundle.putString("Image_name", ViewCompat.getTransitionName(imageView));
        Intent intent = new Intent(getContext(), RecipeDetailNewActivity.class);
        intent.putExtras(bundle);

        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity,
                        (View) imageView,
                        ViewCompat.getTransitionName(imageView));
        // Starting with the options bundle runs the shared-element transition from the tapped
        // image.
        getContext().startActivity(intent, options.toBundle());


    }
}
