/*
 * Turns off dragging of a BottomSheetDialog's sheet when it appears. The index set at construction
 * selects a branch, but index 0 and every other value run the same steps. Each finds
 * design_bottom_sheet on the stored dialog, takes its BottomSheetBehavior and sets isDraggable to
 * false. If the view is missing, nothing happens.
 */
package com.jalrorex.healthydiet.fasting

import android.content.DialogInterface
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jalrorex.healthydiet.R

class IndexBottomSheetOnShowListener(val bottomSheetDialog: BottomSheetDialog,val index: Int):
    DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        when(index){
            0->{
                val  bottomSheet= bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
               bottomSheet?.let {
                    // BottomSheetBehavior.from throws if the view's layout params carry no
                    // BottomSheetBehavior; the design_bottom_sheet container inside a
                    // BottomSheetDialog carries one.
                    val bottomSheetBehavior = BottomSheetBehavior.from(it)

                   // Dragging is switched off once the sheet is shown
                   bottomSheetBehavior.isDraggable = false
                }
            }
            else->{
                val  bottomSheet= bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
               bottomSheet?.let {
                    val bottomSheetBehavior = BottomSheetBehavior.from(it)

                   // Dragging is switched off once the sheet is shown
                   bottomSheetBehavior.isDraggable = false
                }
            }
        }

    }
}
