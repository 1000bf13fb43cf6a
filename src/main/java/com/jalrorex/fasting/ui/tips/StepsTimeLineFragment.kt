package com.jalrorex.fasting.ui.tips

import com.jalrorex.healthydiet.model.StepsData

/**
 * These are private to this file, so they are separate from the same-named lists elsewhere.
 */
private val listOfSteps = ArrayList<Int>()
private val listOfDays = ArrayList<String>()
private val listOfData = ArrayList<StepsData>()
