/*
 * Holds a prefixed logger tag and setFailed, which passes a new l_2.a_2.a_3() to future.j and
 * returns its Boolean.
 */
package work.constraints

import androidx.work.Logger
import androidx.work.impl.utils.futures.a_2
import androidx.work.l_2

object ConstraintTrackingUtils {

    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")

    @JvmStatic
    fun setFailed(future: a_2<l_2.a_2>): Boolean {
        return future.j(l_2.a_2.a_3())
    }
}
