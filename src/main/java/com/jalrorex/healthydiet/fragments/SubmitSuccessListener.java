/*
 * Success callback for adding a Firestore document. It shows a long toast confirming the request
 * and logs the new document's id.
 */
package com.jalrorex.healthydiet.fragments;

import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.firestore.DocumentReference;

public class SubmitSuccessListener implements OnSuccessListener<DocumentReference> {

    public final BrowseExerciseFragment fragment;

    public SubmitSuccessListener(BrowseExerciseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(DocumentReference documentReference) {
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(fragment.requireActivity(), "Your request has been submitted", 1).show();
        Log.d("tag", "DocumentSnapshot added with ID: " + documentReference.getId());
    }
}
