package listeners

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.activities.NewMainActivity

/**
 * NewMainActivity's bottom navigation: each tab of R.menu.new_main_bottom_navigation shows its
 * screen in the activity's container. The code only records which screen built the listener.
 */
class ItemSelectedListener(val activity: NewMainActivity, val code: Int) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.navigation_diary -> activity.showDashboard(false)
            R.id.navigation_fasting -> activity.showFastingHome()
            R.id.navigation_fasting_plans -> activity.showFastingPlans()
            else -> return false
        }
        return true
    }
}
