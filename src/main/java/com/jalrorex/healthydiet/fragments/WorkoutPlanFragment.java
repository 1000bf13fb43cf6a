/*
 * Renders a weekly workout plan screen with a DecoView ring of the day's calories. onCreateView
 * applies a theme and a status-bar colour, titles the toolbar, logs a screen-view event, registers
 * the fragment with the injected presenter, and finds the seven weekday labels and the plan list.
 * createTracks clears the ring and adds a full background series sized to the stored daily calorie
 * value, plus a hidden yellow series that starts at zero. setupEvents then shows the remaining
 * calories and queues an animation of that yellow series. setupEvents depends on createTracks
 * having run first, since it needs the series that method added and the index it stored.
 */
package com.jalrorex.healthydiet.fragments;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hookedonplay.decoviewlib.DecoView;
import com.hookedonplay.decoviewlib.charts.SeriesItem;
import com.hookedonplay.decoviewlib.events.DecoEvent;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.WorkoutSuggestionsRecyclerViewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.WorkoutChallenge;
import com.jalrorex.healthydiet.model.WorkoutPlanModel;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.WorkoutPlanPresenter;

import java.util.List;

import javax.inject.Inject;

public class WorkoutPlanFragment extends BaseFragmentForDecoView implements Injectable, WorkoutPlanPresenter.WorkoutPlanView {
    private Toolbar mToolbar;
    private TextView mMonday;
    private TextView mTuesday;
    private TextView mWednesday;
    private TextView mThursday;
    private TextView mFriday;
    private TextView mSaturday;
    private TextView mSunday;
    private String mSelectedDay="Monday";
    private RecyclerView mPlansFoodCustomView;
    @Inject
    WorkoutPlanPresenter mWorkoutPlanPresenter;
    private WorkoutSuggestionsRecyclerViewAdapter mWorkoutSuggestionsRecyclerViewAdapter;

    /**
     * Index returned by addSeries for the yellow series; setupEvents aims its animation at this
     * series.
     */
    private int mSeries1Index;
    /**
     * mSeriesMax and mTotalCalorie both receive the daily calorie value in createTracks.
     * mTotalCalorieConsumed is the amount the ring animates to, capped at mSeriesMax.
     */
    private int mSeriesMax;
    private float mTotalCalorieConsumed;
    private int mTotalCalorie;
    /**
     * Receives the text format passed to addAnimation when its event starts.
     */
    private String mProgress;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTheme(R.style.AppThemeRed);

        // setStatusBarColor exists only from API 21 (Lollipop), hence the version check.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(
                    getResources().getColor(R.color.blue_dark_new));
        }
        View view = inflater.inflate(R.layout.workout_plan_fragment, null);
        mToolbar = (Toolbar) view.findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.weight_manager));
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
        mToolbar.setTitleTextAppearance(getActivity(),R.style.RobotoBoldTextAppearance);
        mToolbar.setTitleTextColor(Color.WHITE);

        // Registration happens before the view is returned, so presenter callbacks can reach
        // dataFetched.
        mWorkoutPlanPresenter.setmWorkoutPlanView(this);

        mMonday=(TextView) view.findViewById(R.id.monday);
        mTuesday=(TextView) view.findViewById(R.id.tuesday);
        mWednesday=(TextView) view.findViewById(R.id.wednesday);
        mThursday=(TextView) view.findViewById(R.id.thursday);
        mFriday=(TextView) view.findViewById(R.id.friday);
        mSaturday=(TextView) view.findViewById(R.id.saturday);
        mSunday=(TextView) view.findViewById(R.id.sunday);

        mPlansFoodCustomView=(RecyclerView) view.findViewById(R.id.workout_plans_custom_view);
        setUpRecyclerView(mPlansFoodCustomView,getActivity());

        new Gson();

        new TypeToken<WorkoutChallenge>(){}.getType();
        return view;
    }

    public  void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                // Dividers are not drawn
            }

        };
        recyclerView.addItemDecoration(dividerItemDecoration);
        RecyclerView.ItemAnimator itemAnimator=new DefaultItemAnimator();

        recyclerView.setItemAnimator(itemAnimator);
    }

    /**
     * Reveals the view from its centre with a circle whose final radius is the centre-to-corner
     * distance, so the circle covers the whole view. For a 200 by 100 view, cx is 100, cy is 50
     * and the radius is about 111.8; integer division rounds odd sizes down.
     */
    private void createCustomRevealWholeView(View myCustomView) {
        // get the center for the clipping circle
        int cx = (myCustomView.getWidth() / 2);
        int cy = (myCustomView.getHeight() / 2);

        // get the final radius for the clipping circle
        float finalRadius = (float) Math.hypot(cx, cy);

        // create the animator for this view (the start radius is zero)
        Animator anim =
                ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);

        // make the view visible and start the animation
        myCustomView.setVisibility(View.VISIBLE);
        anim.start();
    }

    @Override
    protected void createTracks() {
        setDemoFinished(false);

        View rootView = getView();
        DecoView arcView = getDecoView();

        // Both are null before the view exists. In that case no series are added, and setupEvents
        // finds an empty DecoView and does nothing.
        if (rootView != null && arcView != null) {
            rootView.setBackgroundColor(Color.argb(255, 196, 196, 128));
            // Resetting and deleting first discards series from an earlier call, so repeated calls
            // do not stack rings and the stored index refers to the newly added series.
            arcView.executeReset();
            arcView.deleteAll();

            // Both fields get the stored daily calorie goal. mSeriesMax later caps the animation
            // target, and mTotalCalorie feeds the remaining-calories text.
            mSeriesMax=mTotalCalorie= Prefs.getDailyCalorieValue(getContext());

            // The background series spans 0 to the goal and starts at the goal, so it is drawn as
            // a full ring behind the progress arc.
            SeriesItem seriesItem1 = new SeriesItem.Builder(COLOR_BACK)
                    .setRange(0, mTotalCalorie, mTotalCalorie)
                    .setLineWidth(getDimension(11f))
                    .build();

            arcView.addSeries(seriesItem1);

            {
                // The yellow series spans the same range but starts hidden at 0. Rounded caps and
                // showPointWhenEmpty make it appear as a dot before it has any length.
                SeriesItem seriesItem = new SeriesItem.Builder(COLOR_YELLOW)
                        .setRange(0, mTotalCalorie, 0)
                        .setInitialVisibility(false)
                        .setLineWidth(getDimension(11f))
                        .setCapRounded(true)
                        .setShowPointWhenEmpty(true)
                        .build();

                mSeries1Index = arcView.addSeries(seriesItem);
            }


        }
    }

    @Override
    protected void setupEvents() {

        DecoView arcView = getDecoView();
        View rootView = getView();

        // The isEmpty check skips the work when createTracks has not added its series.
        if (rootView !=null && arcView !=null && !arcView.isEmpty()) {
            final TextView textPercent =  (TextView) rootView.findViewById(R.id.imageViewAvatar);
            textPercent.setTextSize(18);
            textPercent.setTextColor(Color.BLACK);

            // With a goal of 2000 and 500 consumed, the text reads 1500.0, because an int minus a
            // float is a float. Consumption at or above the goal shows 0 rather than a negative
            // value.
            if ((mTotalCalorie - mTotalCalorieConsumed)>0) {
                textPercent.setText(String.valueOf(mTotalCalorie - mTotalCalorieConsumed));
            } else  {
                textPercent.setText("0");
            }


            // The target is capped at the ring's range: with a goal of 2000, a consumption of 2500
            // animates only to 2000.
            if (mTotalCalorieConsumed <= mSeriesMax) {
                addAnimation(arcView, mSeries1Index, mTotalCalorieConsumed, 1000, textPercent, R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW,false);
            } else {
                addAnimation(arcView, mSeries1Index, mSeriesMax, 1000, textPercent, R.drawable.ic_close, "Cycle %.0f Km", COLOR_YELLOW,false);
            }

        }
    }


    /**
     * Queues one DecoEvent that moves the given series to moveTo after delay milliseconds over 500
     * ms and recolours it. Its listener stores the format text when the event starts. When it
     * ends, the listener runs showAvatar and calls setupEvents again only if isResetAll is true;
     * both calls in setupEvents pass false.
     */
    private void addAnimation(final DecoView arcView, int seriesIndex, float moveTo, int delay, final TextView textPercent, final int icon, final String textFormat, final int textColor, final boolean isResetAll) {
        DecoEvent.ExecuteEventListener listener = new DecoEvent.ExecuteEventListener() {
            @Override
            public void onEventStart(DecoEvent decoEvent) {
                mProgress=textFormat;
            }

            @Override
            public void onEventEnd(DecoEvent decoEvent) {
                showAvatar(false, textPercent);
                if (isResetAll) {
                    setupEvents();
                }
            }
        };
        DecoEvent event1= new DecoEvent.Builder(moveTo)
                .setIndex(seriesIndex)
                .setDelay(delay)
                .setDuration(500)
                .setListener(listener)
                .setColor(textColor)
                .build();
        arcView.addEvent(event1);
    }

    private void showAvatar(boolean isShown, View textPercent) {
        // Animating alpha from 1.0 to 1.0 keeps the view fully opaque for the 500 ms, and
        // fillAfter holds that state afterwards; the isShown argument does not change this.
        final AlphaAnimation numberShowAnim = new AlphaAnimation(1.0f, 1.0f);
        numberShowAnim.setDuration(500);
        numberShowAnim.setFillAfter(true);
        textPercent.startAnimation(numberShowAnim);
    }


    @Override
    public void dataFetched(String day, String pushId,List<WorkoutPlanModel> workoutPlanModelList) {
        System.out.print("day");
    }
}
