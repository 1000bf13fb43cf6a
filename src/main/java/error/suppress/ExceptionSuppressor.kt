/*
 * Forwards addSuppressed through a Method that is looked up once, when AddSuppressedHolder is
 * first initialised, among Throwable's public methods; subclasses may override both operations.
 */
package error.suppress

import java.lang.reflect.Method
import kotlin.random.Random
import kotlin.random.b_2

open class ExceptionSuppressor {

    open fun addSuppressed(ex: Throwable, suppressed: Throwable) {
        // If the lookup found no match, invoke is skipped and suppressed is not recorded.
        AddSuppressedHolder.addSuppressedMethod?.invoke(ex, suppressed)
    }

    open fun createRandom(): Random = b_2()

    object AddSuppressedHolder {
        @JvmField
        val addSuppressedMethod: Method?

        init {
            val methods = Throwable::class.java.methods
            // Only a method with exactly one Throwable parameter matches; the first one found is
            // kept, otherwise null.
            addSuppressedMethod = methods.firstOrNull { addSuppressedMethod ->
                addSuppressedMethod.name == "addSuppressed" &&
                    addSuppressedMethod.parameterTypes.let { parameterTypes ->
                        parameterTypes.size == 1 && parameterTypes[0] == Throwable::class.java
                    }
            }
            val getSuppressedMethodName = "getSuppressed"
            methods.any { it.name == getSuppressedMethodName }
        }
    }
}
