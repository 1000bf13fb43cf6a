/*
 * Routes a click on SaveFastingScreenActivity by mode. Mode 0 launches saveDataInBackground in a
 * coroutine on the activity's own scope. Any other value shows a new EditEndTimeBottomSheetDialog
 * through supportFragmentManager with an empty tag.
 */
package com.jalrorex.healthydiet.fasting

import android.view.View
import kotlinx.coroutines.launch

class SaveScreenClickListener(val activity:SaveFastingScreenActivity,val mode:Int) : View.OnClickListener{


    override fun onClick(v: View?) {
        when(mode){
            0->{
                activity.launch { activity.saveDataInBackground() }
            }

            else->{
                val startTimePickerSheet = EditEndTimeBottomSheetDialog()
                startTimePickerSheet.show(activity.supportFragmentManager, "")

            }
        }

    }
}
