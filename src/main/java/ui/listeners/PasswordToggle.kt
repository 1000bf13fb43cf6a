package ui.listeners

import android.widget.EditText

/**
 * A screen with a show/hide password field; DispatchingClickListener kind 1 toggles its mask and
 * then refreshes the toggle icon.
 */
interface PasswordToggle {
    val passwordInput: EditText?

    fun refreshIcon()
}
