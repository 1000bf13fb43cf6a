/*
 * Shares the app by capturing a view as a PNG and offering it through the system share sheet.
 * shareApp installs a process-wide crash handler and then calls takeScreenShot. That method writes
 * the view's drawing cache to a timestamped file under the app's external pictures directory and
 * passes it on only when a file was written. shareScreenShot logs an analytics event, wraps the
 * file in a FileProvider content URI and opens a chooser for an ACTION_SEND intent carrying the
 * image and a share text.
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
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.helpers.MyExceptionHandler
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date
import kotlinx.coroutines.Job

object ShareUtils {
    val job: Job = Job()

    @JvmStatic
    fun shareApp(view: View?, activity: FragmentActivity?) {
        //Interrupt Handler
        Thread.setDefaultUncaughtExceptionHandler { _, throwable ->
            MyExceptionHandler.handleThrowableException(throwable);
            System.exit(0);
        }
        takeScreenShot(view, activity)
    }

    fun takeScreenShot(v: View?, activity: FragmentActivity?) {
        // A null view writes and shares nothing.
        if (v != null) {
            var fOut: FileOutputStream
            var imageurl: File? = null
            val date = Date()

            // Here we are initialising the format of our image name
            val sequence = DateFormat.format("MM-dd-yyyy_hh:mm:ss", date)
            try {
                // Initialising the directory of storage
                val dir = activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // Screenshots go into a FilShare subfolder, which is created on first use.
                val file = File(dir, "FilShare")
                if (!file.exists()) {
                    file.mkdir()
                }
                val path = "$file/HealthyDiet-$sequence.png"
                v.isDrawingCacheEnabled = true

                // The drawing cache can be null, for example when the view has no size; then no
                // file is written and imageurl stays null.
                if (v.drawingCache != null && Bitmap.createBitmap(v.drawingCache) != null) {
                    val bitmap = Bitmap.createBitmap(v.drawingCache)
                    v.isDrawingCacheEnabled = false
                    val outFile = File(path)
                    fOut = FileOutputStream(outFile)
                    try {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut)
                        fOut.flush()
                    } finally {
                        // Closed in finally so the stream is released even when compress or flush
                        // throws.
                        fOut.close()
                    }
                    imageurl = outFile
                }
            } catch (io: IOException) {
                io.printStackTrace()
            }
            if (imageurl != null) {
                shareScreenShot(imageurl, activity)
            }
        }
    }

    fun shareScreenShot(imageFile: File?, fragmentActivity: FragmentActivity?) {
        FireBaseAnalyticsHandler.logEvent("healthydiet_app_shared", "healthydiet_app_shared")
        // The authority must match a FileProvider the app declares, and the file must lie under a
        // path that provider exposes, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
                fragmentActivity!!,
                "com.jalrorex.healthydiet.provider",
                imageFile!!
        )
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.type = "image/*"
        val shareBody = fragmentActivity.getString(R.string.tracking_easy_share)
        intent.putExtra(Intent.EXTRA_TEXT, shareBody)
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        // Lets the receiving app read the content URI without needing storage permission.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            fragmentActivity.startActivity(Intent.createChooser(intent, "Share With"))
        } catch (ex: ActivityNotFoundException) {
            // Shown when no installed app can handle the chooser intent.
            Toast.makeText(fragmentActivity, "No App Available", Toast.LENGTH_SHORT).show()
        }
    }
}
