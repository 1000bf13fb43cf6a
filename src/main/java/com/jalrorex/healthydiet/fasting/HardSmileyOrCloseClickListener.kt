/*
 * Handles clicks on the fasting add/edit screen in one of two ways, chosen by mode. With mode 0 it
 * stores the sad drawable as the activity's smileyResId and highlights the hard smiley and its
 * label in bp_normal_color. It also tints the ok and easy smileys and their labels icontintgray,
 * so only one choice looks selected. Any other mode finishes the activity.
 */
package com.jalrorex.healthydiet.fasting

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalrorex.healthydiet.R

class HardSmileyOrCloseClickListener(val activity: AddOrEditFastingActivity,val mode:Int)  : View.OnClickListener{
    override fun onClick(v: View?) {
       when(mode){
          0-> {
              // SaveFastingClickListener later copies this id into fastingDbModel.smilyId, so this
              // assignment decides which face is saved with the entry.
              activity.smileyResId = R.drawable.sad

              // MULTIPLY blends the tint with the icon's own pixels, so transparent areas of the
              // drawable stay transparent.
              activity.findViewById<ImageView>(com.jalrorex.healthydiet.R.id.hard_smiley)
                  .setColorFilter(
                      ContextCompat.getColor(
                          activity.applicationContext,
                          R.color.bp_normal_color
                      ), PorterDuff.Mode.MULTIPLY
                  )
              activity.findViewById<TextView>(com.jalrorex.healthydiet.R.id.hard_label)
                  .setTextColor(
                      activity.resources.getColor(
                          R.color.bp_normal_color
                      )
                  )
              // The ok and easy views are grayed on every click rather than tracked, so tapping
              // hard repeatedly always leaves the same visual state.
              activity.findViewById<ImageView>(com.jalrorex.healthydiet.R.id.ok_smiley)
                  .setColorFilter(
                      ContextCompat.getColor(
                          activity.applicationContext,
                          R.color.icontintgray
                      ), PorterDuff.Mode.MULTIPLY
                  )
              activity.findViewById<TextView>(com.jalrorex.healthydiet.R.id.ok_ok_label)
                  .setTextColor(
                      activity.resources.getColor(
                          R.color.icontintgray
                      )
                  )
              activity.findViewById<ImageView>(com.jalrorex.healthydiet.R.id.easy_smiley)
                  .setColorFilter(
                      ContextCompat.getColor(
                          activity.applicationContext,
                          R.color.icontintgray
                      ), PorterDuff.Mode.MULTIPLY
                  )
              activity.findViewById<TextView>(com.jalrorex.healthydiet.R.id.easy_textview)
                  .setTextColor(
                      activity.resources.getColor(
                          R.color.icontintgray
                      )
                  )
          }
           else->{
               // Every mode other than 0, such as 1, takes this branch and closes the screen.
               activity.finish()
           }

       }
    }
}
