/*
 * Displays the static diet pros-and-cons layout and then applies MyExceptionHandler, in the same
 * order as the other activities.
 */
package com.jalrorex.healthydiet.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

public class DietyProsAndConsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diet_pros_and_cons_activity);
        MyExceptionHandler.applyException(this);
    }
}
