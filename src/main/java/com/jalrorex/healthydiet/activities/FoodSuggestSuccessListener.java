/*
 * On a successful food-suggestion write, shows a long confirmation toast and logs the new
 * document's id.
 */
package com.jalrorex.healthydiet.activities;

import android.util.Log;
import android.widget.Toast;

public class FoodSuggestSuccessListener implements com.google.android.gms.tasks.OnSuccessListener<Object> {
    public final AddFoodNewActivity activity;

    public FoodSuggestSuccessListener(AddFoodNewActivity addFoodNewActivity) {
        this.activity = addFoodNewActivity;
    }

    @Override
    public void onSuccess(Object obj) {
        // The result is cast to a Firestore DocumentReference, so this listener fits only tasks
        // that produce one; any other type throws ClassCastException.
        com.google.firebase.firestore.DocumentReference documentReference = (com.google.firebase.firestore.DocumentReference) obj;
        Toast.makeText(this.activity.getApplicationContext(), "Your request has been submitted", 1).show();
        Log.d("tag", "DocumentSnapshot added with ID: " + documentReference.getId());
    }
}
