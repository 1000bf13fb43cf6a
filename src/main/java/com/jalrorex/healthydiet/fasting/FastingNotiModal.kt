package com.jalrorex.healthydiet.fasting

import androidx.annotation.Keep
import java.util.ArrayList
import java.util.Date

@Keep
class FastingNotiModal {
    var week_fasts: ArrayList<FastDate>? = null
    var fasting_type: String = ""
    /**
     * Defaults to 14 until set.
     */
    var fasting_hour: Int = 14
    var start_time: Long = 0
    var end_time: Long = 0
    var last_meal_time: Date? = null
    var last_meal_time_long: Long? = null

    var state: String? = null
}
