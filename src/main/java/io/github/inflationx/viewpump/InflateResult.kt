/*
 * Immutable inflation outcome pairing a possibly null view with its name, context and attributes.
 */
package io.github.inflationx.viewpump

import android.content.Context
import android.util.AttributeSet
import android.view.View

data class InflateResult(
        val view: View?,
        val name: String,
        val context: Context,
        val attrs: AttributeSet?
)
