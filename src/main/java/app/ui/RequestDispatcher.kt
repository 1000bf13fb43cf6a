/*
 * Adapts an Rx Action1 and a segmented-button listener to screen code by casting the captured
 * context and obj for each callback. call removes the captured measurement from the fragment's
 * list. onPositionChanged switches the picker's weight unit.
 */
package app.ui

import android.widget.TextView
import app.diet.WeightPickerFragment
import com.addisonelliott.segmentedbutton.SegmentedButtonGroup
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import measurement.BodyMeasurement

/**
 * Carries two captured values for one of several callbacks; [command] picks the body
 * where more than one callback shares an interface.
 */
class RequestDispatcher(
    val context: Any?,
    val obj: Any?,
    val command: Int) : rx.functions.Action1<Any?>,
    SegmentedButtonGroup.OnPositionChangedListener {

    /**
     * The result argument is ignored. The list is changed before the coroutine that runs
     * updateTimeline is launched, and measurements must be non-null.
     */
    override fun call(result: Any?) {
        (context as NewBodyMeasurementFragment).run { measurements!!.remove(obj as BodyMeasurement); launch { updateTimeline() } }
    }

    override fun onPositionChanged(position: Int) {
        val fragment = context as WeightPickerFragment
        val unitLabel = obj as Ref.ObjectRef<*>
        // Segment 0 selects kilograms and the label KG. Any other position selects pounds and the
        // label LBS.
        if (position == 0) {
            fragment.isKilograms = true
            (unitLabel.element as TextView).text = "KG"
        } else {
            fragment.isKilograms = false
            (unitLabel.element as TextView).text = "LBS"
        }
    }
}
