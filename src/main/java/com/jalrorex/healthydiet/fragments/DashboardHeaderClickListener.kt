/*
 * Handles the dashboard header buttons by action code. Code 0 opens the buy-now page, 1 opens a
 * date picker whose choice goes to DatePickedListener, and any other code shows the actions popup
 * handled by menu listener code 0.
 */
package com.jalrorex.healthydiet.fragments

import android.app.DatePickerDialog
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.widget.PopupMenu
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity
import java.text.SimpleDateFormat
import java.util.Date

class DashboardHeaderClickListener(val fragment: DashboardFragment, val action: Int) : View.OnClickListener {

    override fun onClick(v: View) {

        when (action) {
            0 -> {
                val intent = Intent(fragment.requireActivity(), BuyNowPageNonIndianActivity::class.java)
                fragment.startActivity(intent)

            }

            1 -> {
                // The picker opens on the device's current date rather than the dashboard's
                // selected day. The month is reduced by 1 because the dialog expects a zero-based
                // month, so "07" becomes 6.
                val yearString = SimpleDateFormat("yyyy").format(Date())
                val monthString = SimpleDateFormat("MM").format(Date())
                val dayString = SimpleDateFormat("dd").format(Date())
                DatePickerDialog(fragment.requireActivity(), R.style.DatePicker, DatePickedListener(fragment), Integer.parseInt(yearString), Integer.parseInt(monthString) - 1, Integer.parseInt(dayString)).show()

            }

            else -> {

                val popup = PopupMenu(fragment.activity, v, Gravity.LEFT)
                popup.setOnMenuItemClickListener(DashboardMenuItemClickListener(fragment, 0))
                popup.inflate(R.menu.actions_divider)
                popup.show()

            }
        }
    }

}
