package com.jalrorex.healthydiet.fasting

import androidx.annotation.Keep
import java.util.Date

/**
 * POJO holding the start and end time of a fast
 */
@Keep
class FastDate {
	var start_time: Date? = null
	var end_time: Date? = null
}
