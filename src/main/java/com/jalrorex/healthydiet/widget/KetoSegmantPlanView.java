/*
 * Shows one horizontally scrolling row of recipe cards for a meal or diet type, and sends taps on
 * it to other screens. The host builds it from layout, then calls setDataForRecyclerView with the
 * recipes and a type key. That call sets the card title and benefit text and installs an adapter
 * that reports back to this view. Before any card is tapped, the host must supply the activity,
 * the try-another callback, the selected day and the diet type, because itemClicked and clicked
 * read them. The type key and the tag feed the see-all, learn-more and recipe-detail launches.
 */
package com.jalrorex.healthydiet.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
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
import com.jalrorex.healthydiet.activities.AllRecipeActivity;
import com.jalrorex.healthydiet.activities.LearnMoreAboutDietActivity;
import com.jalrorex.healthydiet.activities.RecipeDetailNewActivity;
import com.jalrorex.healthydiet.adapters.KetoDietRecipeRecyclerViewAdapter;
import com.jalrorex.healthydiet.adapters.KetoHorizontalRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.model.Hits;
import com.jalrorex.healthydiet.model.RecipeHits;
import com.jalrorex.healthydiet.model.RecipeResponseNew;
import com.jalrorex.healthydiet.utils.CalendarUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class KetoSegmantPlanView extends FrameLayout implements ClickListener, KetoHorizontalRecyclerViewAdapter.TryAnotherItemInterface {

    /**
     * Type keys compared in setDataForRecyclerView to pick the card title and benefit text; the
     * chosen key is then passed on as the type extra to the screens this view opens.
     */
    public static final String WEIGHT_LOSS_BREAKFAST = "weight loss breakfast";
    public static final String WEIGHT_LOSS_DIET = "weight loss diet";
    public static final String WEIGHT_LOSS_LUNCH = "healthy lunch";
    public static final String WEIGHT_LOSS_DINNER = "healthy dinner";
    public static final String WEIGHT_LOSS_SNACS = "healthy snack";
    /**
     * Selects the expanded or collapsed wording in the title's content description.
     */
    private boolean mExpanded = false;
    private TextView mCardTitle;
    private RecyclerView mRecyclerView;
    private TextView mSeeAll;
    private View mTitleContainer;
    private TextView mBenefitLabel;
    private TextView mTitle;
    /**
     * Set only by setDataForRecyclerView and null until then, which is why learn-more does nothing
     * before data arrives.
     */
    private String mType;
    private List<RecipeHits> mRecipeList;
    private ImageView mRecipeBackGroundImage;
    private Activity mActivity;
    private KetoDietRecipeRecyclerViewAdapter.TryAnotherRecipeInterface mTryAnotherRecipeInterface;
    /**
     * Passed to the try-another callback in clicked, separate from mSelectedDay, which goes to the
     * recipe detail screen.
     */
    private String mSelectedDayOfDietPlan;
    private RelativeLayout mRelativeLayout;
    private String mSelectedDay;
    private String mDietType;
    /**
     * Returned by the getTag override and overwritten with a date-and-meal tag whenever a card is
     * tapped.
     */
    private String mTag;

    public KetoSegmantPlanView(Context context) {
        this(context, null);
    }

    public KetoSegmantPlanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KetoSegmantPlanView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        String title;

        // The title comes from index 0 of the RecyclerViewSegmentView styleable, and the array is
        // recycled after reading because TypedArray instances are pooled.
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.RecyclerViewSegmentView,
                0, 0);

        title = a.getString(0);
        a.getColor(1, 0);
        a.getString(0);
        a.recycle();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes v this FrameLayout itself, so the lookups below search the
        // inflated children.
        View v = inflater.inflate(R.layout.segment_recycler_view_diet_plan, this, true);
        mRecyclerView = v.findViewById(R.id.recyclerview);
        mRecipeBackGroundImage=v.findViewById(R.id.image);
        mBenefitLabel=v.findViewById(R.id.benefit_label);
        mSeeAll=v.findViewById(R.id.see_all);
        mTitle=v.findViewById(R.id.title);
        setUpRecyclerView(mRecyclerView, getContext());
        mTitleContainer = v.findViewById(R.id.title_container);
        mCardTitle = v.findViewById(R.id.card_title);
        mCardTitle.setText(title);
        setTitleContentDescription(title);
        // Used for the title container; unlike the see-all handler it sends no tag extra.
        View.OnClickListener onClickListener = view -> {
            Intent intent = new Intent(getContext(), AllRecipeActivity.class);
            intent.putExtra("type_of_recipe", mType);
            intent.putExtra("is_search_with_query", true);
            getContext().startActivity(intent);
        };
        mSeeAll.setOnClickListener(v1 -> {
            Intent intent = new Intent(getContext(), AllRecipeActivity.class);
            intent.putExtra("type_of_recipe", mType);
            intent.putExtra("is_search_with_query", true);
            // getTag is this class's override, so the extra is mTag rather than the View's tag
            // object.
            intent.putExtra("tag",getTag());
            getContext().startActivity(intent);
        });
        v.findViewById(R.id.learn_more).setOnClickListener(v1 -> {
            // mType is set only by setDataForRecyclerView, so a tap before that is ignored.
            if (mType != null) {
                Intent intent = new Intent(getContext(), LearnMoreAboutDietActivity.class);
                intent.putExtra("type",mType);
                getContext().startActivity(intent);
            }
        });
        mTitleContainer.setOnClickListener(onClickListener);
    }

    /**
     * Lays cards out left to right without reversing and adds a divider decoration; fixed size is
     * off so adapter changes may resize the list.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        final LinearLayoutManager horizontalLayoutManager
                = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void setSelectedDay(String day)
    {
       this.mSelectedDay=day;
    }

    public void setDietType(String dietType)
    {
        this.mDietType=dietType;
    }

    /**
     * Returns mTag instead of the View tag, and setTag(String) below is an overload that also
     * stores into mTag, so a String set through it never reaches View.setTag.
     */
    @Override
    public String getTag() {
        return mTag;
    }

    public void setTag(String tag) {
        this.mTag = tag;
    }

    /**
     * type must be non-null because type.equals is called on it. A type matching none of the five
     * keys keeps the current title and benefit text, and "favorite" hides the benefit label
     * instead. Each call builds a new adapter that uses this view for both card taps and
     * try-another taps.
     */
    public void setDataForRecyclerView(List<RecipeHits> items,String type) {
        if(type.equals(WEIGHT_LOSS_BREAKFAST))
        {
            mCardTitle.setText(getContext().getString(R.string.breakfast_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.breakfast_benefit));
        }
        else if(type.equals(WEIGHT_LOSS_LUNCH))
        {
            mCardTitle.setText(getContext().getString(R.string.lunch_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.lunch_benefit));
        }
        else if(type.equals(WEIGHT_LOSS_DIET))
        {
            mCardTitle.setText(getContext().getString(R.string.weight_loss_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.weight_loss_benefit));
        }
        else if(type.equals(WEIGHT_LOSS_SNACS))
        {
            mCardTitle.setText(getContext().getString(R.string.snack_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.snack_benefit));
        }
        else if(type.equals(WEIGHT_LOSS_DINNER))
        {
            mCardTitle.setText(getContext().getString(R.string.dinner_suggestions));
            mBenefitLabel.setText(getContext().getString(R.string.dinner_benefit));
        }
        else  if(type.equals("favorite"))
        {
            mBenefitLabel.setVisibility(GONE);
        }

        mType=type;
        mTitle.setVisibility(GONE);
        mTitle.setText(mType.toUpperCase());
       // For low-sodium, low-carb and high-fiber the see-all label keeps its layout text; any
       // other type gets the see_all string.
       if(!(mType.equals("low-sodium")) && !(mType.equals("low-carb") | mType.equals("high-fiber"))) {
           mSeeAll.setText(getContext().getString(R.string.see_all));
       }
         // Kept so itemClicked can look up the tapped recipe by the same position the adapter
         // reports.
         mRecipeList = items;
        mRecyclerView.setVisibility(VISIBLE);
        KetoHorizontalRecyclerViewAdapter adapter =
                new KetoHorizontalRecyclerViewAdapter(getContext(), items,mType);
        adapter.setTryAnotherItemInterface(this);
        adapter.setClickListener(this);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Joins the title and the state with a comma, e.g. the title, then ", ", then the collapsed
     * string, so accessibility services read the state after the title.
     */
    private void setTitleContentDescription(String title) {
        Resources res = getResources();
        String state = mExpanded
                ? res.getString(R.string.expanded)
                : res.getString(R.string.collapsed);
        String contentDescription = title + ", " + state;
        mCardTitle.setContentDescription(contentDescription);
    }


    /**
     * Only ever shows the list; passing false leaves the current visibility unchanged.
     */
    public void setVisibilityOfRecyclerView(boolean isSet)
    {
        if(isSet)
        mRecyclerView.setVisibility(VISIBLE);
    }

    public Activity getActivity() {
        return mActivity;
    }

    /**
     * itemClicked needs this for the shared-element transition, so set it before any card can be
     * tapped.
     */
    public void setActivity(Activity activity) {
        this.mActivity = activity;
    }

    public void setTryAnotherRecipeInterface(KetoDietRecipeRecyclerViewAdapter.TryAnotherRecipeInterface tryAnotherRecipeInterface) {
        this.mTryAnotherRecipeInterface = tryAnotherRecipeInterface;
    }

    @Override
    public void itemClicked(View view, int position, ImageView imageView) {
        Bundle bundle = new Bundle();
        CalendarUtils.DateOnlyCalendar.today();
        SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd");
        Date nowDate = new Date();
        String strDate = sdfDate.format(nowDate);
        // Positions 0 to 3 map to Breakfast, Lunch, Snacs and Dinner. Position 1 gives the date
        // followed by "$Lunch", and any higher position keeps the previous mTag.
        if (position == 0) {
           mTag=strDate+"$Breakfast";
        } else if (position == 1) {
            mTag=strDate+"$Lunch";

        } else if (position == 2) {
            mTag=strDate+"$Snacs";
        }
        else if (position == 3) {
            mTag=strDate+"$Dinner";
        }
        // Round-trips through JSON to turn the stored RecipeHits and its recipe into the Hits and
        // RecipeResponseNew types, matching fields by name; position must be within mRecipeList.
        String json = new Gson().toJson(mRecipeList.get(position));
        String json1 = new Gson().toJson(mRecipeList.get(position).getRecipe());
        RecipeResponseNew recipeResponseNew = new Gson().fromJson(json1, RecipeResponseNew.class);
        Hits hits = new Gson().fromJson(json, Hits.class);
        bundle.putSerializable("recipe", recipeResponseNew);
        bundle.putSerializable("hits", hits);
        bundle.putString("tag",mTag);
        bundle.putString("selected_day",mSelectedDay);
        bundle.putString("diet_type",mDietType);
        // The image's transition name is both sent as an extra and used as the shared-element
        // name, so the detail screen can match the same name.
        bundle.putString("Image_name", ViewCompat.getTransitionName(imageView));
        Intent intent = new Intent(getContext(), RecipeDetailNewActivity.class);
        intent.putExtras(bundle);
        ActivityOptionsCompat activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(mActivity,
                imageView, ViewCompat.getTransitionName(imageView));
        getContext().startActivity(intent, activityOptions.toBundle());
    }

    public void setSelectedDayOfDietPlan(String selectedDay) {
        this.mSelectedDayOfDietPlan = selectedDay;
    }

    @Override
    public void clicked(int position) {
        mTryAnotherRecipeInterface.positionSelected(mSelectedDayOfDietPlan,position);
    }
}
