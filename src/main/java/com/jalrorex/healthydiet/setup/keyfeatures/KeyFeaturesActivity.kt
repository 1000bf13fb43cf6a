/*
 * Shows a three-page swipeable feature introduction in a ViewPager2, with a TabLayout as the page
 * indicator, and closes on the next button. onCreate sets the inner adapter on the pager before
 * attaching the tab mediator, and the adapter maps each position to a fragment.
 */
package com.jalrorex.healthydiet.setup.keyfeatures

import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import android.os.Bundle
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.jalrorex.healthydiet.R
import io.github.inflationx.viewpump.ViewPumpContextWrapper

class KeyFeaturesActivity : AppCompatActivity() {
    lateinit var viewPager: ViewPager2

    /**
     * Wraps the base context with ViewPump so that views inflated by this activity go through
     * ViewPump.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    companion object {
        const val INITIAL_POSITION = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = resources.getColor(R.color.bg_gray_new)
        setContentView(R.layout.key_features_activity)
        viewPager = findViewById(R.id.view_pager_setup)
        val layout = findViewById<TabLayout>(R.id.into_tab_layout)
        val adapter = KeyFeaturesAdapter(this)
        viewPager.adapter = adapter
        // The empty tab lambda leaves the tabs unlabeled, and attach needs the adapter already set
        // on the pager.
        TabLayoutMediator(
            layout, viewPager
        ) { _, _ -> }.attach()
        viewPager.setOffscreenPageLimit(1)
        val button = findViewById<Button>(R.id.next)
        // Pressing next closes the activity from any page without advancing the pager.
        button.setOnClickListener {
            finish()
        }
    }

    inner class KeyFeaturesAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment {
            // Position 2, the last one, reaches else and shows CalorieCountingFeaturePage.
            return when (position) {
                0 -> MealPlanningFeaturePage()
                1 -> DietTrackerFeaturePage()
                else -> CalorieCountingFeaturePage()
            }
        }

        override fun getItemCount(): Int {
            return 3
        }
    }
}
