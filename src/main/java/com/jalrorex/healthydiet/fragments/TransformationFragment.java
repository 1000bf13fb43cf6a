/*
 * Builds one pager page for a transformation: newInstance stores the page position in the
 * arguments, and onCreateView inflates the layout and passes a transformation list to
 * showTransformation. showTransformation reads that position back, sets the summary text and loads
 * the picture with Glide. The list comes either at once from the JSON cached in Prefs or later
 * from a Firestore query whose result is written to that cache before it is shown, so later pages
 * skip the query. Create the fragment through newInstance, because showTransformation reads
 * getArguments() directly.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.model.firebase_transformation.FirebaseTransformation;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.List;

/**
 * One page of the transformation pager: the approved transformation at the page's position, from
 * the list cached under "trans_data" or, with no cache yet, from Firestore "transformations" (then
 * cached, as the medical pages do). A position past the list leaves the page empty.
 */
public class TransformationFragment extends Fragment {

    /**
     * The position goes into the arguments so the framework keeps it when it recreates the
     * fragment; showTransformation reads it back under the same "index" key.
     */
    public static TransformationFragment newInstance(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("index", position);
        TransformationFragment fragment = new TransformationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.transform_item, container, false);
        // A null default means nothing is cached yet and selects the Firestore branch; any cached
        // string is used as it is and never refreshed by this method.
        String transData = Prefs.getString("trans_data", null);
        if (transData != null) {
            // The anonymous TypeToken subclass carries the generic List type, so Gson builds
            // FirebaseTransformation elements instead of maps.
            showTransformation(view, new Gson().<List<FirebaseTransformation>>fromJson(transData,
                    new TypeToken<List<FirebaseTransformation>>() {
                    }.getType()));
        } else {
            // The filter matches the string "true", so documents that store isApproved as a
            // boolean are not returned.
            FirebaseFirestore.getInstance().collection("transformations").whereEqualTo("isApproved", "true").get()
                    .addOnSuccessListener(snapshot -> {
                        List<FirebaseTransformation> transformation = snapshot.toObjects(FirebaseTransformation.class);
                        // The cache is written before the isAdded check, so a result that arrives
                        // after the page is gone still serves the next pages.
                        Prefs.putString("trans_data", new Gson().toJson(transformation));
                        // The query finishes after onCreateView has returned, so the fragment may
                        // have been detached by then; in that case nothing is shown.
                        if (isAdded()) {
                            showTransformation(view, transformation);
                        }
                    });
        }
        return view;
    }

    private void showTransformation(View view, List<FirebaseTransformation> transformation) {
        // Example: with three approved entries, pages 0 to 2 show entries 0 to 2, and page 3
        // returns at the size check and keeps the layout's defaults.
        int position = getArguments().getInt("index", 0);
        if (position >= transformation.size()) {
            return;
        }
        ((TextView) view.findViewById(R.id.summery)).setText(transformation.get(position).getSummery());
        Glide.with(this).load(transformation.get(position).getTransformationUrl()).into((ImageView) view.findViewById(R.id.pic));
    }
}
