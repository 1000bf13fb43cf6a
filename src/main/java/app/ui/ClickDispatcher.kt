/*
 * Sends adapter callbacks on to screen code by casting two untyped captured values to the types
 * each method expects. itemDeleted reads context as the measurement fragment and obj as a Ref
 * holding a list. It passes the entry at the deleted position to deleteItem. onItemClick reads
 * context as a map keyed by position strings and obj as the host screen. It then opens an
 * InfoBottomSheetFragment for the InfoModal it finds. Values paired with the wrong callback fail
 * with a ClassCastException at the first cast.
 */
package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jalrorex.healthydiet.activities.NewBodyMeasurementFragment
import com.jalrorex.healthydiet.adapters.MeasurementTimeLineAdapter
import com.jalrorex.healthydiet.adapters.TextChoiceAdapter
import com.jalrorex.healthydiet.fasting.AllTipsActivity
import com.jalrorex.healthydiet.fasting.FastingHomeFragment
import com.jalrorex.healthydiet.fasting.InfoAdapter
import com.jalrorex.healthydiet.fasting.InfoBottomSheetFragment
import com.jalrorex.healthydiet.model.InfoModal
import kotlin.jvm.internal.Ref
import measurement.BodyMeasurement

/**
 * Carries two captured values for one of several callbacks; [command] picks the body
 * where more than one callback shares an interface.
 */
class ClickDispatcher(
    val context: Any?,
    val obj: Any?,
    val command: Int
) : MeasurementTimeLineAdapter.DeleteListener,
    TextChoiceAdapter.OnChoiceListener, com.jalrorex.healthydiet.adapters.InfoAdapter.InfoListener, InfoAdapter.InfoListener {

    override fun itemDeleted(position: Int) {
        val fragment = context as NewBodyMeasurementFragment
        val measurements = obj as Ref.ObjectRef<*>
        // The Ref must hold a non-null list and position must lie inside it, so position 2 takes
        // the third entry.
        val measurement = (measurements.element!! as ArrayList<*>)[position]
        fragment.deleteItem(measurement as BodyMeasurement)
    }

    override fun onItemClick(position: Int) {
        // Command 8 reads the map of AllTipsActivity; other commands read the map of
        // FastingHomeFragment.
        when (command) {
            8 -> {
                val infoMap = context as HashMap<*, *>
                val activityCompat: FragmentActivity = obj as AllTipsActivity
                // Keys are strings, so position 3 looks up "3". A missing key gives null and no
                // sheet opens.
                val itemList = infoMap[position.toString()] as InfoModal?
                if (itemList != null) {
                    val args = Bundle()
                    // The InfoModal reaches the sheet serialized in its arguments under the key
                    // info_modal.
                    args.putSerializable("info_modal", itemList)
                    val bottomSheetFragment = InfoBottomSheetFragment()
                    bottomSheetFragment.arguments = args
                    // The sheet is shown with the activity's support fragment manager and an empty
                    // tag.
                    bottomSheetFragment.show(activityCompat.supportFragmentManager, "")
                }
            }
            else -> {
                val infoMap = context as HashMap<*, *>
                // The isAdded check below keeps a detached fragment from showing the sheet.
                val fragment: Fragment = obj as FastingHomeFragment
                val fastingModel = infoMap[position.toString()] as InfoModal?
                if (fragment.isAdded && fastingModel != null) {
                    // A position without an entry shows nothing.
                    val modal = fastingModel
                    val args = Bundle()
                    args.putSerializable("info_modal", modal)
                    val bottomSheetFragment = InfoBottomSheetFragment()
                    bottomSheetFragment.arguments = args
                    // Nothing is shown when the fragment has no fragment manager.
                    val fragmentManager: FragmentManager = fragment.fragmentManager ?: return
                    bottomSheetFragment.show(fragmentManager, "")
                }
            }
        }
    }
}
