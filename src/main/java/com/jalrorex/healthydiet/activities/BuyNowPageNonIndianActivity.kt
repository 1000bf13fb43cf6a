/*
 * Shows the subscription paywall for this activity: a plan list, three selectable plans and an
 * offer section with a countdown. onCreate builds a Play Billing client whose purchase updates go
 * to CallbackAdapter, binds the price and timer views and attaches click listeners that receive
 * this activity. onResume decides from the stored signup time whether a 24-hour offer window is
 * open, posts the countdown runnable to the handler if so, and then starts the billing connection.
 * onPause removes that runnable, so the countdown runs only while the screen is in front.
 */
package com.jalrorex.healthydiet.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.databinding.tool.store.n_2
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import billing.callback.CallbackAdapter
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.adapters.FeatureAdapter
import com.jalrorex.healthydiet.helpers.ErrorReporter
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesUpdatedListener
import com.jalrorex.healthydiet.network.NetworkHelper
import com.pixplicity.easyprefs.library.Prefs as PrefsHelper

class BuyNowPageNonIndianActivity : BaseActivity() {

    /**
     * These plan details are lateinit and are not assigned in this class; reading one before it is
     * set throws UninitializedPropertyAccessException.
     */
    lateinit var yearlyPlan: ProductDetails
    lateinit var threeMonthPlan: ProductDetails
    lateinit var oneMonthPlan: ProductDetails
    lateinit var yearlyOfferPlan: ProductDetails
    lateinit var threeMonthOfferPlan: ProductDetails
    lateinit var oneMonthOfferPlan: ProductDetails
    /**
     * Read from the is_from_signup extra in onCreate; onBackPressed uses it to choose where back
     * leads.
     */
    var isFromSignup: Boolean = false
    var isOfferActive: Boolean = false
    lateinit var startSubsButton: Button
    lateinit var priceOneMonth: TextView
    lateinit var priceThreeMonth: TextView
    lateinit var priceYearly: TextView
    lateinit var priceOneMonthOffer: TextView
    lateinit var priceThreeMonthOffer: TextView
    lateinit var priceYearlyOffer: TextView
    lateinit var selectedPlan: ProductDetails
    lateinit var timerText: TextView
    lateinit var topOfferLabel: TextView
    lateinit var timerRunnable: Runnable
    /**
     * Whole seconds left in the offer window, set in onResume before the countdown runnable is
     * posted.
     */
    var offerSecondsLeft: Int = 0

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity,
     * which is where the countdown runnable runs.
     */
    val handler = Handler()
    companion object {
        const val initialIndex = 0
    }
    /**
     * Built during field initialisation with this activity, and passed to the billing client
     * builder in onCreate.
     */
    val purchaseListener: PurchasesUpdatedListener = CallbackAdapter(this)
    lateinit var billingClient: BillingClient
    /**
     * Starts as yearly, matching the button text that onCreate sets.
     */
    var selectedPlanType: String = "yearly"
    var subscriptionState = AcknowledgePurchaseResponseListener { }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    override fun onBackPressed() {
        if (isFromSignup) {
            val intent = intent
            // setClass retargets the incoming intent, so its extras, including is_from_signup, are
            // carried into NewMainActivity.
            intent.setClass(this, NewMainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTheme(R.style.AppThemeRed)
        ErrorReporter.installUncaughtHandler(this@BuyNowPageNonIndianActivity)
        window.statusBarColor = resources.getColor(R.color.greenA700)
        FireBaseAnalyticsHandler.logEvent(
            "buy_now_screen",
            ""
        )
        if (intent != null) {
            isFromSignup = intent.getBooleanExtra("is_from_signup", false)
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        setContentView(R.layout.buy_app_non_indian)

        // finish does not return from onCreate, so the setup below still runs; Android then skips
        // onResume for a finishing activity, so the billing connection is not started.
        if (!NetworkHelper.isOnline(applicationContext)) {
            Toast.makeText(this, "Please connect to internet", Toast.LENGTH_SHORT).show()
            finish()
        }

        if (purchaseListener == null) {
            throw IllegalArgumentException("Please provide a valid listener for purchases updates.")
        }
        // Pending purchases are enabled for one-time products; the connection itself is started in
        // onResume.
        billingClient = BillingClient.newBuilder(this).setListener(purchaseListener).enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()).build()

        priceOneMonth = findViewById(R.id.price_one_month)
        priceThreeMonth = findViewById(R.id.price_three_month)
        priceYearly = findViewById(R.id.price_yearly)

        timerText = findViewById(R.id.timer)
        priceOneMonthOffer = findViewById(R.id.price_one_month_offer)
        priceThreeMonthOffer = findViewById(R.id.price_three_month_offer)
        priceYearlyOffer = findViewById(R.id.price_yearly_offer)
        topOfferLabel = findViewById(R.id.top_offer_label)
        val recyclerView = findViewById<RecyclerView>(R.id.buy_now_feature_recycler_view)

        // Each string in the plan array becomes one row of the feature list.
        val planList: List<String> = listOf(*resources.getStringArray(R.array.smart_buy_plan_array))

        recyclerView.adapter = FeatureAdapter(planList)

        startSubsButton = findViewById(R.id.start_subs);
        // The subscribe button starts hidden; nothing in this method makes it visible.
        startSubsButton.setVisibility(View.GONE)
        // The same listener class is used for the close button with 1, so the second argument
        // tells the two uses apart.
        findViewById<View>(R.id.start_subs).setOnClickListener(
            ClickListener(
                this,
                0
            )
        )
        // Choose plan
        val layoutOneMonth: RelativeLayout =
            findViewById(R.id.relative_layout_one_month)
        val layoutThreeMonth: RelativeLayout =
            findViewById(R.id.relative_layout_three_monthly)
        val layoutYearly: RelativeLayout =
            findViewById(R.id.relative_layout_yearly)
        // Each plan row's listener gets this activity and all three plan layouts, with the tapped
        // row's layout first.
        findViewById<View>(R.id.linear_layout_one_month).setOnClickListener(
            ChoiceClickListener(
                this@BuyNowPageNonIndianActivity,
                layoutOneMonth,
                layoutThreeMonth,
                layoutYearly,
                0
            )
        )
        findViewById<View>(R.id.linear_layout_three_monthly).setOnClickListener(
            BuyNowThreeMonthClickListener(
                this@BuyNowPageNonIndianActivity,
                layoutThreeMonth,
                layoutOneMonth,
                layoutYearly
            )
        )
        findViewById<View>(R.id.linear_layout_yearly).setOnClickListener(
            ActionClickListener4(
                this@BuyNowPageNonIndianActivity,
                layoutYearly,
                layoutThreeMonth,
                layoutOneMonth,
                0
            )
        )
        // Button text and selectedPlanType are set together so the default selection agrees with
        // the label.
        startSubsButton.text = "START YEARLY SUBSCRIPTION"
        selectedPlanType = "yearly"

        findViewById<View>(R.id.close).setOnClickListener(
            ClickListener(
                this,
                1
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // timerRunnable is assigned only when an offer was active in onResume, so the check avoids
        // reading an unset lateinit property.
        if (::timerRunnable.isInitialized) {
            handler.removeCallbacks(timerRunnable)
        }
    }

    override fun onResume() {
        super.onResume()
        val signupTime = PrefsHelper.getLong("signup_time", 0)
        // The offer section is hidden first and shown again below only while the window is open.
        findViewById<LinearLayout>(R.id.offer_layout).setVisibility(View.GONE)

        if (signupTime == 0L) {
            // No signup yet
            isOfferActive = false
        } else {
            val currentTime = n_2.d()
            // 24 * 60 * 60 * 1000 is 86,400,000 milliseconds, one day; the Int product fits before
            // being added to the Long signup time.
            val offerEndTime = signupTime + 24 * 60 * 60 * 1000
            // The comparison is inclusive, so the offer is still active at the exact end time.
            isOfferActive = currentTime <= offerEndTime
            if (isOfferActive) {
                findViewById<LinearLayout>(R.id.offer_layout).setVisibility(View.VISIBLE)

                // Integer division truncates: 90,500 ms left gives 90 seconds, and less than a
                // second left gives 0.
                offerSecondsLeft = ((offerEndTime - currentTime) / 1000).toInt()
                // A new runnable is made on each resume; onPause removes whichever one is current.
                timerRunnable = CountdownRunnable(this)
                if (offerSecondsLeft < 0) {
                    findViewById<LinearLayout>(R.id.offer_layout).setVisibility(View.GONE)
                } else {
                    handler.post(timerRunnable)
                }
            }
        }
        // Runs on every resume, offer or not, so each return to this screen calls startConnection
        // again with a new BillingSetupListener.
        billingClient.startConnection(BillingSetupListener(this))
    }
}
