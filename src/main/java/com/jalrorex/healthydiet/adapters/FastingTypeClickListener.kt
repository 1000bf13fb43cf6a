/*
 * Handles a tap on one row of a text choice list: saves that row's string as the fasting name on
 * the activity, marks the row selected and redraws the list.
 */
package com.jalrorex.healthydiet.adapters

import android.view.View
import app.ui.ClickDispatcher
import com.jalrorex.healthydiet.fasting.AddOrEditFastingActivity

class FastingTypeClickListener(private val adapter: TextChoiceAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val cd = adapter.listener as ClickDispatcher
        val ctx = cd.context as AddOrEditFastingActivity
        val listItem = cd.obj as ArrayList<String>
        // position must be a valid index into the list, or this throws.
        ctx.fastingName = listItem[position]
        adapter.selectedIndex=position
        adapter.notifyDataSetChanged()
    }
}
