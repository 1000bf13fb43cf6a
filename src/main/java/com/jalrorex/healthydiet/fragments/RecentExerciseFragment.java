/*
 * Shows recently logged exercises in a vertical list. onCreateView reads the launching intent's
 * "tag" extra, opens the steps DAO and sets up the list. It then runs RecentExerciseLoader on the
 * io scheduler and hands its result to RecentExerciseResultHandler on the main thread. The fields
 * are filled before that load starts, since both helpers receive this fragment.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import app.dao.StepsDao;

public class RecentExerciseFragment extends Fragment {
    public LinearLayout placeHolderLayout;
    public RecyclerView recyclerView;
    public StepsDao stepsDao;
    public String mealTag;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.recent_exercise_fragment, null);
        ErrorReporter.installUncaughtHandler(requireActivity());
        // getStringExtra returns null when the launching intent has no "tag" extra.
        mealTag = requireActivity().getIntent().getStringExtra("tag");
        stepsDao = ServiceLocator.getRecentExerciseDatabase(requireActivity()).dao();
        recyclerView = rootView.findViewById(R.id.recent_exercise_recycler_view);
        placeHolderLayout = rootView.findViewById(R.id.recent_place_holder_layout);

        FragmentActivity activity = requireActivity();
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.VERTICAL, false));
        // ThinDividerDecoration receives this fragment and the activity context along with the
        // orientation.
        recyclerView.addItemDecoration(new ThinDividerDecoration(this, activity, RecyclerView.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The subscription is not stored, so it is not cancelled when the view is destroyed.
        rx.Observable.fromCallable(new RecentExerciseLoader(this)).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RecentExerciseResultHandler(this));
        return rootView;
    }
}
