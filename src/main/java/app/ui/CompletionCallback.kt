/*
 * Callbacks.Callback subclass that exposes its completer as a public Java field.
 */
package app.ui

import app.core.Callbacks
import com.google.common.util.concurrent.r_2
import kotlin.m_2

class CompletionCallback(@JvmField val completer: r_2<m_2>) : Callbacks.Callback()
