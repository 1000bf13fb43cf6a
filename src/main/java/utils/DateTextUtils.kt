package utils

import android.content.Context
import com.pixplicity.easyprefs.library.Prefs
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Date and time texts of the fasting screens. The "time_format" setting picks the clock: unset ("")
 * or "24" is the 24-hour clock, any other value the AM/PM clock, as the time pickers read it.
 */
object DateTextUtils {

    private fun is24Hour(): Boolean {
        val timeFormat = Prefs.getString("time_format", "")
        return timeFormat == "" || timeFormat == "24"
    }

    private fun dateTimePattern() = if (is24Hour()) "dd MMM yyyy HH:mm" else "dd MMM yyyy hh:mm a"

    /** Date and time, e.g. "05 Mar 2024 20:30"; the fasting record keeps its times in this form. */
    @JvmStatic
    fun formatDateTime(context: Context, date: Date?): String = SimpleDateFormat(dateTimePattern()).format(date)

    /** The day alone, e.g. "05 Mar 2024". */
    @JvmStatic
    fun formatDate(date: Date): String = SimpleDateFormat("dd MMM yyyy").format(date)

    /** The clock time alone, e.g. "20:30" or "08:30 PM". */
    @JvmStatic
    fun formatTime(context: Context, date: Date): String =
        SimpleDateFormat(if (is24Hour()) "HH:mm" else "hh:mm a").format(date)

    /** Reads a text written by [formatDateTime]; null when it is missing or in another form. */
    @JvmStatic
    fun parseDate(text: String?): Date? {
        if (text == null) return null
        return try {
            SimpleDateFormat("dd MMM yyyy hh:mm a").parse(text)
        } catch (e: ParseException) {
            try {
                SimpleDateFormat("dd MMM yyyy HH:mm").parse(text)
            } catch (e: ParseException) {
                null
            }
        }
    }
}
