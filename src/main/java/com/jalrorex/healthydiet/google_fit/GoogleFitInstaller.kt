/*
 * Checks whether the Google Fit app is installed by asking PackageManager for its package info,
 * treating NameNotFoundException as not installed.
 */
package com.jalrorex.healthydiet.google_fit

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

class GoogleFitInstaller {
   fun fitInstalled(context: Context):Boolean {
      var isInstalled:Boolean
        try {
            // Android 13 and later take the flags as a PackageInfoFlags object; older versions use
            // the int overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(
                    "com.google.android.apps.fitness",
                    PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                )
            } else {

                context.packageManager.getPackageInfo("com.google.android.apps.fitness", PackageManager.GET_ACTIVITIES)
            }
            isInstalled = true
        } catch (e: PackageManager.NameNotFoundException) {
            isInstalled = false
        }
        return isInstalled
    }


}
