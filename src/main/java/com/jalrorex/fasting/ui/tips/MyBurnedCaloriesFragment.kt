package com.jalrorex.fasting.ui.tips

import com.jalrorex.healthydiet.model.StepsData

/**
 * Private top-level lists: one instance per process, visible only within this file.
 */
private val listOfSteps = ArrayList<Int>()
private val listOfWorkoutBurnedSteps = ArrayList<Int>()
private val listOfDays = ArrayList<String>()
private val listOfData = ArrayList<StepsData>()
private val listOfStepsForRecyclerView = ArrayList<Int>()
private val listOfDaysForRecyclerView = ArrayList<String>()
