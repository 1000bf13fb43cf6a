/*
 * A card that shows a horizontal list of recipe hits for one meal type and collapses or expands
 * it. The constructor inflates the layout, sets up the list, and wires the title-container toggle
 * and the learn-more link. setDataForRecyclerView then picks the meal's title and benefit text,
 * reveals the title and see-all icon, and installs an adapter that reports taps back to this view.
 * itemClicked opens the recipe detail screen for the tapped hit with a shared-element animation,
 * passing along the tag, selected day and diet type set beforehand through the setters.
 */
package com.jalrorex.healthydiet.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.FoodieTypeActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.ColapsibleRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.utils.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CollapsibleRecyclerView extends FrameLayout implements ClickListener {

    private RecyclerView mRecyclerView;
    private boolean mExpanded = false;
    private View mTitleContainer;
    private TextView mCardTitle;
    private TextView mTitle;
    /**
     * The list last passed to setDataForRecyclerView; itemClicked indexes it by adapter position,
     * and it is null until that call.
     */
    private List<Hits> mRecipeList;
    private String mSelectedDay;
    private String mDietType;
    private String mTag;
    private RelativeLayout mRelativeLayout;
    /**
     * Meal type from setDataForRecyclerView; it picks the title and benefit text, is passed to the
     * adapter, and becomes the learn-more extra.
     */
    private String mType;
    private ImageView mSeeAll;
    private ImageView mRecipeBackGroundImage;
    private TextView mBenefitLabel;
    private FrameLayout mFrameLayout;
    private Activity mActivity;
    private RelativeLayout mBenefitLayout;

    public static final String WEIGHT_LOSS_DIET = "weight loss diet";
    /**
     * These four keys are matched case-sensitively against the type passed to
     * setDataForRecyclerView; any other value leaves the title and benefit text as they were.
     */
    public static final String WEIGHT_LOSS_BREAKFAST = "breakfast";
    public static final String WEIGHT_LOSS_LUNCH = "lunch";
    public static final String WEIGHT_LOSS_DINNER = "dinner";
    public static final String WEIGHT_LOSS_SNACS = "snack";


    public CollapsibleRecyclerView(Context context) {
        this(context, null);
    }

    public CollapsibleRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleRecyclerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        final TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RecyclerViewSegmentView, 0, 0);
        // Index 0 of the RecyclerViewSegmentView attributes is read as the card's starting title.
        final String title = a.getString(0);
        a.getColor(1, 0);
        a.getString(0);
        a.recycle();

        final View view = LayoutInflater.from(context).inflate(R.layout.collapsible_segment_recycler_view, this, true);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        mBenefitLayout = (RelativeLayout) view.findViewById(R.id.benefit_layout);
        mRecipeBackGroundImage = (ImageView) view.findViewById(R.id.image);
        mFrameLayout = (FrameLayout) view.findViewById(R.id.framelayout);
        mBenefitLabel = (TextView) view.findViewById(R.id.benefit_label);
        mSeeAll = (ImageView) view.findViewById(R.id.see_all);
        mTitle = (TextView)view.findViewById(R.id.title);
        setUpRecyclerView(mRecyclerView, getContext());

        mTitleContainer = view.findViewById(R.id.title_container);
        mCardTitle = (TextView) view.findViewById(R.id.card_title);
        mCardTitle.setText(title);

        // The description is set for the collapsed state, since mExpanded starts false.
        setTitleContentDescription(title);
        // The title and see-all icon stay hidden until setDataForRecyclerView makes them visible.
        mCardTitle.setVisibility(GONE);
        mSeeAll.setVisibility(GONE);

        final Transition transition = TransitionInflater.from(getContext()).
                inflateTransition(R.transition.info_card_toggle);

        // Each tap flips mExpanded and shows or hides the list, benefit layout and frame layout
        // together under one delayed transition, 300 ms opening and 200 ms closing; the see-all
        // icon turns 180 degrees while open.
        OnClickListener onClickListener = v -> {
            mExpanded = !mExpanded;
            transition.setDuration(mExpanded ? 300L : 200L);
            TransitionManager.beginDelayedTransition((ViewGroup) view.getParent(), transition);
            mRecyclerView.setVisibility(mExpanded ? VISIBLE : GONE);
            mBenefitLayout.setVisibility(mExpanded ? VISIBLE : GONE);
            mFrameLayout.setVisibility(mExpanded ? VISIBLE : GONE);
            mSeeAll.setRotation(mExpanded ? 180f : 0f);
            mSeeAll.setActivated(mExpanded);
            mCardTitle.setActivated(mExpanded);
            // Reads the title's current text, so after a toggle the announcement uses the title
            // set by setDataForRecyclerView.
            setTitleContentDescription(mCardTitle.getText().toString());
        };

        // Opens FoodieTypeActivity in query-search mode for the current meal type; before
        // setDataForRecyclerView runs, the type extra is null.
        view.findViewById(R.id.learn_more).setOnClickListener(v -> {
            Intent intent  = new Intent(getContext(), FoodieTypeActivity.class);
            intent.putExtra("type_of_recipe", mType);
            intent.putExtra("is_search_with_query", true);
            getContext().startActivity(intent);
        });

        mTitleContainer.setOnClickListener(onClickListener);
    }

    /**
     * A horizontal, non-reversed linear layout makes the recipes scroll sideways; the constructor
     * calls this once on its own list.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setSelectedDay(String selectedDay) {
        mSelectedDay = selectedDay;
    }

    public void setDietType(String dietType) {
        mDietType = dietType;
    }

    /**
     * Overrides View.getTag to return the String from setTag(String), so a tag stored through
     * View.setTag(Object) is not what this returns.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        mTag = tag;
    }

    /**
     * type must be non-null because type.equals is called on it; for example "lunch" sets the
     * lunch title and benefit text and shows LUNCH in mTitle.
     */
    public void setDataForRecyclerView(List<Hits> list, String type) {
        mType = type;
        mCardTitle.setVisibility(VISIBLE);
        mSeeAll.setVisibility(VISIBLE);
        if (type.equals(WEIGHT_LOSS_BREAKFAST)) {
            mCardTitle.setText(getContext().getString(R.string.breakfast_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.breakfast_benefit));
        } else if (type.equals(WEIGHT_LOSS_LUNCH)) {
            mCardTitle.setText(getContext().getString(R.string.lunch_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.lunch_benefit));
        } else if (type.equals(WEIGHT_LOSS_SNACS)) {
            mCardTitle.setText(getContext().getString(R.string.snack_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.snack_benefit));
        } else if (type.equals(WEIGHT_LOSS_DINNER)) {
            mCardTitle.setText(getContext().getString(R.string.dinner_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.dinner_benefit));
        }

        mTitle.setText(mType.toUpperCase());
        mRecipeList = list;
        // A fresh adapter replaces any earlier one on each call, with this view as its click
        // listener so that taps arrive at itemClicked.
        ColapsibleRecyclerViewAdapter itemRecyclerViewAdapter = new ColapsibleRecyclerViewAdapter(getContext(), mRecipeList, mType);
        itemRecyclerViewAdapter.setClickListener(this);
        mRecyclerView.setAdapter(itemRecyclerViewAdapter);
    }

    public void setTitleContentDescription(String cardTitle) {
        Resources resources = getResources();
        mCardTitle.setContentDescription(cardTitle + ", " + (mExpanded
                ? resources.getString(R.string.expanded) : resources.getString(R.string.collapsed)));
    }

    /**
     * Only ever shows the list; passing false leaves its visibility unchanged.
     */
    public void setVisibilityOfRecyclerView(boolean visibility) {
        if (visibility) {
            mRecyclerView.setVisibility(VISIBLE);
        }
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        Bundle bundle = new Bundle();

        CalendarUtils.DateOnlyCalendar.today();
        new SimpleDateFormat("yyyy-MM-dd").format(new Date());

        // The position comes from the adapter, so it indexes mRecipeList, the same list handed to
        // that adapter.
        bundle.putSerializable("recipe", mRecipeList.get(position).getRecipe());
        bundle.putSerializable("hits", mRecipeList.get(position));
        bundle.putString("tag", mTag);
        bundle.putString("selected_day", mSelectedDay);
        bundle.putString("diet_type", mDietType);
        bundle.putBoolean("is_pro_recipe", false);
        // The image's transition name is sent both as an extra and as the shared-element name
        // below, so the detail screen can match the two.
        bundle.putString("Image_name", ViewCompat.getTransitionName(imageView));

        Intent intent = new Intent(getContext(), RecipeDetailNewActivity.class);
        intent.putExtras(bundle);
        // Casting getContext() to Activity requires this view to be inflated with an Activity
        // context; any other Context type throws ClassCastException here.
        ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity) getContext(), imageView, ViewCompat.getTransitionName(imageView));
        getContext().startActivity(intent, optionsCompat.toBundle());
    }
}
