/*
 * A card with a horizontal list of workouts built from a JSONArray. The constructor reads the
 * title and color from the RecyclerViewSegmentView styleable, inflates the card, sets up the list
 * and gives the title a content description. updateAdapter keeps the array and installs a new
 * adapter with this view as click listener. itemClicked sends the tapped entry of that same array
 * to the detail screen as JSON text.
 */
package com.jalrorex.healthydiet.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.WorkoutDetailActivity;
import com.jalrorex.healthydiet.adapters.WorkoutTypeRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.ClickListener;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.model.Hits;

import java.util.List;

import org.json.JSONArray;

/**
 * A card with a horizontal list of workouts built from a JSONArray; tapping an item opens
 * WorkoutDetailActivity with that workout.
 */
public class WorkoutRecyclerViewSegmentView extends FrameLayout implements ClickListener {


    private TextView mTitle;
    private TextView mCardTitle;
    private RelativeLayout mRelativeLayout;
    private TextView mSeeAll;
    private View mTitleContainer;
    private ImageView mRecipeBackGroundImage;
    private List<Hits> mRecipeList;
    private boolean mExpanded = false;
    private String mType;
    private String mTag;
    private String mSelectedDay;
    private String mDietType;
    private Activity mActivity;
    private RecyclerView mRecyclerView;
    /**
     * Set by the last updateAdapter call and read by itemClicked, so it is null until the first
     * update.
     */
    private JSONArray mWorkoutArray;

    public WorkoutRecyclerViewSegmentView(Context context) {
        this(context, null);
    }

    public WorkoutRecyclerViewSegmentView(final Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorkoutRecyclerViewSegmentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(
                attrs,
                R.styleable.RecyclerViewSegmentView,
                0, 0);

        String title = a.getString(0);
        // Title from position 0, and color from position 1 with 0 when unset.
        int titleColor = a.getColor(1, 0);
        a.getString(0);
        a.recycle();

        View view = LayoutInflater.from(context).inflate(R.layout.workout_segment_recycler_view, this, true);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);

        setUpRecyclerView(mRecyclerView,getContext());
        mRecipeBackGroundImage = (ImageView) view.findViewById(R.id.image);
        mSeeAll = (TextView) view.findViewById(R.id.see_all);
        mTitle = (TextView) view.findViewById(R.id.title);

        mTitleContainer = view.findViewById(R.id.title_container);
        mCardTitle = (TextView) view.findViewById(R.id.card_title);
        mCardTitle.setText(title);
        mCardTitle.setTextColor(titleColor);

        setTitleContentDescription(title);
    }


    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        // Items run left to right, not reversed.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    public void updateAdapter(JSONArray jsonArray) {
        // The array and the adapter are replaced together, so click positions always index the
        // array currently shown.
        mWorkoutArray = jsonArray;
        WorkoutTypeRecyclerViewAdapter recipeRecyclerViewAdapter = new WorkoutTypeRecyclerViewAdapter(getContext(),jsonArray);
        recipeRecyclerViewAdapter.setClickListener(this);
        mRecyclerView.setAdapter(recipeRecyclerViewAdapter);
    }

    public void setSelectedDay(String selectedDay) {
        mSelectedDay = selectedDay;
    }

    public void setDietType(String dietType) {
        mDietType = dietType;
    }

    @Override
    public String getTag() {
        // Returns only mTag and ignores any tag stored through View.setTag(Object).
        return mTag;
    }

    /**
     * This overloads setTag and does not override it: a call with a String-typed argument lands
     * here, but one through an Object-typed reference goes to View.setTag, and getTag never sees
     * it.
     */
    public void setTag(String tag) {
        mTag = tag;
    }

    private void setTitleContentDescription(String title) {
        Resources r = getResources();
        // mExpanded starts false and nothing here changes it, so the description is the title, a
        // comma and the collapsed string.
        String viewState = mExpanded ? r.getString(R.string.expanded) : r.getString(R.string.collapsed);

        String contentDescription = title + ", " + viewState;
        mCardTitle.setContentDescription(contentDescription);
    }


    public void setVisibilityOfRecyclerView(boolean isRecipeSearched) {
        // Only ever makes the list visible; passing false leaves its visibility as it was.
        if (isRecipeSearched)
            mRecyclerView.setVisibility(VISIBLE);
    }

    public Activity getActivity() {
        return mActivity;
    }

    public void setActivity(Activity activity) {
        // Stored for callers, who read it back through getActivity.
        this.mActivity = activity;
    }


    @Override
    public void itemClicked(View view, int position, ImageView image) {
        Intent intent = new Intent(getContext(), WorkoutDetailActivity.class);
        // optJSONObject returns null for an out-of-range position or a non-object entry, so
        // position must index a JSONObject in the array from updateAdapter; the whole entry
        // travels as its JSON text under "workout".
        intent.putExtra("workout", mWorkoutArray.optJSONObject(position).toString());
        getContext().startActivity(intent);
    }
}
