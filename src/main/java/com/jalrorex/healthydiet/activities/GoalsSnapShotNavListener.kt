/*
 * Navigation listener for MyGoalsSnapShotActivity. Code 0 opens MacrosActivity, and any other code
 * finishes the activity.
 */
package com.jalrorex.healthydiet.activities

import android.content.Intent
import android.view.View

class GoalsSnapShotNavListener(val activity: MyGoalsSnapShotActivity, val action: Int): View.OnClickListener{

    override fun onClick(v: View?) {
        when(action){
            0 -> {
                activity.startActivity(Intent(activity.applicationContext, MacrosActivity::class.java))
            }
            else -> {
                activity.finish()
            }
        }
    }
}
