/*
 * Obtains read permission for step records from Health Connect, or sends the user to the privacy
 * policy or to the Health Connect provider's store listing. onCreate picks the path from the API
 * level, the "is_permission" extra and the client's SDK status. It then launches
 * checkPermissionsAndRun on the main dispatcher. That coroutine reads the granted set and either
 * records the connection and finishes, or starts the permission request registered in onCreate.
 * Coroutines belong to this activity's Job, which onDestroy cancels.
 */
package com.jalrorex.healthydiet.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.health.connect.client.HealthConnectClient
import androidx.health.connect.client.permission.HealthPermission
import callbacks.PermissionResultCallback
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class HealthConnectActivity : ComponentActivity(), CoroutineScope {
    /**
     * Parent Job of every launch in this activity; cancelling it in onDestroy stops a pending
     * permission check.
     */
    val coroutineScope: Job = Job()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + this.coroutineScope


    /**
     * Only step reads are requested, so containsAll below needs just this one permission.
     */
    val healthPermissions: Set<String> =
        setOf(
            HealthPermission.getReadPermission(
                androidx.health.connect.client.records.StepsRecord::class
            )
        )

    /**
     * Has to run in a coroutine because getGrantedPermissions suspends. When all of
     * healthPermissions are granted, it sets the "health_connected" preference, logs an analytics
     * event and finishes. Otherwise it launches the request contract, whose result goes to the
     * callback registered with it.
     */
    suspend fun checkPermissionsAndRun(
        healthConnectClient: HealthConnectClient,
        requestPermissionActivityContract: ActivityResultLauncher<Set<String>>
    ) {
        val granted: Set<String> = healthConnectClient.permissionController.getGrantedPermissions()
        if (granted.containsAll(healthPermissions)) {
            com.pixplicity.easyprefs.library.Prefs.putBoolean("health_connected", true)

            com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler.logEvent(
                "health_connect_connected",
                ""
            )
            finish()
        } else {
            requestPermissionActivityContract.launch(healthPermissions, null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.connect_to_health_connect)
        ErrorReporter.installUncaughtHandler(this)
        if (getIntent() != null) {
            // From API 34, an Intent without "is_permission" set goes to the privacy policy
            // instead.
            if ((!getIntent().getBooleanExtra("is_permission", false) && Build.VERSION.SDK_INT >= 34)) {
                val intent = Intent(
                    getApplicationContext(), PrivacyPolicyActivity::class.java
                )
                startActivity(intent)
                finish()
            } else if (Build.VERSION.SDK_INT < 34
                || HealthConnectClient.getSdkStatus(this) != HealthConnectClient.SDK_AVAILABLE) {
                // From API 34 the client is part of the system, except where it is not offered
                // (e.g. in a work profile); then the same store path runs as before API 34.
                val providerPackageName: String = "com.google.android.apps.healthdata"
                val availabilityStatus: Int =
                    HealthConnectClient.getSdkStatus(
                        this,
                        providerPackageName
                    )
                // Any status other than 3 opens the provider's store listing with an onboarding
                // parameter, and the activity ends there.
                if (availabilityStatus != 3) {
                    val uriString: String =
                        ("market://details?id=" + providerPackageName + "&url=healthconnect%3A%2F%2Fonboarding")
                    val intent: Intent = Intent(Intent.ACTION_VIEW)
                    // Pinned to the store app's package; the extras pass an overlay flag and this
                    // app's package name as the caller.
                    intent.setPackage("com.android.vending")
                    intent.setData(Uri.parse(uriString))
                    intent.putExtra("overlay", true)
                    intent.putExtra("callerId", getPackageName())
                    startActivity(intent)
                    finish()
                    return
                } else {
                    val healthConnectClient: HealthConnectClient = HealthConnectClient.getOrCreate(
                        getApplicationContext()
                    )
                    // registerForActivityResult must be called before the activity reaches
                    // STARTED, so this registration has to stay in onCreate. The callback here
                    // gets code 12, the one in the branch below gets 11.
                    val requestPermissionActivityContract: ActivityResultLauncher<Set<String>> =
                        registerForActivityResult(
                            androidx.health.connect.client.PermissionController.createRequestPermissionResultContract(
                                "com.google.android.apps.healthdata"
                            ),
                            PermissionResultCallback(this, 12)
                        )
                    // Runs on Dispatchers.Main through this activity's scope.
                    launch {
                        checkPermissionsAndRun(healthConnectClient, requestPermissionActivityContract)
                    }
                }
            } else {
                val healthConnectClient: HealthConnectClient = HealthConnectClient.getOrCreate(
                    getApplicationContext()
                )
                val requestPermissionActivityContract: ActivityResultLauncher<Set<String>> =
                    registerForActivityResult(
                        androidx.health.connect.client.PermissionController.createRequestPermissionResultContract(
                            "com.google.android.apps.healthdata"
                        ),
                        PermissionResultCallback(this, 11)
                    )
                launch {
                    checkPermissionsAndRun(healthConnectClient, requestPermissionActivityContract)
                }
            }
        } else {
            // A null Intent takes the same privacy-policy path.
            val intent = Intent(
                getApplicationContext(), PrivacyPolicyActivity::class.java
            )
            startActivity(intent)
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelled before super.onDestroy so that no coroutine resumes into a destroyed activity.
        coroutineScope.cancel()
        super.onDestroy()
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
