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

/**
 * Lists recent entries read through StepsDao, with a placeholder layout alongside the list.
 */
public class RecentExerciseFragment extends Fragment {
    public LinearLayout placeHolderLayout;
    public RecyclerView recyclerView;
    public StepsDao stepsDao;
    public String mealTag;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflating with a null parent means the container's layout params are not applied to the
        // root.
        View rootView = inflater.inflate(R.layout.recent_exercise_fragment, null);
        ErrorReporter.installUncaughtHandler(o0());
        // The "tag" extra may be absent, which leaves mealTag null.
        mealTag = s().getIntent().getStringExtra("tag");
        stepsDao = ServiceLocator.getRecentExerciseDatabase(o0()).dao();
        recyclerView = rootView.findViewById(R.id.recent_exercise_recycler_view);
        placeHolderLayout = rootView.findViewById(R.id.recent_place_holder_layout);

        FragmentActivity activity = o0();
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(RecyclerView.VERTICAL, false));
        recyclerView.g(new ThinDividerDecoration(this, activity, RecyclerView.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        // The load starts last, so the recycler view and the placeholder fields are assigned
        // before the loader and its handler are given this fragment.
        qd.j_2.a(new MealBreakupLoader(this)).b(sd.a_2.a()).g(xd.a_2.a()).f(new MealDistributionResultHandler(this));
        return rootView;
    }
}
