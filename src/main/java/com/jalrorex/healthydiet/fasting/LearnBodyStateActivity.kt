/*
 * Shows a list of body-state forecasts in a RecyclerView under a green toolbar. onCreate launches
 * setAdapter on the activity's own coroutine scope. setAdapter loads the forecasts in a separate
 * GlobalScope coroutine, suspends until they arrive, then builds the BodyStateAdapter on the main
 * thread. onDestroy cancels the scope's job.
 */
package com.jalrorex.healthydiet.fasting

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.click.ClickRouter
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.body.Forecast
import com.jalrorex.healthydiet.body.WeatherStation
import com.jalrorex.healthydiet.helpers.ErrorReporter
import io.github.inflationx.viewpump.ViewPumpContextWrapper
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class LearnBodyStateActivity : AppCompatActivity(), CoroutineScope {

    /**
     * Parent of every coroutine started with launch here, so onDestroy can cancel them all;
     * combined with Dispatchers.Main, so their code runs on the UI thread.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    private suspend fun setAdapter() {

        // Starts as an empty list and is replaced inside the async block; await guarantees the
        // assignment has finished before the adapter is built. If getForecasts throws, await
        // rethrows it and no adapter is set.
        var forecasts: List<Forecast> = java.util.ArrayList()
        // Load the forecasts off the main thread and wait for them
        GlobalScope.async {
            forecasts = WeatherStation.get().getForecasts(applicationContext)
        }.await()
        // Runs on Main after await resumes, so touching views here is allowed.
        val recyclerView = findViewById<RecyclerView>(R.id.body_state_recyclerview)
        val bodyStateAdapter = BodyStateAdapter(this, forecasts)
        recyclerView.adapter = bodyStateAdapter
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase!!))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.learn_body_state)
        ErrorReporter.installUncaughtHandler(this@LearnBodyStateActivity)
        // Not awaited: the toolbar setup below runs while the forecasts are still loading.
        launch {
            setAdapter()
        }
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        toolbar.title = "Body States"
        toolbar.setBackgroundColor(this.resources.getColor(R.color.greenA700))
        delegate.setSupportActionBar(toolbar)
        val actionBar = supportActionBar!!
        actionBar.setDisplayHomeAsUpEnabled(true)
        // Replaces the literal title set above, so the string resource is what is shown.
        toolbar.title = getString(R.string.body_state)
        toolbar.setNavigationOnClickListener(ClickRouter(this, 23))
    }

    override fun onDestroy() {
        super.onDestroy()
        job.cancel()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
