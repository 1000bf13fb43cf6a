/*
 * Three paths reach setRemindersIfAllowed: a tap when the permission is already held, the
 * permission result, and a coroutine started with the view. Both coroutines first run helper tasks
 * in order. They are bound to the view lifecycle, so they are cancelled when the view is
 * destroyed. Each path checks the permission again itself, so a path that finds it missing
 * schedules nothing.
 */
package com.jalrorex.healthydiet.setup

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.jalrorex.healthydiet.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Setup page for meal reminders: once notifications are allowed, the default reminders are
 * scheduled and saved (SetRemindersTask). The button asks for the notification permission.
 */
class ReminderFragment : Fragment() {

    /**
     * Registered while the fragment is constructed, as registerForActivityResult requires before
     * creation. The granted flag passed in is ignored, and the permission is read again instead.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            viewLifecycleOwner.lifecycleScope.launch {
                RequestPermissionTask(this@ReminderFragment).run()
                CheckNotificationPermissionTask(this@ReminderFragment).run()
                setRemindersIfAllowed()
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.reminder_fragment, container, false)
        view.findViewById<View>(R.id.set_reminders).setOnClickListener {
            // POST_NOTIFICATIONS exists only from API 33, so older devices go straight to
            // scheduling.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && !isNotificationAllowed()) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                setRemindersIfAllowed()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            OnCreateViewDelayTask(this@ReminderFragment).run()
            OnCreateViewPermissionTask(this@ReminderFragment).run()
            setRemindersIfAllowed()
        }
        return view
    }

    /**
     * Always true below API 33, where notifications need no runtime permission.
     */
    fun isNotificationAllowed(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU ||
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) ==
            PackageManager.PERMISSION_GRANTED

    /** Gives the permission state time to settle before it is read again. */
    suspend fun waitBeforeRecheck() {
        delay(RECHECK_DELAY_MS)
    }

    /**
     * isAdded is checked first because requireContext throws once the fragment is detached.
     */
    private fun setRemindersIfAllowed() {
        if (isAdded && isNotificationAllowed()) {
            SetRemindersTask(this).run()
        }
    }

    companion object {
        const val RECHECK_DELAY_MS = 500L
    }
}
