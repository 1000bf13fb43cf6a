/*
 * Selects Cup in the MyGoalsSnapShotActivity water-measure picker. It records the choice in the
 * shared Ref holders, highlights cupButton, restyles bottleButton and glassButton as unselected,
 * and rewrites the help texts with glass wording.
 */
package com.jalrorex.healthydiet.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jalrorex.healthydiet.R
import kotlin.jvm.internal.Ref

/**
 * The Ref holders are shared with the code that creates this listener, which reads the choice from
 * them after the click.
 */
class CupOptionListener(
    val isGlassSelected: Ref.BooleanRef,
    val selectedMeasure: Ref.ObjectRef<String>,
    val cupButton: Button,
    val activity: MyGoalsSnapShotActivity,
    val mlInput: EditText,
    val bottleButton: Button,
    val glassButton: Button,
    val descriptionText: TextView,
    val goalText: TextView
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Cup counts as glass-sized, so isGlassSelected is true, as for Glass; only Bottle sets it
        // false.
        isGlassSelected.element = true
        selectedMeasure.element = "Cup"
        cupButton.setTextColor(activity.resources.getColor(R.color.white))
        cupButton.setBackgroundResource(R.drawable.item_label_bg)
        mlInput.hint = "250 ML or 8.4 fl oz"
        bottleButton.setTextColor(activity.resources.getColor(R.color.black))
        bottleButton.setBackgroundResource(R.drawable.hollow_bg)
        glassButton.setTextColor(activity.resources.getColor(R.color.black))
        glassButton.setBackgroundResource(R.drawable.hollow_bg)
        descriptionText.text = "Please enter approximately ml or fl oz in your glass you drink mostly"
        goalText.text = "Enter How many cup you want to drink for daily goal e.g 9, 10, 11, 12 etc"
    }
}
