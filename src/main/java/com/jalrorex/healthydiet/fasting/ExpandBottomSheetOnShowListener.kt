/*
 * Turns off dragging of a BottomSheetDialog's sheet when the dialog is shown. It looks up
 * design_bottom_sheet on the dialog given to the constructor, not on the onShow argument. If that
 * view is not found, it does nothing.
 */
package com.jalrorex.healthydiet.fasting

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrorex.healthydiet.R

class ExpandBottomSheetOnShowListener(val bottomSheetDialog: BottomSheetDialog):
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val  bottomSheet= bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
       bottomSheet?.let {
            val bottomSheetBehavior = BottomSheetBehavior.from(it)

           // Dragging is switched off once the sheet is shown
           bottomSheetBehavior.isDraggable = false
        }
    }
}
