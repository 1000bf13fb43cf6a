/*
 * Broadcast receiver that starts StickyForegroundService again when it is not found among the
 * running services. On SDK 35 and above it returns without doing anything.
 */
package com.jalrorex.healthydiet.fasting

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

class Restarter : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    Log.i("Broadcast Listened", "Service tried to stop")
      val sdk = Build.VERSION.SDK_INT
      val service_intent = Intent(context, StickyForegroundService::class.java)
    if (sdk >= 35) {
        return
    } else {
      var ActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
      // Checks whether StickyForegroundService is already running by comparing class names.
      // Int.MAX_VALUE puts no limit on how many running services are checked.
      var service_status = ActivityManager.getRunningServices(Int.MAX_VALUE).any { service ->
        StickyForegroundService::class.java.getName()
                .equals(service.service.getClassName())
      }
      if (!service_status) {
          // The platform requires the service started here to call startForeground soon after it
          // starts.
          context.startForegroundService(service_intent)
      }
    }
  }
}
