/*
 * Serves `FastingHomeFragment` actions; action 2 starts a fixed 16-hour fast. It stores the start
 * and end times and saves a 16:08 `FastingModel` as JSON. If a notification model is stored, its
 * times are updated too. It then sets `service_start` and restarts `NewMainActivity` with
 * `is_from_plan_detail`. Action 1 opens `LearnBodyStateActivity` with the fragment's
 * `savedElapsed`, and every other action switches to the daily fasting tab.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.NewMainActivity
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.utils.DateDeserializer
import com.pixplicity.easyprefs.library.Prefs
import java.util.Calendar
import java.util.Date

// Click listeners for FastingHomeFragment: go back, body state weather, start fasting
class FastingStartClickListener(val fragment: FastingHomeFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Action 0 and any value other than 1 or 2 both go to the daily fasting tab.
        when (action) {
            // Navigate to daily fasting tab
            0 -> {
                val f = fragment
                val activity = f.requireActivity() as NewMainActivity
                activity.showDailyFasting()
            }
            // Open body state weather activity
            1 -> {
                val f = fragment
                val i = Intent(f.activity, LearnBodyStateActivity::class.java)
                // The elapsed value is passed under the key `state_index`.
                i.putExtra("state_index", f.savedElapsed)
                f.startActivityForResult(i, 236)
            }
            // Start a 16:8 fasting window
            2 -> {
                val f = fragment
                FireBaseAnalyticsHandler.logEvent("food_or_fasting_added", "")
                FireBaseAnalyticsHandler.logEvent("fasting_start", "")

                // Get the current time
                val calendar: Calendar = Calendar.getInstance()

                Prefs.putBoolean("is_first_fasting_started", true)
                Prefs.putBoolean("is_fasting_ongoing", true)
                Prefs.putBoolean("is_fasting_end", false)
                // The start is saved before `add` changes the calendar, so the end is start plus
                // 16 hours; for example, 08:00 gives 00:00 the next day.
                Prefs.putLong("start_time", calendar.timeInMillis)
                calendar.add(Calendar.HOUR, 16)
                Prefs.putLong("end_time", calendar.timeInMillis)
                val prefModalString: String = Prefs.getString("fasti_modal", "")

                val gsonModal = GsonBuilder()
                gsonModal.registerTypeAdapter(Date::class.java, DateDeserializer())
                val gsonNot = gsonModal.create()
                var notiModal: FastingNotiModal? = null

                if (prefModalString.isNotEmpty()) {
                    notiModal = gsonNot.fromJson(
                        prefModalString,
                        FastingNotiModal::class.java
                    )
                }

                // The model gets an empty food-id array from resources.
                val foodsId = f.resources.getStringArray(R.array.blank_array)
                val d: FastingModel? =
                    FastingModel("16:08", f.getString(R.string.sixteen_hr_fasting), 16, 8, false, foodsId)

                val prefCurrentPlan = Gson()
                Prefs.putString("saved_fasting_model", prefCurrentPlan.toJson(d))

                // The notification model uses a fresh clock read, so its times can differ from
                // `start_time`/`end_time` by a few milliseconds.
                if (notiModal != null) {
                    notiModal.start_time = Date().time
                    val calendar2 = Calendar.getInstance()
                    calendar2.add(Calendar.HOUR, 16)
                    notiModal.end_time = calendar2.timeInMillis
                    notiModal.fasting_hour = 16
                    notiModal.fasting_type = "DAILY"
                    // The updated model is saved back only when one was stored before; no new one
                    // is created.
                    Prefs.putString("fasti_modal", Gson().toJson(notiModal))
                }

                Prefs.putBoolean("service_start", true)
                val intent = Intent(f.requireContext(), NewMainActivity::class.java)
                intent.putExtra("is_from_plan_detail", true)
                f.startActivity(intent)

                // The current activity is finished after the restart, so only the new
                // `NewMainActivity` remains.
                f.requireActivity().finish()
            }
            // Navigate to daily fasting tab
            else -> {
                val f = fragment
                val activity = f.requireActivity() as NewMainActivity
                activity.showDailyFasting()
            }
        }
    }
}
