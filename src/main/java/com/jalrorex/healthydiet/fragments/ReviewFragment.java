/*
 * Shows one user review as a page. newInstance stores a position in the fragment arguments, and
 * onCreateView reads it back and uses it to pick the entry at that position from the ordered map
 * returned by ReviewHashMap. It then fills the reviewer-name and review-text views and logs a
 * screen_view analytics event. The position must be lower than the map's size.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.ReviewHashMap;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReviewFragment extends Fragment {

    private TextView mUsersName;
    private TextView mUsersWeightLossInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(getActivity());
    }

    public static ReviewFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        ReviewFragment reviewFragment = new ReviewFragment();
        reviewFragment.setArguments(bundle);
        return reviewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_layout, container, false);
        // getArguments() is null when the fragment was not built through newInstance, and this
        // call would then throw; a bundle without "index" falls back to entry 0.
        int pos = getArguments().getInt("index", 0);
        final LinkedHashMap<String, String> map = ReviewHashMap.getReviewHashMap();
        final List<String> listOfNames = new ArrayList<>();
        final List<String> listOfReviews = new ArrayList<>();
        // The map is split into two parallel lists so that one index picks a matching name and
        // review. A LinkedHashMap iterates in insertion order, so position 0 is the first entry
        // inserted.
        for (Map.Entry<String, String> maps : map.entrySet()) {
            listOfNames.add(maps.getKey());
            listOfReviews.add(maps.getValue());
        }
        mUsersName = view.findViewById(R.id.review_by);
        mUsersWeightLossInfo = view.findViewById(R.id.review_desc);
        // A position at or beyond the number of entries throws IndexOutOfBoundsException here.
        mUsersName.setText(listOfNames.get(pos));
        mUsersWeightLossInfo.setText(listOfReviews.get(pos));

        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.SCREEN_NAME, this.getClass().getSimpleName());
        params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, this.getClass().getSimpleName());
        FirebaseAnalytics.getInstance(getActivity()).logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);

        return view;
    }
}
