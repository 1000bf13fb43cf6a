/*
 * Context wrapper that answers layout inflater lookups with its own inflater, built around the
 * base context's inflater. All other service lookups go to super, and wrap() creates it.
 */
package io.github.inflationx.viewpump

import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import io.github.inflationx.viewpump.internal._ViewPumpLayoutInflater
import kotlin.LazyThreadSafetyMode

class ViewPumpContextWrapper private constructor(base: Context?) : ContextWrapper(base) {

    override fun getSystemService(name: String): Any? {
        return if (LAYOUT_INFLATER_SERVICE == name) inflater else super.getSystemService(name)
    }

    /**
     * Not synchronized: built on the first lookup, then reused.
     */
    private val inflater by lazy(LazyThreadSafetyMode.NONE) {
        _ViewPumpLayoutInflater(LayoutInflater.from(baseContext), this)
    }

    companion object {

        fun wrap(base: Context): ContextWrapper = ViewPumpContextWrapper(base)

    }

}
