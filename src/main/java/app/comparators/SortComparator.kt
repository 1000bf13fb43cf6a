/*
 * Orders objects in one of five ways, chosen by an integer mode fixed at construction. compare()
 * casts both arguments to the type that mode expects, so passing another type throws
 * ClassCastException. The companion holds one shared instance per mode as Java-visible fields, and
 * the mode constants are private, so callers pick an ordering through those instances.
 */
package app.comparators

import app.firestore.local.RankedItem
import model.BodyMeasurement
import util.ComparatorUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Comparator
import java.util.Map

class SortComparator
/**
 * @param mode One of the MODE constants
 */
    (val mode: Int) : Comparator<Any> {

    override fun compare(o1: Any, o2: Any): Int {
        when (mode) {
            MODE_BY_FILE_NAME -> {

                // The arguments are swapped here, so names sort in reverse case-sensitive order,
                // for example "b.txt" before "a.txt".
                val file1 = o2 as File
                val file2 = o1 as File
                return file1.name.compareTo(file2.name)
            }
            MODE_BY_RANK -> {
                val p1 = o1 as RankedItem
                val p2 = o2 as RankedItem
                // When two items have the same rank, ComparatorUtils compares their positions to
                // decide the order.
                val rankCompare = p1.rank.compareTo(p2.rank)
                return if (rankCompare == 0) {
                    ComparatorUtils.compare(p1.position, p2.position)
                } else rankCompare
            }
            MODE_BY_DOCUMENT_VERSION -> return (o1 as Comparable<Any>).compareTo(o2)
            MODE_BY_DATE ->{
                val bodyMeasurement = o1 as BodyMeasurement
                val bodyMeasurement1 = o2 as BodyMeasurement
                // Both dates are parsed as day-month-year, and the second is compared against the
                // first, so later dates come first. A new SimpleDateFormat is created for each
                // call.
                var isCompare= SimpleDateFormat("dd-MM-yyyy").parse(bodyMeasurement1.date).compareTo(SimpleDateFormat("dd-MM-yyyy").parse(bodyMeasurement?.date))

                return isCompare
            }
            else -> {
                val p1 = o1 as Map.Entry<*, *>
                val p2 = o2 as Map.Entry<*, *>

                // The values are compared as floats with p2 first, so larger values sort first: a
                // value of 3 comes before 1.5.
                return (p2.value as Number).toFloat().compareTo((p1.value as Number).toFloat())
            }
        }
    }

    companion object {

        @JvmField
        val BY_FILE_NAME = SortComparator(MODE_BY_FILE_NAME)
        @JvmField
        val BY_DATE = SortComparator(MODE_BY_DATE)
        @JvmField
        val BY_RANK = SortComparator(MODE_BY_RANK)
        @JvmField
        val BY_DOCUMENT_VERSION = SortComparator(MODE_BY_DOCUMENT_VERSION)
        @JvmField
        val BY_VALUE_DESC = SortComparator(MODE_BY_VALUE_DESC)
        /**
         * The numbers are private labels used only by the when in compare(); mode 4 and any
         * unlisted value both reach the Map.Entry branch.
         */
        private const val MODE_BY_FILE_NAME = 0
        private const val MODE_BY_DATE = 3
        private const val MODE_BY_RANK = 1
        private const val MODE_BY_DOCUMENT_VERSION = 2
        private const val MODE_BY_VALUE_DESC = 4
    }
}
