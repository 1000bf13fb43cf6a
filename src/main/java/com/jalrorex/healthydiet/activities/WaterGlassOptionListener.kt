/*
 * Selects Glass in the WaterTrackerActivity water-measure picker, the counterpart there of the
 * MyGoalsSnapShotActivity Glass choice. The shared Ref holders get true and "Glass", glassButton
 * is highlighted, bottleButton and cupButton are restyled as unselected, and the hint and help
 * texts switch to glass wording.
 */
package com.jalrorex.healthydiet.activities

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.jalrorex.healthydiet.R
import kotlin.jvm.internal.Ref

class WaterGlassOptionListener(
    val isGlassSelected: Ref.BooleanRef,
    val selectedMeasure: Ref.ObjectRef<String>,
    val glassButton: Button,
    val host: WaterTrackerActivity,
    val mlInput: EditText,
    val bottleButton: Button,
    val cupButton: Button,
    val descriptionText: TextView,
    val goalText: TextView
) : View.OnClickListener {

    override fun onClick(view: View) {
        isGlassSelected.element = true
        selectedMeasure.element = "Glass"
        // host.resources supplies the colours. Every click restyles all three buttons, so the
        // result is the same whichever button was selected before.
        glassButton.setTextColor(host.resources.getColor(R.color.white))
        glassButton.setBackgroundResource(R.drawable.item_label_bg)
        mlInput.hint = "250 ML or 8.4 fl oz"
        bottleButton.setTextColor(host.resources.getColor(R.color.black))
        bottleButton.setBackgroundResource(R.drawable.hollow_bg)
        cupButton.setTextColor(host.resources.getColor(R.color.black))
        cupButton.setBackgroundResource(R.drawable.hollow_bg)
        descriptionText.text = "Please enter approximately ml or fl oz in your glass you drink mostly"
        goalText.text = "Enter How many glass you want to drink for daily goal e.g 10, 12, 14, 15 etc"
    }
}
