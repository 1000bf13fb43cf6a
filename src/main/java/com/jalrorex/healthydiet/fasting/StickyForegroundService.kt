/*
 * Runs a foreground service that keeps one ongoing notification showing the user's current fasting
 * phase, refreshed about once per second. onCreate calls setupNotification, which creates the
 * channel and the shared builder, starts the service in the foreground and posts the ticker on a
 * Handler. Each tick reloads the fasting model from Prefs, works out the start and end times and
 * remainingSeconds, and schedules the next tick. It then calls buildNotification, which fills a
 * fresh RemoteViews and posts it under the same id. The tick also calls updateTimerAndAlerts,
 * which writes the countdown and shows one-off messages at exact seconds. fastingModal,
 * remainingSeconds and remoteViews are shared between these steps, and all of them run on the
 * thread whose Looper the Handler was created on.
 */
package com.jalrorex.healthydiet.fasting

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import androidx.core.content.ContextCompat
import com.google.gson.GsonBuilder
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.SplashActivity
import com.jalrorex.healthydiet.utils.DateDeserializer
import alerts.showMessage
import com.pixplicity.easyprefs.library.Prefs
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class StickyForegroundService : Service() {

    /**
     * Assigned once in setupNotification before the first tick is posted. Every later
     * buildNotification reuses and rebuilds this same builder, so the tick must never run before
     * setupNotification.
     */
    private lateinit var builder: NotificationCompat.Builder
    /**
     * Replaced with a new instance on each buildNotification call. updateTimerAndAlerts writes the
     * timer text into whichever instance is current, so it must run after the replacement.
     */
    private var remoteViews: RemoteViews? = null
    private var handler: Handler? = null
    /**
     * Parsed again from Prefs on every tick, so changes saved elsewhere show up within about a
     * second. A null value stops the tick loop.
     */
    private var fastingModal: FastingNotiModal? = null
    private var notification: Notification? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Holds the seconds until the start while the start is still ahead, and the seconds until the
     * end after that. It goes negative once the end has passed. The initial 3 is kept until a tick
     * assigns a value, and a weekly tick that finds no active fast leaves the previous value in
     * place.
     */
    private var remainingSeconds = 3
    /**
     * Registered as a receiver in onDestroy for the "restartservice" action.
     */
    private var restarter = Restarter()
    /**
     * The same id is used for startForeground and for every notify call, so each update replaces
     * the foreground notification instead of adding a new one.
     */
    private val notificationId = 123

    // Define a Runnable that will be called periodically to update the UI
    private val ticker = object : Runnable {
        // Each run reads and parses the model, computes the timing values and reschedules itself
        // before building the notification. A failure in the building step leaves the loop
        // running, but a failure in the reading step stops the service.
        override fun run() {
            // Both values stay 0 when a weekly model has no active fast. buildNotification treats
            // 0 and 0 as the "fast completed" state.
            var startTime = 0L
            var endTime = 0L
            try {
                // When nothing is stored, the empty default makes Gson return null, so the check
                // below returns without rescheduling.
                val fastingJson = Prefs.getString("fasti_modal", "")
                val gsonBuilder = GsonBuilder()
                // Needed so the Date fields of the weekly fast entries can be deserialized.
                gsonBuilder.registerTypeAdapter(Date::class.java, DateDeserializer())
                val gson = gsonBuilder.create()

                fastingModal = gson.fromJson(fastingJson, FastingNotiModal::class.java)
                if (fastingModal == null) return
                // Daily models carry start_time and end_time directly as epoch milliseconds. Any
                // other type is resolved through the week_fasts list instead.
                if (fastingModal!!.fasting_type == "DAILY") {
                    val currentTime = Date().time
                    startTime = fastingModal!!.start_time
                    endTime = fastingModal!!.end_time
                    // Example: with the start at 10:00:00 and the time now 09:59:30, the value is
                    // 30. At 10:00:30 with the end at 18:00:00, it is the 26970 seconds left until
                    // the end.
                    remainingSeconds = if (startTime > currentTime) {
                        ((startTime - currentTime) / 1000).toInt()
                    } else {
                        ((endTime - currentTime) / 1000).toInt()
                    }
                } else {
                    val currentTime = Date().time
                    // Picks the first weekly entry that has not yet finished. A null result leaves
                    // the times at 0.
                    val fastDate = findActiveFast()
                    if (fastDate != null) {
                        startTime = fastDate.start_time!!.time
                        endTime = fastDate.end_time!!.time
                        remainingSeconds = if (startTime > currentTime) {
                            ((startTime - currentTime) / 1000).toInt()
                        } else {
                            ((endTime - currentTime) / 1000).toInt()
                        }
                    }
                }
                // Reschedules the next tick before the notification is built, so a failure while
                // building or posting still leaves the one-second loop running. The early return
                // for a null model and the exception branch both skip this line, and
                // that stops the loop.
                handler!!.postDelayed(this, 1000)
            } catch (e: Exception) {
                // Any exception while parsing or computing, including a null week_fasts or a null
                // date inside findActiveFast, stops this service. Because the line that schedules
                // the next tick is skipped, no further ticks run.
                stopService(Intent(applicationContext, StickyForegroundService::class.java))
                e.printStackTrace()
                return
            }

            try {
                // Uses the values computed above. Its own failures are caught separately, so they
                // cannot stop the loop.
                postNotification(this@StickyForegroundService, startTime, endTime)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Builds the notification from the shared builder and posts it under notificationId.
     * Exceptions from building or posting are printed and the tick continues.
     */
    private fun postNotification(
        stickyForegroundService: StickyForegroundService,
        startTime: Long,
        endTime: Long
    ) {
        try {
            stickyForegroundService.notificationManager!!.notify(
                notificationId, stickyForegroundService.buildNotification(
                    startTime,
                    endTime,
                    stickyForegroundService.builder
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Must run before the first tick. It assigns notificationManager and builder, enters the
     * foreground with an initial notification, and only then starts the ticker.
     */
    private fun setupNotification() {
        val notificationPendingIntent: PendingIntent
        val sdkVersion = Build.VERSION.SDK_INT
        val notificationIntent = Intent(this, SplashActivity::class.java)
        // FLAG_IMMUTABLE is chosen on Android 6.0 and later. Older versions use
        // FLAG_UPDATE_CURRENT.
        notificationPendingIntent = if (sdkVersion >= Build.VERSION_CODES.M) PendingIntent
            .getActivity(this, 0, notificationIntent, PendingIntent.FLAG_IMMUTABLE)
        else PendingIntent.getActivity(
            this,
            0,
            notificationIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )


        if (notificationManager == null) {
            notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }
        val notificationChannelGroup = NotificationChannelGroup(
            "chats_group",
            "Fasting"
        )

        notificationManager?.createNotificationChannelGroup(notificationChannelGroup)
        // The channel id "service_channel" must match the id passed to the builder below. Low
        // importance keeps the notification from making a sound on each update.
        val channel = NotificationChannel(
            "service_channel",
            "Service Notifications",
            NotificationManager.IMPORTANCE_LOW
        )
        channel.enableLights(false)
        channel.lockscreenVisibility =
            NotificationCompat.VISIBILITY_PUBLIC

        notificationManager?.createNotificationChannel(channel)
        // This builder is kept in a field and rebuilt on every tick by buildNotification.
        builder = NotificationCompat.Builder(this, "service_channel")
        // The first posted notification shows only the layout's defaults, because no text is
        // filled in until the first tick.
        remoteViews = RemoteViews(packageName, R.layout.custom_notification)
        builder.apply {

            setSmallIcon(R.drawable.app_logo_new)
            color = Color.WHITE
            setWhen(initialValue.toLong()) // Hide the timestamp
            setTicker("Now")
            // Stops every per-second re-post from alerting the user again.
            setOnlyAlertOnce(true)
            setContentIntent(notificationPendingIntent)
            setCustomContentView(remoteViews)
            setCustomBigContentView(remoteViews)
            setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            priority = NotificationCompat.PRIORITY_HIGH
            setShowWhen(false)
            setStyle(NotificationCompat.BigTextStyle())
            // Ongoing, so the user cannot swipe the notification away while the service runs.
            setOngoing(true)
            setLargeIcon(
                BitmapFactory.decodeResource(
                    applicationContext.resources, R.drawable.app_logo_new
                )
            )
        }

        notification = builder.build()
        // Sets the expanded view directly on the built Notification, in addition to
        // setCustomBigContentView.
        notification!!.bigContentView = remoteViews
        // From Android 14 on, the foreground service type is passed explicitly as special use
        // through ServiceCompat.
        if (sdkVersion < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            startForeground(notificationId, notification)

        } else {
            ServiceCompat.startForeground(
                this, notificationId, notification!!,
                ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE
            )
        }
        // Initialize the Handler
        handler = Handler()
        // Runs the first tick right away on the Handler's thread. After that, the ticker schedules
        // itself every 1000 ms.
        handler!!.post(ticker)
    }


    /**
     * Picks one of four phases by comparing the current time with startTime and endTime, fills the
     * views for that phase and returns a new Notification from the shared builder. fastingModal
     * must be non-null, which the ticker guarantees before calling.
     */
    private fun buildNotification(
        startTime: Long,
        endTime: Long,
        builder: NotificationCompat.Builder
    ): Notification {

        // A fresh RemoteViews on every call means visibility and text set on an earlier tick do
        // not carry over. Each phase therefore sets everything it needs again.
        remoteViews = RemoteViews(packageName, R.layout.custom_notification)
        // Daily and weekly models get the same four phases. The differences are in the
        // completed-state label, and only the daily path catches its own exceptions.
        if (fastingModal!!.fasting_type == "DAILY") {
            try {
                remoteViews?.let { views ->
                    updateTimerAndAlerts(startTime, endTime)
                    val currentTime = Date().time
                    // Integer division truncates. A start 5 h 59 min ago gives 5. A start in the
                    // future gives 0 or a negative number, and that value is only used in the
                    // fasting and overtime phases.
                    val passedTimeInHours = ((currentTime - startTime) / 1000 / 3600).toInt()

                    // This check comes before the time comparisons. Without it, a start of 0 would
                    // always count as a past start and the phase would be misread.
                    if (startTime == 0L && endTime == 0L) {

                        // User has completed their fast

                        val lastMealTime = fastingModal!!.last_meal_time
                        // The next start time is shown only when a last meal time exists and the
                        // automatic_fasting preference is true. In every other case the label is
                        // hidden.
                        if (lastMealTime != null &&
                            Prefs.getBoolean("automatic_fasting", false)) {
                            // Formats the time as 24-hour hours and minutes using the default
                            // locale.
                            val date = SimpleDateFormat("HH:mm").format(
                                lastMealTime
                            )
                            views.setTextViewText(
                                R.id.body_status_label,
                                getString(R.string.next_fasting_will_start) + " " + date
                            )
                            views.setViewVisibility(R.id.body_status_label, View.VISIBLE)
                        } else {
                            views.setViewVisibility(R.id.body_status_label, View.GONE)
                        }

                        views.setTextViewText(
                            R.id.eating_or_fasting,
                            getString(R.string.you_can_eat_now_label)
                        )
                        views.setViewVisibility(R.id.body_status_image, View.GONE)
                        views.setViewVisibility(R.id.timer, View.VISIBLE)
                        // Overwrites the countdown text that updateTimerAndAlerts put into the
                        // timer view.
                        views.setTextViewText(
                            R.id.timer,
                            getString(R.string.click_to_start_fasting)
                        )

                    } else if (startTime > currentTime) {

                        // User is able to drink or eat as the waiting period between the two fasts
                        views.setTextViewText(
                            R.id.eating_or_fasting,
                            getString(R.string.you_can_eat_now_label)
                        )
                        // The timer still shows the countdown to the start that
                        // updateTimerAndAlerts wrote.
                        views.setViewVisibility(R.id.body_status_label, View.GONE)
                        views.setViewVisibility(R.id.body_status_image, View.GONE)
                        views.setViewVisibility(R.id.timer, View.VISIBLE)
                    } else if (currentTime > endTime) {

                        // Now user is in the pause state after ending their fast
                        views.setTextViewText(
                            R.id.eating_or_fasting,
                            getString(R.string.are_you_still_fasting_label)
                        )
                        // Reached once endTime has passed. The label then reports the whole hours
                        // since startTime, and the countdown view is hidden.
                        views.setViewVisibility(R.id.body_status_label, View.VISIBLE)
                        views.setViewVisibility(R.id.timer, View.GONE)
                        views.setTextViewText(
                            R.id.body_status_label,
                            "${getString(R.string.you_have_fasted_over)} $passedTimeInHours ${
                                getString(R.string.hours)
                            }"
                        )
                        views.setViewVisibility(R.id.body_status_image, View.GONE)
                    } else {

                        // User is in his active fast state

                        views.setTextViewText(
                            R.id.eating_or_fasting,
                            getString(R.string.you_are_fasting)
                        )
                        views.setViewVisibility(R.id.body_status_image, View.VISIBLE)
                        views.setViewVisibility(R.id.body_status_label, View.VISIBLE)
                        views.setViewVisibility(R.id.timer, View.VISIBLE)
                        // Chooses the status text and image from whole hours fasted. For example,
                        // 13 hours falls in 12..17 and selects partial ketosis. At 48 hours or
                        // more, no branch matches and the label and image keep the layout's
                        // defaults.
                        if (passedTimeInHours <= 4) {
                            views.setTextViewText(
                                R.id.body_status_label,
                                getString(R.string.blood_sugar_rises)
                            )
                            views.setImageViewResource(
                                R.id.body_status_image,
                                R.drawable.blood_sugar_rise
                            )
                        } else if (passedTimeInHours in 5..7) {
                            views.setTextViewText(
                                R.id.body_status_label,
                                getString(R.string.blood_sugar_drops)
                            )
                            views.setImageViewResource(
                                R.id.body_status_image, R.drawable.blood_level_decrease
                            )
                        } else if (passedTimeInHours in 8..11) {
                            views.setTextViewText(
                                R.id.body_status_label,
                                getString(R.string.blood_sugar_normal)
                            )
                            views.setImageViewResource(
                                R.id.body_status_image,
                                R.drawable.blood_level_normal
                            )
                        } else if (passedTimeInHours in 12..17) {
                            views.setTextViewText(
                                R.id.body_status_label,
                                getString(R.string.partial_ketosis)
                            )
                            views.setImageViewResource(
                                R.id.body_status_image,
                                R.drawable.partial_ketosis
                            )
                        } else if (passedTimeInHours in 18..27) {
                            views.setTextViewText(
                                R.id.body_status_label,
                                getString(R.string.ketosis_and_fat_burning)
                            )
                            views.setImageViewResource(R.id.body_status_image, R.drawable.fat_burning)
                        } else if (passedTimeInHours in 28..47) {
                            views.setTextViewText(
                                R.id.body_status_label,
                                getString(R.string.autophagy)
                            )
                            views.setImageViewResource(R.id.body_status_image, R.drawable.autophagy)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // This path has no try block of its own, so a failure here reaches the catch in
            // postNotification and the notification is not updated on this tick.
            remoteViews?.let { views ->
                updateTimerAndAlerts(startTime, endTime)
                val currentTime = Date().time

                val passedTimeInHours = ((currentTime - startTime) / 1000 / 3600).toInt()

                // A weekly model with no active fast gets here, because the ticker leaves both
                // times at 0.
                if (startTime == 0L && endTime == 0L) {

                    // Fasting is completed congratulation msg will be shown

                    val lastMealTime = fastingModal!!.last_meal_time
                    // Only the label's visibility depends on the last meal time. Its text is
                    // always set to the congratulation message below.
                    if (lastMealTime != null) {
                        val date = SimpleDateFormat("HH:mm").format(
                            lastMealTime
                        )
                        views.setViewVisibility(R.id.body_status_label, View.VISIBLE)
                    } else {
                        views.setViewVisibility(R.id.body_status_label, View.GONE)
                    }
                    views.setTextViewText(
                        R.id.eating_or_fasting, getString(R.string.you_can_eat_now_label)
                    )
                    views.setTextViewText(
                        R.id.body_status_label,
                        getString(R.string.congratulation_you_have_completed)
                    )
                    views.setViewVisibility(R.id.body_status_image, View.GONE)
                    views.setViewVisibility(R.id.timer, View.VISIBLE)
                    // Replaces the countdown written by updateTimerAndAlerts with the prompt to
                    // start fasting.
                    views.setTextViewText(R.id.timer, getString(R.string.click_to_start_fasting))
                } else if (startTime > currentTime) {

                    // Eating window before the next fast starts

                    views.setTextViewText(
                        R.id.eating_or_fasting, getString(R.string.you_can_eat_now_label)
                    )
                    views.setViewVisibility(R.id.body_status_label, View.GONE)
                    views.setViewVisibility(R.id.body_status_image, View.GONE)
                    views.setViewVisibility(R.id.timer, View.VISIBLE)
                } else if (currentTime > endTime) {

                    // User did not end its fasting even after fasting time is completed

                    views.setTextViewText(
                        R.id.eating_or_fasting, getString(R.string.are_you_still_fasting_label)
                    )
                    views.setViewVisibility(R.id.body_status_label, View.VISIBLE)
                    views.setViewVisibility(R.id.timer, View.GONE)
                    val totalFastedTime =
                        "${getString(R.string.you_have_fasted_over)} $passedTimeInHours ${
                            getString(R.string.hours)
                        }"
                    views.setTextViewText(
                        R.id.body_status_label, totalFastedTime
                    )
                    views.setViewVisibility(R.id.body_status_image, View.GONE)
                } else {

                    // User is inside its fasting time and its messages should be changed here

                    views.setTextViewText(
                        R.id.eating_or_fasting, getString(R.string.you_are_fasting)
                    )
                    views.setViewVisibility(R.id.body_status_image, View.VISIBLE)
                    views.setViewVisibility(R.id.body_status_label, View.VISIBLE)
                    views.setViewVisibility(R.id.timer, View.VISIBLE)
                    // Uses the same hour bands as the daily path. For example, 20 hours selects
                    // the fat-burning text and image.
                    if (passedTimeInHours <= 4) {
                        views.setTextViewText(
                            R.id.body_status_label, getString(R.string.blood_sugar_rises)
                        )
                        views.setImageViewResource(
                            R.id.body_status_image, R.drawable.blood_sugar_rise
                        )
                    } else if (passedTimeInHours in 5..7) {
                        views.setTextViewText(
                            R.id.body_status_label, getString(R.string.blood_sugar_drops)
                        )
                        views.setImageViewResource(
                            R.id.body_status_image, R.drawable.blood_level_decrease
                        )
                    } else if (passedTimeInHours in 8..11) {
                        views.setTextViewText(
                            R.id.body_status_label, getString(R.string.blood_sugar_normal)
                        )
                        views.setImageViewResource(
                            R.id.body_status_image, R.drawable.blood_level_normal
                        )
                    } else if (passedTimeInHours in 12..17) {
                        views.setTextViewText(
                            R.id.body_status_label, getString(R.string.partial_ketosis)
                        )
                        views.setImageViewResource(
                            R.id.body_status_image, R.drawable.partial_ketosis
                        )
                    } else if (passedTimeInHours in 18..27) {

                        views.setTextViewText(
                            R.id.body_status_label,
                            getString(R.string.ketosis_and_fat_burning)
                        )
                        views.setImageViewResource(R.id.body_status_image, R.drawable.fat_burning)
                    } else if (passedTimeInHours in 28..47) {
                        views.setTextViewText(
                            R.id.body_status_label, getString(R.string.autophagy)
                        )
                        views.setImageViewResource(R.id.body_status_image, R.drawable.autophagy)
                    }
                }
            }
        }
        // Attaches the newly filled views to the shared builder, so the Notification built next
        // shows this tick's state.
        builder.setContent(remoteViews)
        builder.setCustomContentView(remoteViews)
        builder.setCustomBigContentView(remoteViews)
        return builder.build()
    }

    /**
     * Returns the first entry of week_fasts, in list order, whose start or end is still after the
     * current time. If the list is empty or every entry has ended, it returns null. Example:
     * entries ending yesterday and tomorrow give the second one.
     */
    private fun findActiveFast(): FastDate? {
        val now = Calendar.getInstance().timeInMillis

        var i = 0
        // A null week_fasts, or an entry with a null start or end, throws here. The ticker's catch
        // then stops the service.
        while (i < fastingModal!!.week_fasts!!.size) {

            if (now < fastingModal!!.week_fasts!![i].start_time!!.time ||
                now < fastingModal!!.week_fasts!![i].end_time!!.time
            ) {
                // First fast that is running now or has not started yet
                return fastingModal!!.week_fasts!![i]
            }

            i++
        }
        return null
    }

    /**
     * Formats remainingSeconds into the timer view and shows one-off messages through showMessage.
     * Each message fires only when a tick falls exactly on its target second. Every alert
     * preference defaults to true, so alerts are on unless a preference is stored as false.
     */
    private fun updateTimerAndAlerts(startTime: Long, endTime: Long) {
        try {
            // Calculate hours, minutes, and seconds

            val hours = remainingSeconds / 3600
            // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, which is formatted as
            // 01:02:05.
            val minutes = (remainingSeconds % 3600) / 60
            val seconds = remainingSeconds % 60

            // Format remaining time as HH:mm:ss
            val remainingTimeFormatted =
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            val currentTime = Date().time

            // Send message when fasting started
            if (Prefs.getBoolean("fasting_started", true)) {
                // Compares at whole-second precision. The start message is shown only if a tick
                // runs within the same second as startTime.
                if (startTime / 1000 == Date().time / 1000) {
                    val fastingStartMsg = getString(R.string.fasting_starting_desc)
                    showMessage(
                        applicationContext,
                        fastingStartMsg
                    )
                }
            }

            // Send message when fasting has been completed
            if (Prefs.getBoolean("fasting_has_been_completed", true)) {
                // The same one-second match is applied to endTime for the completion message.
                if (endTime / 1000 == Date().time / 1000) {
                    val fastingStartMsg = getString(R.string.fasting_complete)
                    showMessage(
                        applicationContext,
                        fastingStartMsg
                    )
                }
            }

            // Once the start has passed, remainingSeconds counts toward the end. If currentTime
            // equals startTime exactly, neither branch runs and the timer text is not set on this
            // tick.
            if (currentTime > startTime) {
                // Send message when three hours has been completed.
                if (Prefs.getBoolean("three_hour_completed", true)) {
                    // Matches only when exactly 10800 seconds have passed since the start.
                    if (Date().time / 1000 - startTime / 1000 == 3600 * 3L) {
                        val threeHourCompletedMsg =
                            getString(R.string.you_have_completed_three_hours)
                        showMessage(
                            applicationContext,
                            threeHourCompletedMsg
                        )
                    }
                }

                // Send message when fasting is about to end after two hours

                if (Prefs.getBoolean("two_hour_before_ends", true)) {
                    // remainingSeconds here is the time until the end, so this fires on the tick
                    // that is exactly 7200 seconds before it.
                    if (remainingSeconds == 3600 * 2) {
                        val twoHrToEndMsg = getString(R.string.fasting_ends_after_two_hour)
                        showMessage(
                            applicationContext,
                            twoHrToEndMsg
                        )
                    }
                }

                if (Prefs.getBoolean("one_hour_before_ends", true)) {
                    if (remainingSeconds == 3600 * 1) {
                        val oneHrToEndMsg = getString(R.string.fasting_ends_after_one_hour)
                        showMessage(applicationContext, oneHrToEndMsg)
                    }
                }

                // Send message when half of fasting time has elapsed
                if (Prefs.getBoolean("half_time_elapsed", true)) {
                    // Example: a fasting_hour of 16 gives 57600 / 2 = 28800 seconds, so the
                    // message shows 8 hours after the start.
                    val halfFastingSeconds = (fastingModal!!.fasting_hour * 60 * 60).toLong() / 2
                    if (Date().time / 1000 - startTime / 1000 == halfFastingSeconds) {
                        val halfTimeElapsedMsg = getString(R.string.half_time_passed_desc)
                        showMessage(
                            applicationContext,
                            halfTimeElapsedMsg
                        )
                    }
                }

                val remainingTimeText = getString(R.string.time_remaining) + " $remainingTimeFormatted"
                remoteViews!!.setTextViewText(R.id.timer, remainingTimeText)

            } else if (startTime > currentTime) {

                // send msg when fasting is about to happen after one hour
                if (Prefs.getBoolean("one_hour_before_fasting_start", true)) {
                    // Before the start, remainingSeconds counts toward startTime, so this fires
                    // exactly 3600 seconds before the fast begins.
                    if (remainingSeconds == 3600 * 1) {
                        println("One_hour_before_fasting")
                        val oneHourBeforeFastingMsg =
                            getString(R.string.fasting_will_begin_after_one_hour)
                        showMessage(
                            applicationContext,
                            oneHourBeforeFastingMsg
                        )
                    }
                }

                // The countdown is added directly after the label text, with no separator.
                val startJustLabelString = getString(R.string.fasting_will_start) + remainingTimeFormatted

                remoteViews!!.setTextViewText(R.id.timer, startJustLabelString)
            }
        } catch (throwable: Throwable) {
            // Catches Throwable, so even errors here leave the notification building to continue.
            throwable.printStackTrace()
        }
    }

    /**
     * Returns null because the service is only started, never bound.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    override fun onCreate() {
        super.onCreate()
        // Replaces the default uncaught-exception handler for the whole process, not just for this
        // service.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.INSTANCE)
        try {
            // A failure here is printed and swallowed. The service then has no foreground
            // notification and no running ticker.
            setupNotification()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // START_STICKY asks the system to recreate the service after it is killed. The ticker is
        // restarted by onCreate, not here.
        return START_STICKY
    }

    override fun onDestroy() {
        // Removes pending ticks so that no tick runs against the destroyed service.
        handler?.removeCallbacks(ticker)
        // The receiver is registered on the application context, so it stays registered after this
        // service is gone.
        val broadcastFilter = IntentFilter()
        broadcastFilter.addAction("restartservice")
        // From Android 13 on, registration goes through ContextCompat with RECEIVER_NOT_EXPORTED,
        // so only this app can deliver the "restartservice" broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.registerReceiver(
                applicationContext,
                restarter,
                broadcastFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        } else {
            applicationContext.registerReceiver(restarter, broadcastFilter)
        }
        super.onDestroy()
    }

    companion object {
        /**
         * Passed to setWhen as 0, with setShowWhen(false) also set.
         */
        private const val initialValue = 0
    }
}
