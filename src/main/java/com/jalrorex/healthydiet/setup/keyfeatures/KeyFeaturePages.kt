/*
 * One open fragment does the work, and each subclass only passes a string-array resource. The page
 * inflates one layout and shows the array's strings, in array order, in a vertical list.
 */
package com.jalrorex.healthydiet.setup.keyfeatures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ArrayRes
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.SimpleAdapterWhatToDo

/**
 * The three pages of KeyFeaturesActivity, one per feature that FeatureToFocusActivity offers:
 * meal planning, diet tracking and calorie counting. Each lists that feature's points.
 */
open class KeyFeaturePage(@ArrayRes private val features: Int) : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.key_feature_page, container, false)
        val list = view.findViewById<RecyclerView>(R.id.benefit_recyclerview)
        list.layoutManager = LinearLayoutManager(requireContext())
        // Reads the array each time the view is created; resources needs the fragment attached.
        list.adapter = SimpleAdapterWhatToDo(resources.getStringArray(features).toList())
        return view
    }
}

/**
 * Subclasses supply the zero-argument constructor the framework uses to recreate fragments, which
 * the base class lacks.
 */
class MealPlanningFeaturePage : KeyFeaturePage(R.array.pl_plan_feature_array)

/**
 * The tracker page uses the calorie-counting-plus-macros array, and the calorie page the plain
 * reach_to_goal array.
 */
class DietTrackerFeaturePage : KeyFeaturePage(R.array.reach_to_goal_array_calorie_counting_plus_macros)

class CalorieCountingFeaturePage : KeyFeaturePage(R.array.reach_to_goal_array)
