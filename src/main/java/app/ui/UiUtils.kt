/*
 * Kotlin extension and top-level helpers compiled into one Java class named UiUtils. They cover
 * list indexing, string building, date arithmetic, text and dialog setup, saving a boolean
 * preference and pie chart configuration. Each helper stands alone.
 */
@file:JvmName("UiUtils")

package app.ui

import android.app.AlertDialog
import android.content.Context
import android.graphics.Typeface
import android.widget.Button
import android.widget.TextView
import com.github.mikephil.charting.charts.PieChart
import com.jalrorex.healthydiet.activities.DismissDialogClickListener
import com.jalrorex.healthydiet.prefs.Prefs
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Counts from 1 at the end, so getFromEnd(1) returns the last element. Values of 0 or above size
 * throw IndexOutOfBoundsException.
 */
fun <T> MutableList<T>.getFromEnd(i: Int) = this[this.size - i]

fun Int.concat(s1: String, s2: String) = StringBuilder().append(this).append(s1).append(s2).toString()

/**
 * Appends the locale-formatted text, then returns the whole builder content, not only the new
 * part.
 */
fun appendFormatted(locale: Locale, format: String, function: Array<out Any?>, appendTo: StringBuilder) =
        appendTo.append(format.format(locale, *function)).toString()

/**
 * Reuses and mutates the receiver, so afterwards the calendar holds the shifted date. For example,
 * DAY_OF_MONTH with amount -1 yields the previous day.
 */
fun Calendar.addToDate(date: Date, field: Int, amount: Int): Date {
    time = date
    add(field, amount)
    return time
}

fun Int.setTextWithPrefix(s: String, textView: TextView) {
    textView.text = "$this$s"
}

fun AlertDialog.showDialogOnClick(delay: Int, button: Button) {
    button.setOnClickListener(DismissDialogClickListener(this, delay))
    show()
}

fun Context.savePrefBoolean(name: String, value: Boolean) {
    val editor = Prefs.getPrefs(this).edit()
    editor.putBoolean(name, value)
    editor.apply()
}

fun PieChart.configurePieChart(touchEnabled: Boolean, drawEntryLabels: Boolean, usePercentValues: Boolean, dragDecelerationFrictionCoef: Float) {
    setTouchEnabled(touchEnabled)
    setDrawEntryLabels(drawEntryLabels)
    setUsePercentValues(usePercentValues)
    setDragDecelerationFrictionCoef(dragDecelerationFrictionCoef)
}

fun PieChart.setupPieChart(centerTextTypeface: Typeface, noDataText: String, noDataTextColor: Int, noDataTextTypeface: Typeface) {
    setCenterTextTypeface(centerTextTypeface)
    setNoDataText(noDataText)
    setNoDataTextColor(noDataTextColor)
    setNoDataTextTypeface(noDataTextTypeface)
    notifyDataSetChanged()
}
