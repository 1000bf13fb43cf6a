/*
 * Captures a view's drawing cache as a PNG in a FilShare folder under the app's external pictures
 * directory. It then offers the image through a FileProvider URI in a share chooser. A null view
 * does nothing. If the cache is null or the write throws an IOException, file stays null, so
 * nothing is logged or shared.
 */
package com.jalrorex.healthydiet.utils

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.os.Environment
import android.text.format.DateFormat
import android.view.View
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.fasting.CrashHandler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.CompletableJob

object ScreenShare {
    @JvmField
    val scope: CompletableJob = SupervisorJob()

    // Saves a snapshot of the view as a PNG and opens a share chooser for it
    @JvmStatic
    fun share(view: View?, activity: FragmentActivity?) {
        // Installs CrashHandler.INSTANCE as the process-wide default handler on every call.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE)
        if (view != null) {
            var file: File? = null
            val date: CharSequence =
                DateFormat.format("MM-dd-yyyy_hh:mm:ss", Date())
            try {
                // A null activity throws a NullPointerException here, which the IOException
                // handler does not catch.
                val file2 = File(activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "FilShare")
                // The result of mkdir is not checked; if the folder is missing, FileOutputStream
                // throws FileNotFoundException, an IOException caught below.
                if (!file2.exists()) {
                    file2.mkdir()
                }
                val str = "$file2/HealthyDiet-$date.png"
                view.setDrawingCacheEnabled(true)
                // The drawing cache can be null, for example for a view with no size; file then
                // stays null and no share follows.
                if (view.getDrawingCache() != null && Bitmap.createBitmap(view.getDrawingCache()) != null) {
                    val bitmap = Bitmap.createBitmap(view.getDrawingCache())
                    view.setDrawingCacheEnabled(false)
                    file = File(str)
                    // use closes the stream even if compress throws; the quality value of 100 is
                    // ignored for lossless PNG.
                    FileOutputStream(file).use { fileOutputStream ->
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                        fileOutputStream.flush()
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                // Cleared so that a partly written file is never shared.
                file = null
            }
            if (file != null) {
                FireBaseAnalyticsHandler.logEvent(
                    "healthydiet_app_shared",
                    "healthydiet_app_shared"
                )
                // The authority must match a provider declared in the manifest, or getUriForFile
                // throws IllegalArgumentException.
                val uriForFile = FileProvider.getUriForFile(
                    activity!!,
                    "com.jalrorex.healthydiet.provider", file
                )
                val intent = Intent()
                intent.setAction("android.intent.action.SEND")
                intent.setType("image/*")
                intent.putExtra(
                    "android.intent.extra.TEXT",
                    activity.getString(R.string.tracking_easy_share)
                )
                intent.putExtra("android.intent.extra.STREAM", uriForFile)
                // Lets the app picked in the chooser read the content URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                try {
                    activity.startActivity(Intent.createChooser(intent, "Share With"))
                } catch (unused2: ActivityNotFoundException) {
                    Toast.makeText(activity, "No App Available", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
