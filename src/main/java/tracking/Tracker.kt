package tracking

import com.pixplicity.easyprefs.library.Prefs

/**
 * Called when a fast is stopped: the fasting state written just before (start and end times, the
 * ongoing flag, the notification model) is written to storage before the screen changes, so the
 * ongoing notification and the next screen read the stopped state.
 */
object Tracker {
    @JvmStatic
    fun flush() {
        // commit() waits for the earlier background writes of the same preferences file.
        Prefs.getPreferences().edit().commit()
    }
}
