/*
 * Routes clicks from several dialogs and screens through one View.OnClickListener whose behaviour
 * is chosen by kind. host, input and extra are held as Any, and each branch of onClick casts them
 * to the types it needs. A caller must therefore pair kind with matching objects, or the cast
 * throws ClassCastException at click time. Branches either save entered data (Firestore, Prefs, a
 * steps DAO, coroutines on the activity) or update the UI, and most close their dialog once the
 * work starts.
 */
package com.jalrorex.healthydiet.activities

import android.app.AlertDialog
import android.os.Handler
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.firebase.firestore.FirebaseFirestore
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fragments.DashboardFragment
import com.jalrorex.healthydiet.fragments.HealthConnectFragment
import com.jalrorex.healthydiet.fragments.ShareLayoutRunnable
import com.jalrorex.healthydiet.fragments.MacroRatioFragmentMealBreakup
import com.jalrorex.healthydiet.fragments.MyCustomFoodsFragment
import com.jalrorex.healthydiet.fragments.WorkoutAndActivityFragment
import com.jalrorex.healthydiet.presentar.FragmentRefreshAction
import com.jalrorex.healthydiet.prefs.Prefs
import com.jalrorex.healthydiet.utils.ServiceLocator
import app.nutrition.ManualStep
import kotlinx.coroutines.launch
import rx.functions.Actions
import rx.internal.util.InternalObservableUtils
import rx.internal.util.ScalarSynchronousObservable

/**
 * onClick handles kinds 0 to 7; any other value casts host to WorkoutAndActivityFragment and hands
 * input and extra to its handleStepsEntry.
 */
class AddMeasurementClickListener(
    val host: Any,
    val input: Any,
    val extra: Any,
    val kind: Int
) : View.OnClickListener {

    /**
     * Swaps its first two arguments so the fragment becomes host and the EditText becomes input,
     * matching the casts in kinds 2 and 5.
     */
    constructor(text: EditText, fragment: Fragment, dialog: AlertDialog, i: Int) : this(fragment, text, dialog, i)

    /**
     * Fixes kind at 4, the branch that closes this dialog and opens the create-meal dialog for
     * listOfFoods.
     */
    constructor(dialog: AlertDialog, fragment: DashboardFragment, listOfFoods: List<*>) : this(fragment, listOfFoods, dialog, 4)

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = host as AddFoodNewActivity
                val textInput = input as EditText
                val dialog = extra as AlertDialog
                activity.let {
                    // An empty field shows a toast and leaves the dialog open; only a non-empty
                    // name is sent.
                    if (textInput.text.toString() != "") {
                        val s = textInput.text.toString()
                        val firestore = FirebaseFirestore.getInstance()
                        val map = HashMap<String, String>()
                        map.put("food_name", s)
                        // The dialog is dismissed right after add() is called, without waiting;
                        // the outcome is left to the success and failure listeners.
                        firestore.collection("suggest_food_db").add(map).addOnSuccessListener(FoodSuggestSuccessListener(activity)).addOnFailureListener(FoodSuggestFailureListener(activity))
                        dialog.dismiss()
                    } else {
                        Toast.makeText(it.applicationContext, "Please enter food name", 1).show()
                    }
                }
            }
            1 -> {
                val numberPicker1 = host as NumberPicker
                val numberPicker2 = input as NumberPicker
                val activity = extra as MeasurementTrackerActivity
                // The two pickers supply the whole and fractional parts as text: 72 and 5 become
                // "72.5", parsed to 72.5f. The second picker's value is appended as is, so 12
                // would give 72.12.
                val measure = numberPicker1.value.toString() + '.' + numberPicker2.value
                // addMeasurementInBackground runs in a coroutine on the activity's scope, so
                // onClick returns at once.
                activity.launch { activity.addMeasurementInBackground(measure.toFloat()) }
            }
            2 -> {
                val nameEdittext = input as EditText
                val fragment = host as NewBodyMeasurementFragment
                val dialog = extra as AlertDialog
                val s = nameEdittext.text.toString()
                if (s != "") {
                    val measurementSet = fragment.measurementSet
                    // measurementSet must be non-null here or !! throws; savedSet is the same
                    // reference, so the saved list includes the new name.
                    measurementSet!!.add(s)
                    val applicationContext = fragment.requireActivity().applicationContext
                    val savedSet = fragment.measurementSet
                    Prefs.setMeasurementList(applicationContext, savedSet as Set<String>)
                    val tags = fragment.tags
                    tags!!.add(s)
                    Toast.makeText(fragment.activity, "Created", 1).show()
                    val layout = fragment.tabLayout
                    val tab = layout.newTab()
                    tab.setText(s)
                    // The new tab is selected only when it is the first tab.
                    layout.addTab(tab, layout.tabCount == 0)
                    dialog.dismiss()
                }
            }
            3 -> {
                val numberPicker1 = host as NumberPicker
                val numberPicker2 = input as NumberPicker
                val activity = extra as WeightTrackerActivity
                val weight = numberPicker1.value.toString() + '.' + numberPicker2.value
                // The weight string is built the same way as in kind 1, then saved through
                // saveWeightFromPicker on the activity's scope.
                activity.launch { saveWeightFromPicker(activity, weight.toFloat()) }
            }
            4 -> {
                val dialog = extra as AlertDialog
                val fragment = host as DashboardFragment
                val listOfFoods = input as List<*>
                dialog.dismiss()
                fragment.showCreateMealDialog(listOfFoods)
            }
            5 -> {
                val addStepsEditText = input as EditText
                val fragment = host as HealthConnectFragment
                // An empty field is ignored without a toast. Text too large for Int is treated as
                // 0, so it falls through to the toast.
                if (addStepsEditText.text.toString().length != 0) {
                    val numSteps = addStepsEditText.text.toString().toIntOrNull() ?: 0
                    // Accepts 1 to 20000 inclusive: "20000" is saved, while "0", "-5" or "25000"
                    // reach the toast below.
                    if (1 <= numSteps && numSteps < 20001) {
                        val step = ManualStep()
                        step.setSteps(numSteps)
                        step.setDate(fragment.dateString)
                        // Saved under the card's day, then the dialog closes.
                        ServiceLocator.getManualStepsDatabase(fragment.requireContext()).manualStepsDao().insert(step)
                        (extra as AlertDialog).dismiss()
                        // Returning here skips the range toast below.
                        return
                    }
                    Toast.makeText(fragment.activity, "Steps must be between 0 to 20000", 1).show()
                }
            }
            6 -> {
                val swipeArrow = host as TextView
                val fragment = input as MacroRatioFragmentMealBreakup
                val animationBackground = extra as LinearLayout
                swipeArrow.setVisibility(View.VISIBLE)
                (fragment.requireView().findViewById<View>(R.id.app_logo_layout) as LinearLayout).setVisibility(View.VISIBLE)
                // Handler() binds to the current thread's looper. ShareLayoutRunnable runs 2000 ms
                // after the arrow and logo become visible.
                Handler().postDelayed(ShareLayoutRunnable(animationBackground, fragment), 2000L)
            }
            7 -> {
                val fragment = host as MyCustomFoodsFragment
                val query = input as String
                val dialog = extra as AlertDialog
                val presenter = fragment.presenter
                val customFoodDao = presenter.customFoodDao
                // deleteByName runs here, on the thread handling the click; the observable below
                // only carries its result.
                val integer = customFoodDao.deleteByName(query)
                // The result of customFoodDao.deleteCustomFoods(query) is wrapped as a single-value
                // observable.
                val observable = ScalarSynchronousObservable.create(integer)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                val refreshAction = FragmentRefreshAction(presenter)
                val emptyAction = rx.functions.Action1<Int> {}
                // Once the result reaches the main thread, doOnNext runs refreshAction with the
                // presenter. The subscriber's own onNext and onCompleted do nothing, and errors go
                // to InternalObservableUtils.ERROR_NOT_IMPLEMENTED.
                val observableWithAction = observable.doOnNext(refreshAction)
                val onError = InternalObservableUtils.ERROR_NOT_IMPLEMENTED
                observableWithAction.subscribe(emptyAction, onError, rx.functions.Action0 {})
                // The dialog closes right after subscribing, without waiting for the refresh.
                dialog.dismiss()
            }
            else -> (host as WorkoutAndActivityFragment).handleStepsEntry(input as EditText, extra as AlertDialog)
        }
    }

}
