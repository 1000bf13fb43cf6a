package com.jalrorex.healthydiet.setup

/**
 * Called by SetUpActivity on every back press on the first page. R8 left the call with no body
 * to restore, so it does nothing.
 */
object BackPressHandler {
    @JvmStatic
    fun handle() {
    }
}
