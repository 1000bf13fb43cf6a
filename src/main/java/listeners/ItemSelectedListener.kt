package listeners

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.NewMainActivity

/**
 * NewMainActivity's bottom navigation: each tab of R.menu.bottom_navigation_menu shows its
 * screen in the activity's container. The code only records which screen built the listener.
 */
class ItemSelectedListener(val activity: NewMainActivity, val code: Int) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.bottom_nav_dashboard -> activity.showDashboard(false)
            R.id.bottom_nav_fasting -> activity.showFastingHome()
            R.id.bottom_nav_daily_fasting -> activity.showDailyFasting()
            else -> return false
        }
        return true
    }
}
