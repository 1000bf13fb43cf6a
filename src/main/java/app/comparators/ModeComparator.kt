/*
 * Orders values of several unrelated types with one Comparator class whose integer mode picks both
 * the expected argument types and the ordering. compare casts both arguments to the mode's types
 * before comparing them. The companion holds one ready instance per mode to pass to sort calls.
 */
package app.comparators

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import model.BodyMeasurement
import java.io.File
import java.text.SimpleDateFormat

// Shared comparator; the ordering applied is selected by the mode passed in.
class ModeComparator(@JvmField val mode: Int) : Comparator<Any?> {

    /**
     * The mode fixes the argument types: both arguments are cast to that mode's type, and any
     * other type throws ClassCastException.
     */
    override fun compare(obj1: Any?, obj2: Any?): Int {
        // Only modes 0 to 5 have their own branch; any other mode, including 6 or a negative
        // value, takes the map-entry branch.
        when (mode) {
            0 -> {
                val report1 = obj1 as CrashlyticsReport.CustomAttribute
                val report2 = obj2 as CrashlyticsReport.CustomAttribute
                // Ascending by key with String ordering, which is case-sensitive, so uppercase
                // letters sort before lowercase.
                return report1.key.compareTo(report2.key)
            }
            1 -> {
                val file1 = obj1 as File
                val file2 = obj2 as File
                val prefixLength = FileConstants.namePrefixLength
                // Only the first namePrefixLength characters count, so files sharing that prefix
                // compare equal; a shorter name makes substring throw
                // StringIndexOutOfBoundsException.
                val prefix1 = file1.getName().substring(0, prefixLength)
                val prefix2 = file2.getName().substring(0, prefixLength)
                return prefix1.compareTo(prefix2)
            }
            2 -> {
                val timestamp1 = obj1 as Long
                val timestamp2 = obj2 as Long
                // The arguments are swapped to give descending order: for 5 and 9 this returns
                // 9.compareTo(5), a positive value, so 9 sorts first.
                return timestamp2.compareTo(timestamp1)
            }
            3 -> {
                // The cast is unchecked, so a first argument that cannot compare with the second
                // fails inside compareTo, and a null second argument fails the cast.
                val key1 = obj1 as Comparable<Any>
                val key2 = obj2 as Any
                return key1.compareTo(key2)
            }
            4 -> {
                val bodyMeasurement1 = obj1 as BodyMeasurement
                val bodyMeasurement2 = obj2 as BodyMeasurement
                val dateFormat = SimpleDateFormat("dd-MM-yyyy")
                // Dates must match dd-MM-yyyy or parse throws ParseException; comparing date2 with
                // date1 puts later dates first.
                val date1 = dateFormat.parse(bodyMeasurement1.date)
                val dateFormat2 = SimpleDateFormat("dd-MM-yyyy")
                val date2 = dateFormat2.parse(bodyMeasurement2.date)
                return date2.compareTo(date1)
            }
            5 -> {
                val bodyMeasurement1 = obj1 as BodyMeasurement
                val bodyMeasurement2 = obj2 as BodyMeasurement
                // Same as mode 4, so both instances give the same later-first order.
                val dateFormat = SimpleDateFormat("dd-MM-yyyy")
                val date1 = dateFormat.parse(bodyMeasurement1.date)
                val dateFormat2 = SimpleDateFormat("dd-MM-yyyy")
                val date2 = dateFormat2.parse(bodyMeasurement2.date)
                return date2.compareTo(date1)
            }
            else -> {
                val entry1 = obj1 as Map.Entry<*, *>
                val entry2 = obj2 as Map.Entry<*, *>
                // Values can be any Number and are compared as Float, so large Long values can
                // lose precision and tie; values 3 and 7.5 put 7.5 first.
                val value1 = (entry1.value as Number).toFloat()
                val value2 = (entry2.value as Number).toFloat()
                return value2.compareTo(value1)
            }
        }
    }

    companion object {
        /**
         * There is one shared instance per mode. Mode 6 has no case of its own, so BY_VALUE_DESC uses the
         * map-entry ordering.
         */
        @JvmField val BY_ATTRIBUTE_KEY = ModeComparator(0)
        @JvmField val BY_FILE_NAME_PREFIX = ModeComparator(1)
        @JvmField val BY_TIMESTAMP_DESC = ModeComparator(2)
        @JvmField val NATURAL_ORDER = ModeComparator(3)
        @JvmField val BY_MEASUREMENT_DATE_DESC = ModeComparator(4)
        @JvmField val BY_MEASUREMENT_DATE_DESC_COPY = ModeComparator(5)
        @JvmField val BY_VALUE_DESC = ModeComparator(6)
    }
}
