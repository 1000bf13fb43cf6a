/*
 * Runs a ten-page setup wizard in a ViewPager2 with swiping turned off, so the page changes only
 * through showNextStep, moveToNextSkip, moveToPrevious and the back button. Each of these first
 * changes currentPage and then moves the pager, so the two must stay in step. Every page fragment
 * gets the same fragmentArgs Bundle as its arguments, and page 7 is picked from a stored
 * preference when it is created. onCreate builds a BillingClient from the MealActionHandler
 * listener, and onResume starts its connection only when BillingChecks.canQuery allows it.
 */
package com.jalrorex.healthydiet.setup

import android.content.Context
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import base.BaseActivity
import checks.BillingChecks
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.prefs.Prefs
import app.diet.AgeGoalFragment
import onboarding.WeightSetupFragment
import app.diet.CalorieGoalFragment
import app.diet.CheckGoalFragment
import app.diet.GenderFragment
import app.diet.GoalInfoFragment
import setupfragments.HeightPickerFragment
import diet.NextDayListener
import app.diet.PhysicalIntensityFragment
import app.diet.WeightGoalFragment
import app.diet.WeightPickerFragment
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import listeners.MealActionHandler

class SetUpActivity : BaseActivity() {
    lateinit var viewPager: ViewPager2
    /**
     * Mirrors the pager position; valid values are 0..9, and every navigation method writes it
     * into viewPager.currentItem.
     */
    @JvmField var currentPage = INITIAL_PAGE
    var lastBackPressTime: Long = 0
    /**
     * The same Bundle instance is handed to every page fragment as its arguments.
     */
    var fragmentArgs = Bundle()

    //for subscription
    var billingClient: BillingClient? = null
    /**
     * Read once when the activity is constructed; onCreate throws if it is null.
     */
    val purchaseListener = MealActionHandler.defaultListener

    inner class PagerAdapter(fa: FragmentActivity) : FragmentStateAdapter(fa) {

        /**
         * Fixed page count, so positions run from 0 to 9.
         */
        override fun getItemCount(): Int = 10

        /**
         * Builds a new fragment for each position; any position outside 0..9 falls to null, and
         * the trailing !! throws a NullPointerException.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> WeightGoalFragment().apply { arguments = fragmentArgs }
                1 -> GenderFragment().apply { arguments = fragmentArgs }
                2 -> AgeGoalFragment().apply { arguments = fragmentArgs }
                3 -> HeightPickerFragment().apply { arguments = fragmentArgs }
                4 -> WeightSetupFragment().apply { arguments = fragmentArgs }
                5 -> WeightPickerFragment().apply { arguments = fragmentArgs }
                6 -> PhysicalIntensityFragment().apply { arguments = fragmentArgs }
                7 -> {
                    // Read when the page is created, not when it is shown; with offscreenPageLimit
                    // 1 it can be built while page 6 is showing, so the value must already be
                    // saved by then. For "maintain_weight", page 7 shows the same fragment type as
                    // page 8.
                    val weightLossType: String? = Prefs.getWeightLossType(applicationContext)
                    if (weightLossType == "maintain_weight") {
                        CheckGoalFragment().apply { arguments = fragmentArgs }
                    } else {
                        GoalInfoFragment().apply { arguments = fragmentArgs }
                    }
                }
                8 -> CheckGoalFragment().apply { arguments = fragmentArgs }
                9 -> CalorieGoalFragment().apply { arguments = fragmentArgs }
                else -> null
            }!!
        }
    }

    fun showNextStep() {
        currentPage++
        viewPager.currentItem = currentPage
    }

    /**
     * Advances two pages, for example from 6 to 8, passing over position 7.
     */
    fun moveToNextSkip() {
        currentPage += 2
        viewPager.currentItem = currentPage
    }

    fun moveToPrevious() {
        currentPage--
        viewPager.currentItem = currentPage
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase))
    }

    /**
     * On the first page, a second press within 2000 ms finishes the activity: presses at 10000 and
     * 11500 exit because 10000 + 2000 > 11500. On any other page it steps back one page and lowers
     * currentPage to match.
     */
    override fun onBackPressed() {
        if (viewPager.currentItem == 0) {
            if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                BackPressHandler.handle()
                finish()
            } else {
                Toast.makeText(applicationContext, "Press back again to exit", Toast.LENGTH_SHORT).show()
            }
            // Runs on both branches, so each press starts a new two-second window.
            lastBackPressTime = System.currentTimeMillis()
            BackPressHandler.handle()
        } else {
            currentPage--
            viewPager.setCurrentItem(viewPager.currentItem - 1)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.setup_activity)
        viewPager = findViewById(R.id.view_pager_setup)
        val pagerAdapter = PagerAdapter(this)
        viewPager.adapter = pagerAdapter
        // With swiping off, pages change only through showNextStep and the back button, which keeps
        // currentPage accurate.
        viewPager.isUserInputEnabled = false // Disable swipe scrolling
        viewPager.offscreenPageLimit = 1 // Adjacent pages to keep in a hidden state on respect to the selected one
        val purchaseListener = purchaseListener
        // Enables pending purchases for one-time products, as the billing client builder requires.
        val clientParams = PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        // Fails before the client is built, so billingClient is set only once a listener exists.
        if (purchaseListener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        billingClient = BillingClient.newBuilder(this).setListener(purchaseListener).enablePendingPurchases(clientParams).build()
    }

    override fun onResume() {
        super.onResume()
        // onCreate always runs before onResume and either sets billingClient or throws, so the !!
        // holds here.
        if (BillingChecks.canQuery(this)) {
            billingClient!!.startConnection(NextDayListener(this))
        }
    }

    companion object {
        const val INITIAL_PAGE = 0
    }
}
