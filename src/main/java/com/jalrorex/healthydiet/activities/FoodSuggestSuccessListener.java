package com.jalrorex.healthydiet.activities;

import android.util.Log;
import android.widget.Toast;

/**
 * On a successful submission, shows a long toast (duration 1 is LENGTH_LONG) and logs the new
 * document's id.
 */
public class FoodSuggestSuccessListener implements m6.e_2 {
    public final AddFoodNewActivity activity;

    public FoodSuggestSuccessListener(AddFoodNewActivity addFoodNewActivity) {
        this.activity = addFoodNewActivity;
    }

    @Override
    public void f(Object obj) {
        com.google.firebase.firestore.a_2 documentReference = (com.google.firebase.firestore.a_2) obj;
        Toast.makeText(this.activity.getApplicationContext(), "Your request has been submitted", 1).show();
        Log.d("tag", "DocumentSnapshot added with ID: " + documentReference.a());
    }
}
