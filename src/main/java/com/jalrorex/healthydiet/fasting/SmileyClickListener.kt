/*
 * Acts on clicks on the add or edit fasting screen, with the case fixed by the type given at
 * construction. Type 0 selects the "ok" mood: it stores the smile drawable in the activity's
 * smileyResId, tints the ok icon and label as active, and greys out the hard and easy icons and
 * labels. Any other type sets the activity's editingField to "start" and opens
 * EditEndTimeBottomSheetDialog.
 */
package com.jalrorex.healthydiet.fasting

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrorex.healthydiet.R

class SmileyClickListener(private val activity: AddOrEditFastingActivity, private val type: Int) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        when (type) {
                0 -> {

                    activity.smileyResId = R.drawable.smile
                    // MULTIPLY mode blends the tint with the icon's own pixels, so the ok icon
                    // keeps its shape and takes the active colour.
                    activity.findViewById<ImageView>(R.id.ok_smiley).setColorFilter(
                        ContextCompat.getColor(
                            activity.applicationContext,
                            R.color.new_bg_color
                        ), PorterDuff.Mode.MULTIPLY
                    )
                    activity.findViewById<TextView>(R.id.ok_ok_label)
                        .setTextColor(activity.resources.getColor(R.color.bp_normal_color))

                    // The hard and easy options are greyed on every selection of ok, so only one
                    // mood ever appears active.
                    activity.findViewById<ImageView>(R.id.hard_smiley).setColorFilter(
                        ContextCompat.getColor(
                            activity.applicationContext,
                            R.color.icontintgray
                        ), PorterDuff.Mode.MULTIPLY
                    )
                    activity.findViewById<TextView>(R.id.hard_label)
                        .setTextColor(activity.resources.getColor(R.color.icontintgray))

                    activity.findViewById<ImageView>(R.id.easy_smiley).setColorFilter(
                        ContextCompat.getColor(
                            activity.applicationContext,
                            R.color.icontintgray
                        ), PorterDuff.Mode.MULTIPLY
                    )
                    activity.findViewById<TextView>(R.id.easy_textview)
                        .setTextColor(activity.resources.getColor(R.color.icontintgray))


                }
            else -> {

                    // Not only type 1 but every type other than 0 reaches this branch and opens
                    // the time sheet.
                    activity.editingField = "start"
                    val dialog = EditEndTimeBottomSheetDialog()
                    dialog.show(activity.supportFragmentManager, "")

                }
            }
    }


}
