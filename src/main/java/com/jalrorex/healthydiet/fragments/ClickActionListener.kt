/*
 * One click listener runs one of three actions, chosen by switchCase, and casts its three untyped
 * arguments to whatever that action expects. Case 0 sends a suggested activity name to a Firestore
 * collection. Case 1 switches a food list in a RecyclerView between the full list and the
 * fragment's displayed foods. Any other value reads a weight from two number pickers, checks its
 * range, saves it and moves the setup flow to the next step. Callers must pass the arguments in
 * the order and with the types the chosen case casts to, or the click throws ClassCastException.
 */
package com.jalrorex.healthydiet.fragments

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.firestore.FirebaseFirestore
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.SelectItemAdapter
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.setup.SetUpActivity
import com.jalrorex.healthydiet.utils.StringCons
import onboarding.WeightSetupFragment
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import util.ClassUtil

/**
 * arg1 to arg3 have no fixed type. Each branch of onClick casts them, so their meaning depends
 * entirely on switchCase.
 */
public class ClickActionListener(
    private val arg1: Any?,
    private val arg2: Any?,
    private val arg3: Any?,
    private val switchCase: Int,
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when (switchCase) {
            0 -> {
                val fragment = arg1 as BrowseExerciseFragment
                val suggestActivity = arg2 as EditText
                val alertDialog = arg3 as AlertDialog

                // Only an empty field is rejected. Text made only of spaces passes and is
                // submitted as the activity name.
                if (suggestActivity.text.toString() != "") {
                    val activityName = suggestActivity.text.toString()

                    val fireStore = FirebaseFirestore.getInstance()
                    val data = hashMapOf<String, String>(
                        "activity_name" to activityName
                    )

                    // add() runs asynchronously. The dialog below is dismissed at once, without
                    // waiting for success or failure, and the result is handled by listeners that
                    // are given the fragment.
                    fireStore.collection("suggest_activity_db")
                        .add(data)
                        .addOnSuccessListener(
                            SubmitSuccessListener(
                                fragment
                            )
                        )
                        .addOnFailureListener(
                            SuggestFailureListener(
                                fragment
                            )
                        )

                    alertDialog.dismiss()
                } else {
                    Toast.makeText(
                        fragment.requireActivity(),
                        "Please enter activity name",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
            1 -> {
                val fragment = arg1 as MyBadVersusGoodFoodFragment
                val list = arg2 as List<String>
                val recyclerView = arg3 as RecyclerView

                // isFetched works as an expanded flag. When it is false, the full list from arg2
                // is shown and the label becomes "SHOW LESS"; when it is true, displayedFoods is
                // shown and the label becomes "SHOW MORE". A new adapter is built on every click,
                // so the selection is restored from selectedIndex and the item listener is
                // attached again.
                if (!fragment.isFetched) {
                    fragment.adapter =
                        SelectItemAdapter(fragment.requireActivity(), list)
                    fragment.adapter!!.setSelectedPosition(fragment.selectedIndex)
                    recyclerView.adapter = fragment.adapter
                    fragment.setupAdapterListener()
                    fragment.mShowMoreTextView.text = "SHOW LESS"
                    fragment.isFetched = true
                } else {
                    fragment.adapter =
                        SelectItemAdapter(fragment.requireActivity(), fragment.displayedFoods)
                    fragment.adapter!!.setSelectedPosition(fragment.selectedIndex)
                    recyclerView.adapter = fragment.adapter
                    fragment.setupAdapterListener()
                    fragment.mShowMoreTextView.text = "SHOW MORE"
                    fragment.isFetched = false
                }
            }

            else -> {
                val numberPicker_1 = arg1 as NumberPicker
                val numberPicker_2 = arg2 as NumberPicker
                val fragment = arg3 as WeightSetupFragment

                // The two picker values are joined with a dot and parsed. For example, 70 and 5
                // give "70.5", which becomes 70.5f.
                var weightInInt: Float = (numberPicker_1.value.toString() + "." + numberPicker_2.value.toString()).toFloat()
                // A kilogram value outside 35 to 400 shows a toast and returns before anything is
                // saved.
                if (fragment.isKilogram && (weightInInt < 35 || weightInInt > 400)) {
                    if (weightInInt < 35) {
                        Toast.makeText(fragment.activity, "Weight not supported", 1).show()
                    }
                    if (weightInInt > 400) {
                        Toast.makeText(fragment.activity, "Weight not supported", 1).show()
                    }
                    return
                }
                // Kilograms reaching here are within 35 to 400. Pounds must fall
                // within 35 to 400.
                if (fragment.isKilogram || (weightInInt >= 35 && weightInInt <= 400)) {
                    // double keeps the weight in the unit that was entered, after StringCons
                    // formatting, while weightInInt ends up in kilograms.
                    val double: Double
                    if (!fragment.isKilogram) {
                        double = StringCons.getValueInFormat(weightInInt.toString()).toDouble()
                        StringCons.getValueInFormat(weightInInt.toString()).toString().toDouble()
                        // pounds to kilograms
                        weightInInt = (weightInInt * 0.453592).toFloat();
                    } else {
                        StringCons.getValueInFormat(weightInInt.toString()).toDouble()
                        double = StringCons.getValueInFormat(weightInInt.toString()).toDouble();
                    }
                    // The chosen unit name is saved next to the value stored below. For pounds,
                    // this save is skipped if the fragment has no activity.
                    if (fragment.isKilogram) {
                        Prefs.setWightMeasure(
                            fragment.requireActivity(),
                            fragment.getString(R.string.kilogram)
                        )
                    } else {
                        val activity = fragment.activity
                        if (activity != null) {
                            Prefs.setWightMeasure(activity, fragment.getString(R.string.pound))
                        }
                    }
                    // current_weight holds the value in the entered unit, and ClassUtil gets the
                    // kilogram value. The host activity must be a SetUpActivity, or the cast on
                    // the next line throws.
                    EasyPrefs.putFloat("current_weight", double.toFloat())
                    ClassUtil.getInstance().weight = weightInInt
                    (fragment.activity as SetUpActivity).showNextStep()
                } else {
                    // Only pound values outside 35 to 400 can reach this branch.
                    if (weightInInt < 35) {
                        Toast.makeText(fragment.activity, "Weight not supported", 1).show()
                    }
                    if (weightInInt > 400) {
                        Toast.makeText(fragment.activity, "Weight not supported", 1).show()
                    }
                }
            }
        }
    }
}
