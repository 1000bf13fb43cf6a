/*
 * Opens the privacy policy page in a Custom Tab and closes itself at once. The Custom Tabs extras
 * are set by hand on a plain ACTION_VIEW intent, and the intent is pinned to one browser package.
 */
package com.jalrorex.healthydiet.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.jalrorex.healthydiet.R
import com.jalrorex.healthydiet.helpers.ErrorReporter

class PrivacyPolicyActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ErrorReporter.installUncaughtHandler(this)
        // Custom Tabs view intent opened in Chrome with a coloured toolbar
        val customIntent = Intent(Intent.ACTION_VIEW)
        // ORing with -0x1000000, which is 0xFF000000, forces the alpha byte to full opacity, so
        // 0x00RRGGBB becomes 0xFFRRGGBB.
        val toolbarColor: Int? =
            ContextCompat.getColor(
                this,
                R.color.greenA700
            ) or -0x1000000
        // The browser treats the intent as a Custom Tab only if the session extra is present, even
        // with a null binder. A fresh intent never has it, so this branch always runs.
        if (!customIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            val sessionBundle = Bundle()
            androidx.core.app.BundleCompat.putBinder(sessionBundle, "android.support.customtabs.extra.SESSION", null)
            customIntent.putExtras(sessionBundle)
        }
        customIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
        val colorBundle = Bundle()
        if (toolbarColor != null) {
            colorBundle.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor)
        }
        customIntent.putExtras(colorBundle)
        customIntent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
        val uri = Uri.parse(policyUrl)
        // If that package is not installed, startActivity throws ActivityNotFoundException.
        customIntent.setPackage("com.android.chrome")
        customIntent.setData(uri)
        ContextCompat.startActivity(this, customIntent, null)
        // Finishing right after the launch keeps this activity off the back stack.
        finish()
    }

    /**
     * Initialized at construction, so it is already set when onCreate reads it, even though it is
     * declared later.
     */
    var policyUrl =
        "http://app.example/privacy-policy-2/"
}
