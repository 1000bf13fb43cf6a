/*
 * Applies one water-measure choice when its button is tapped. It records the choice, gives
 * optionButton item_label_bg with white text, and resets otherButton and lastButton to hollow_bg
 * with black text. It then rewrites the hint, description and goal texts. kind picks the host and
 * the choice: 0 casts host to MyGoalsSnapShotActivity and records Bottle; any other value casts it
 * to WaterTrackerActivity and records Cup.
 */
package com.jalrorex.healthydiet.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jalrorex.healthydiet.R
import androidx.appcompat.app.AppCompatActivity
import kotlin.jvm.internal.Ref

/**
 * isGlassSelected and selectedMeasure are Ref holders shared with whoever built the listener, so
 * that code sees the choice after a click.
 */
class BottleOptionListener(
    val isGlassSelected: Ref.BooleanRef,
    val selectedMeasure: Ref.ObjectRef<String>,
    val optionButton: Button,
    val host: AppCompatActivity,
    val mlInput: EditText,
    val otherButton: Button,
    val lastButton: Button,
    val descriptionText: TextView,
    val goalText: TextView,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = host as MyGoalsSnapShotActivity
                // isGlassSelected is false only for Bottle; Cup and Glass set it true.
                isGlassSelected.element = false
                selectedMeasure.element = "Bottle"
                optionButton.setTextColor(activity.resources.getColor(R.color.white))
                optionButton.setBackgroundResource(R.drawable.item_label_bg)
                mlInput.hint = "250 ML or 8.4 fl oz"
                otherButton.setTextColor(activity.resources.getColor(R.color.black))
                otherButton.setBackgroundResource(R.drawable.hollow_bg)
                lastButton.setTextColor(activity.resources.getColor(R.color.black))
                lastButton.setBackgroundResource(R.drawable.hollow_bg)
                descriptionText.text = "Please enter approximately ml or fl oz in your bottle you drink mostly"
                goalText.text = "Enter How many bottle you want to drink for daily goal e.g 4, 5, 7, 10 etc"
            }
            else -> {
                // A host that is not a WaterTrackerActivity throws ClassCastException here.
                val activity = host as WaterTrackerActivity
                isGlassSelected.element = true
                selectedMeasure.element = "Cup"
                optionButton.setTextColor(activity.resources.getColor(R.color.white))
                optionButton.setBackgroundResource(R.drawable.item_label_bg)
                mlInput.hint = "250 ML or 8.4 fl oz"
                otherButton.setTextColor(activity.resources.getColor(R.color.black))
                otherButton.setBackgroundResource(R.drawable.hollow_bg)
                lastButton.setTextColor(activity.resources.getColor(R.color.black))
                lastButton.setBackgroundResource(R.drawable.hollow_bg)
                descriptionText.text = "Please enter approximately ml or fl oz in your glass you drink mostly"
                goalText.text = "Enter How many cup you want to drink for daily goal e.g 9, 10, 11, 12 etc"
            }
        }
    }
}
