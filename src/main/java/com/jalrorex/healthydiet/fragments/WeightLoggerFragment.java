/*
 * Displays the user's weight log list in a themed screen and keeps it in step with
 * WeightLoggerPresenter. Dagger must inject the presenter before onCreateView, which registers
 * this fragment as the presenter's view and builds the list. Every onResume refreshes the current
 * weight line from Prefs and asks the presenter for logs tied to today's date. The presenter
 * answers through getAllWeightSaved, which installs a new adapter. Once the first layout pass
 * gives the root view a size, a circular reveal animates it.
 */
package com.jalrorex.healthydiet.fragments;

import android.animation.Animator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.WeightLoggerRecyclerViewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.ThemeListener;
import com.jalrorex.healthydiet.model.WeightLogger;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.WeightLoggerPresenter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class WeightLoggerFragment extends Fragment implements Injectable, WeightLoggerPresenter.WeightPresenterView {
    private RecyclerView mWeightLoggerRecyclerView;
    private Toolbar mToolbar;
    private TextView mStartingWeightTextView;
    private TextView mGoalWeightTextView;
    private TextView mWeightCurrentInfo;
    private ProgressBar mProgressBar;

    //Injected by Dagger
    @Inject
    WeightLoggerPresenter mWeightLoggerPresenter;

    //Event Listeners
    private ThemeListener mThemeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if the host activity does not implement
        // ThemeListener. onCreateView relies on this reference being set.
        mThemeListener = (ThemeListener) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTheme(R.style.AppThemeRed);
        // With a null parent, the layout_ attributes on the layout's root element are not applied.
        final View view = inflater.inflate(R.layout.weight_logger_fragment, null);
        //Status bar Appearance
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mThemeListener.themeChanged(4);
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.protien_color));
        }
        //Setup toolbar
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.weight_manager));
        mToolbar.setNavigationIcon(R.drawable.ic_dehaze_white);
        //Analytics for Screen Tracking
        Bundle params = new Bundle();
        // Screen name and screen class are both the simple class name, here
        // "WeightLoggerFragment".
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        mToolbar.setTitleTextColor(Color.WHITE);
        // Registration has to happen before onResume's request, or the presenter would have no
        // view to deliver logs to.
        mWeightLoggerPresenter.setWeightPresenterView(this);
        mStartingWeightTextView = view.findViewById(R.id.starting_weight);
        mGoalWeightTextView = view.findViewById(R.id.goal_weight);
        mWeightLoggerRecyclerView = view.findViewById(R.id.weight_log_recycler_view);
        mProgressBar = view.findViewById(R.id.progress_bar);
        mWeightCurrentInfo = view.findViewById(R.id.current_weight_info);
        setUpRecyclerView(mWeightLoggerRecyclerView, getActivity());
        //Reveal Animation
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Removing the listener first makes the reveal run only on the first layout pass;
                // later relayouts do not replay it.
                v.removeOnLayoutChangeListener(this);
                // Running after layout guarantees that getWidth and getHeight hold real sizes
                // rather than zero.
                createCustomRevealWholeView(view);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The text is the localized prefix, the stored weight, a space and the stored unit, with
        // no separator between prefix and weight.
        mWeightCurrentInfo.setText(getString(R.string.your_current_weight_is) + Prefs.getCurretWeightValue(getActivity()) + " " + Prefs.getMeasureUnit(getActivity()));
        // The date uses a four-digit year and a zero-padded month and day in the default time
        // zone. It is recomputed on each resume, so returning after midnight queries the new day.
        mWeightLoggerPresenter.getAllWeightLogs(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public void getAllWeightSaved(List<WeightLogger> weightLoggers) {
        // Every callback swaps in a fresh adapter rather than updating the old one, so the list
        // always mirrors the latest result.
        WeightLoggerRecyclerViewAdapter weightLoggerRecyclerViewAdapter = new WeightLoggerRecyclerViewAdapter(getActivity(), weightLoggers);
        mWeightLoggerRecyclerView.setAdapter(weightLoggerRecyclerViewAdapter);
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
//        Prepare for Lists
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The base class still supplies its item offsets, so rows keep the spacing a divider would
        // occupy.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Divider lines are intentionally not drawn
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Presenter messages are received but not shown on this screen.
     */
    @Override
    public void message(String message) {
    }

    //Reveal Animation
    private void createCustomRevealWholeView(View myCustomView) {
        // For a 1080×1920 view the center is (540, 960), and hypot gives a final radius of about
        // 1101.5. That is the distance from the center to a corner, so the circle covers the whole
        // view when it ends.
        int cx = myCustomView.getWidth() / 2;
        int cy = myCustomView.getHeight() / 2;
        float finalRadius = (float) Math.hypot(cx, cy);

        Animator anim =
                ViewAnimationUtils.createCircularReveal(myCustomView, cx, cy, 0, finalRadius);
        anim.start();
    }

}
