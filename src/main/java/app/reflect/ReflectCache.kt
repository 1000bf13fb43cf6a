/*
 * Holds a process-wide, mutable MethodSet of three optional reflected methods in current, with
 * EMPTY as an all-null set.
 */
package app.reflect

import java.lang.reflect.Method

class ReflectCache {

    class MethodSet(
        @JvmField val first: Method?,
        @JvmField val second: Method?,
        @JvmField val third: Method?,
    )

    companion object {
        @JvmField
        var current: MethodSet? = null

        @JvmField
        val EMPTY: MethodSet = MethodSet(null, null, null)
    }
}
