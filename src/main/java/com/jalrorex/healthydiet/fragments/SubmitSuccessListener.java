package com.jalrorex.healthydiet.fragments;

import android.util.Log;
import android.widget.Toast;

import tasks.OnFailureListener;

public class SubmitSuccessListener implements OnFailureListener {

    public final BrowseExerciseFragment fragment;

    public SubmitSuccessListener(BrowseExerciseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * obj must be a com.google.firebase.firestore.a_2. Any other type throws ClassCastException
     * before the toast is shown.
     */
    @Override
    public void onSuccess(Object obj) {
        com.google.firebase.firestore.a_2 documentReference = (com.google.firebase.firestore.a_2) obj;
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(fragment.o0(), "Your request has been submitted", 1).show();
        Log.d("tag", "DocumentSnapshot added with ID: " + documentReference.a());
    }
}
