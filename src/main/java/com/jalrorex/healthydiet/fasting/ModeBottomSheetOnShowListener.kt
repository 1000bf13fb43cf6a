/*
 * Turns off dragging of a BottomSheetDialog's sheet once the dialog is shown. EditEndTimeSheet
 * passes index 0 and EndTimeReminderSheet passes 1. Both branches find design_bottom_sheet on the
 * stored dialog, take its BottomSheetBehavior and set isDraggable to false, so both sheets end up
 * undraggable. If the view is absent, nothing changes.
 */
package com.jalrorex.healthydiet.fasting

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrorex.healthydiet.R

class ModeBottomSheetOnShowListener(val bottomSheetDialog: BottomSheetDialog, val index: Int):
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when(index){
            0->{
               val  bottomSheet= bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
               bottomSheet?.let {
                    val bottomSheetBehavior = BottomSheetBehavior.from(it)

                   // Dragging is switched off once the sheet is shown
                   bottomSheetBehavior.isDraggable = false
                }
            }
            else->{
               // Any index other than 0, including 1, lands here and repeats the index 0 steps.
               val bottomSheet= bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
               bottomSheet?.let {
                    val bottomSheetBehavior = BottomSheetBehavior.from(it)

                   // Dragging is switched off once the sheet is shown
                   bottomSheetBehavior.isDraggable = false
                }
            }
        }

    }
}
