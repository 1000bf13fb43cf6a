/*
 * Displays a static screen by inflating the what_is_custom_goal layout on creation, with no logic
 * or state of its own.
 */
package com.jalrorex.healthydiet.custom_goal;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalrorex.healthydiet.R;

public class WhatIsCustomGoalActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // AppCompat setup must run first, before the layout is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.what_is_custom_goal);
    }
}
