package callbacks

import androidx.activity.result.ActivityResultCallback
import com.jalrorex.healthydiet.activities.HealthConnectActivity
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.pixplicity.easyprefs.library.Prefs

/**
 * Receives the permissions the Health Connect dialog granted. With every permission of the screen
 * granted it records "health_connected" as checkPermissionsAndRun does; either way the screen
 * closes. kind tells the two registrations apart (11 from API 34 on, 12 before).
 */
class PermissionResultCallback(val activity: HealthConnectActivity, val kind: Int) :
    ActivityResultCallback<Set<String>> {

    override fun onActivityResult(granted: Set<String>) {
        if (granted.containsAll(activity.healthPermissions)) {
            Prefs.putBoolean("health_connected", true)
            FireBaseAnalyticsHandler.logEvent("health_connect_connected", "")
        }
        activity.finish()
    }
}
