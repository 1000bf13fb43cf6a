/*
 * Shows a scrollable, day-by-day workout history. onCreateView inflates the layout, sets up the
 * RecyclerView, registers the fragment with the injected presenter and logs a screen-view event to
 * Firebase Analytics. When the view callback workoutHistory delivers a list of per-day exercise
 * lists, the fragment pairs it with freshly built date labels in a new adapter. The presenter
 * field must be injected before onCreateView runs, because that method calls it directly.
 */
package com.jalrorex.healthydiet.fragments;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.WorkoutHistoryRecyclerviewAdapter;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.StepsAndExerciseData;
import com.jalrorex.healthydiet.presentar.WorkoutHistoryPresenter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import javax.inject.Inject;

public class WorkoutHistoryFragment extends Fragment implements Injectable, WorkoutHistoryPresenter.WorkoutHistoryPresenterView {

    private List<String> mDateList = new ArrayList<>();
    @Inject
    public WorkoutHistoryPresenter mWorkoutHistoryPresenter;
    private RecyclerView mStepsHistoryRecyclerView;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null root the inflater ignores the layout_* attributes of the XML root, and the
        // view is not attached here, which suits returning it from onCreateView.
        View view = inflater.inflate(R.layout.workout_history_fragment, null);
        mStepsHistoryRecyclerView=(RecyclerView) view.findViewById(R.id.steps_tracker_recyclerview);
        setUpRecyclerView(mStepsHistoryRecyclerView,getActivity());
        // Registration comes after the RecyclerView is found and set up, so any workoutHistory
        // callback from here on finds mStepsHistoryRecyclerView ready to take an adapter.
        mWorkoutHistoryPresenter.setWorkoutHistoryPresenterView(this);
        Bundle bundle = new Bundle();
        // The simple class name is sent as both the screen name and the screen class of the
        // SCREEN_VIEW event.
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME,this.getClass().getSimpleName());
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS,this.getClass().getSimpleName());

        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW,bundle);
        return view;
    }

    public  void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        // False tells RecyclerView that its own size may change with the adapter contents, so it
        // re-measures when items change.
        recyclerView.setHasFixedSize(false);
        RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // DividerItemDecoration still reserves the divider's height in its item offsets, so the
        // empty onDraw keeps that spacing between rows while no line is drawn.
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
     * Builds 31 "dd MMM yyyy" labels, newest first, one per day the presenter's fetchData returns.
     * The first label is today and the last is 30 days back.
     */
    private List<String> getDaysList() {

        // A fresh list is built on each call instead of appending, so repeated callbacks never
        // grow it beyond 31 labels.
        mDateList = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        // Stepping one day forward first cancels the decrement at the top of the loop, so
        // iteration 0 formats today and iteration 30 formats the date 30 days earlier.
        c.add(Calendar.DAY_OF_YEAR, 1);

        for (int i=0; i<31; i++) {
            c.add(Calendar.DAY_OF_YEAR, -1);
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy");
            mDateList.add(sdf.format(c.getTime()));
        }
        return mDateList;
    }

    @Override
    public void workoutHistory(List<List<StepsAndExerciseData>> exerciseList) {
        // A new adapter replaces any previous one on every callback and receives the exercise
        // lists and the date labels side by side.
        WorkoutHistoryRecyclerviewAdapter mStepsHistoryRecyclerViewAdapter=new WorkoutHistoryRecyclerviewAdapter(getActivity(),exerciseList, getDaysList());
        mStepsHistoryRecyclerView.setAdapter(mStepsHistoryRecyclerViewAdapter);
    }


}
