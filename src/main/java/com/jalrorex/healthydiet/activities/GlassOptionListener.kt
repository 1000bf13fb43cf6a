/*
 * Applies one water-measure choice when its button is tapped, with the same restyling as the
 * bottle and cup listeners. optionButton is highlighted, otherButton and cupButton go back to the
 * hollow style, and the hint and help texts are rewritten. kind picks the host and the choice: 0
 * casts host to MyGoalsSnapShotActivity and records Glass; any other value casts it to
 * WaterTrackerActivity and records Bottle.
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
 * isGlassSelected and selectedMeasure are Ref holders owned by the creating code, which reads the
 * choice from them after the click.
 */
class GlassOptionListener(
    val isGlassSelected: Ref.BooleanRef,
    val selectedMeasure: Ref.ObjectRef<String>,
    val optionButton: Button,
    val host: AppCompatActivity,
    val mlInput: EditText,
    val otherButton: Button,
    val cupButton: Button,
    val descriptionText: TextView,
    val goalText: TextView,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val activity = host as MyGoalsSnapShotActivity
                // Glass sets isGlassSelected true; the else branch records Bottle and sets it
                // false.
                isGlassSelected.element = true
                selectedMeasure.element = "Glass"
                optionButton.setTextColor(activity.resources.getColor(R.color.white))
                optionButton.setBackgroundResource(R.drawable.item_label_bg)
                mlInput.hint = "250 ML or 8.4 fl oz"
                otherButton.setTextColor(activity.resources.getColor(R.color.black))
                otherButton.setBackgroundResource(R.drawable.hollow_bg)
                cupButton.setTextColor(activity.resources.getColor(R.color.black))
                cupButton.setBackgroundResource(R.drawable.hollow_bg)
                descriptionText.text = "Please enter approximately ml or fl oz in your glass you drink mostly"
                goalText.text = "Enter How many glass you want to drink for daily goal e.g 10, 12, 14, 15 etc"
            }
            else -> {
                // A host that is not a WaterTrackerActivity throws ClassCastException here.
                val activity = host as WaterTrackerActivity
                isGlassSelected.element = false
                selectedMeasure.element = "Bottle"
                optionButton.setTextColor(activity.resources.getColor(R.color.white))
                optionButton.setBackgroundResource(R.drawable.item_label_bg)
                mlInput.hint = "250 ML or 8.4 fl oz"
                otherButton.setTextColor(activity.resources.getColor(R.color.black))
                otherButton.setBackgroundResource(R.drawable.hollow_bg)
                cupButton.setTextColor(activity.resources.getColor(R.color.black))
                cupButton.setBackgroundResource(R.drawable.hollow_bg)
                descriptionText.text = "Please enter approximately ml or fl oz in your bottle you drink mostly"
                goalText.text = "Enter How many bottle you want to drink for daily goal e.g 4, 5, 7, 10 etc"
            }
        }
    }
}
