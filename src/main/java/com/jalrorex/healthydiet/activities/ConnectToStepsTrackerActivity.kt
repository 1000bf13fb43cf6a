/*
 * Shows a screen that explains Health Connect and lets the user connect to it or open its
 * settings. onCreate fills the description, attaches click listeners that receive this activity,
 * and shows the settings icon only if the health_connected preference is set. onResume relabels
 * the button and clears the FitBit and Google Fit flags while that preference is set.
 * requestHealthConnect either opens the system Health Connect settings or starts
 * HealthConnectActivity with is_permission set. Coroutines launched from this activity run on the
 * main dispatcher under a Job that onDestroy cancels.
 */
package com.jalrorex.healthydiet.activities

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import app.click.ClickRouter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler
import com.jalrorex.healthydiet.prefs.Prefs
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import ui.listeners.DispatchingClickListener
import com.pixplicity.easyprefs.library.Prefs as EasyPrefs
import kotlin.coroutines.CoroutineContext

class ConnectToStepsTrackerActivity : BaseActivity(), CoroutineScope {
    /**
     * Parent job of every coroutine started in this scope; cancelling it in onDestroy cancels them
     * all.
     */
    val coroutineJob = Job()
    lateinit var connectButton: Button
    companion object {
        const val initialIndex = 0
    }

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.connect_to_trackers)
        ErrorReporter.installUncaughtHandler(this@ConnectToStepsTrackerActivity)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        val descHealth = findViewById<TextView>(R.id.health_connect_desc)
        // Html.fromHtml turns the br and b tags into line breaks and bold spans.
        descHealth.setText(
            Html.fromHtml(
                "Health Connect by Android gives you a simple way to share data between your health, fitness and well-being apps without compromising on privacy.<br></br><br></br>" +
                        "With Health Connect, you can fetch steps from your health apps like <b>Google Fit</b>, <b>FitBit</b>, <b>Oura</b> or <b>Samsung Health</b> data into our app"
            )
        );

        connectButton = findViewById(R.id.connect_to_health_connect)
        // The integer argument picks what the shared dispatching listener does for this button.
        findViewById<View>(R.id.connect_to_health_connect).setOnClickListener(
            DispatchingClickListener(this, 7)
        )

        // Evaluated only in onCreate; onResume does not change the icon's visibility.
        if (EasyPrefs.getBoolean("health_connected", false)) {
            findViewById<ImageView>(R.id.health_connect_settings).setVisibility(View.VISIBLE);
        } else {
            findViewById<ImageView>(R.id.health_connect_settings).setVisibility(View.GONE);
        }

        findViewById<ImageView>(R.id.health_connect_settings).setOnClickListener(
            ClickRouter(
                this,
                5
            )
        )

        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        toolbar.setTitle("Steps Trackers")
        toolbar.setTitleTextColor(Color.WHITE)
        delegate.setSupportActionBar(toolbar)
        // setSupportActionBar has just installed the toolbar, so supportActionBar is set here and
        // the !! does not throw.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(
            ClickActionListener(
                this,
                3
            )
        )
    }

    /**
     * Combines the main dispatcher with coroutineJob, so launched work runs on the UI thread and
     * ends with the activity.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    override fun onDestroy() {
        super.onDestroy()
        coroutineJob.cancel()
    }

    override fun onResume() {
        super.onResume()
        // While Health Connect is marked connected, every resume clears both the FitBit and Google
        // Fit flags; when it is not, the button text is left unchanged.
        if (EasyPrefs.getBoolean("health_connected", false)) {
            connectButton.setText("DISCONNECT")
            Prefs.setIsFitBitConnect(getApplicationContext(), false)
            Prefs.setIsGoogleFitConnected(getApplicationContext(), false)
        }
    }

    /**
     * With false, relabels the button and opens the system Health Connect settings; with true,
     * logs the click and starts HealthConnectActivity with is_permission set to true.
     */
    fun requestHealthConnect(connect: Boolean) {
        if (connect == false) {
            connectButton.setText("DISCONNECT")
            val intent = Intent(androidx.health.connect.client.HealthConnectClient.ACTION_HEALTH_CONNECT_SETTINGS)
            // If no app can handle the settings action, startActivity throws; the exception is
            // caught and printed, so the screen stays open.
            try {
                startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (connect) {
            FireBaseAnalyticsHandler.logEvent(
                "health_connect_clicked",
                ""
            )
            // Both branches build and start the same intent, so API level 34 and later behave here
            // exactly like older versions.
            if (Build.VERSION.SDK_INT < 34) {
                val inte = Intent(
                    this@ConnectToStepsTrackerActivity.getApplicationContext(), HealthConnectActivity::class.java
                )
                inte.putExtra("is_permission", true)
                this@ConnectToStepsTrackerActivity.startActivity(inte)
            } else {
                var inte = Intent(
                    this@ConnectToStepsTrackerActivity.getApplicationContext(), HealthConnectActivity::class.java
                )
                inte.putExtra("is_permission", true)
                this@ConnectToStepsTrackerActivity.startActivity(inte)
            }
        }
    }
}
