/*
 * Starts an endlessly pulsing animation on a RelativeLayout by joining a zoom-in and a zoom-out
 * resource into one AnimationSet. The two companion functions differ only in which pair of anim
 * resources they load, the search pair or the measure pair, and are called without an instance.
 */
package com.jalrorex.healthydiet.helpers

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.jalrorex.healthydiet.R

class AnimationUtilsKotlin {
    companion object Factory{
        fun createAnimation(context: Context,relativeLayout:RelativeLayout){

            val zoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in_search)
            val zoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out_search)


            // Passing true makes the child animations share the set's interpolator; REVERSE with
            // INFINITE plays the set forward and back without end until the view's animation is
            // cleared.
            val mAnimationSet = AnimationSet(true)
            mAnimationSet.addAnimation(zoomIn)
            mAnimationSet.addAnimation(zoomOut)
            mAnimationSet.setRepeatMode(Animation.REVERSE)
            mAnimationSet.setRepeatCount(Animation.INFINITE)
            relativeLayout.startAnimation(mAnimationSet)

        }

        fun createAnimationDashboard(context: Context,relativeLayout:RelativeLayout){

            val zoomIn = AnimationUtils.loadAnimation(context, R.anim.zoom_in_measure)
            val zoomOut = AnimationUtils.loadAnimation(context, R.anim.zoom_out_measure)


            val mAnimationSet = AnimationSet(true)
            mAnimationSet.addAnimation(zoomIn)
            mAnimationSet.addAnimation(zoomOut)
            mAnimationSet.setRepeatMode(Animation.REVERSE)
            mAnimationSet.setRepeatCount(Animation.INFINITE)
            relativeLayout.startAnimation(mAnimationSet)

        }
    }


}
