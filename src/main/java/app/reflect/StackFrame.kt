package app.reflect

/**
 * Interface that provides relevant information about a method invocation on top of the call stack.
 *
 *
 * This interfaces also provides access to the call stack via `callerFrame`.
 */
interface StackFrame {

    /**
     * Get the [StackTraceElement] for this frame which provides the class name,
     * method name, file name and line numbers.
     *
     * @return this frame's [StackTraceElement].
     */
    val stackTraceElement: StackTraceElement?

    /**
     * Get the [StackFrame] for the calling frame.
     *
     * @return the calling [StackFrame].
     */
    val callerFrame: StackFrame?
}
