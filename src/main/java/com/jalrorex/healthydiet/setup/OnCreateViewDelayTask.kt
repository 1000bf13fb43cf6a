/*
 * Suspend step that just delegates to the fragment's waitBeforeRecheck delay.
 */
package com.jalrorex.healthydiet.setup

internal class OnCreateViewDelayTask(private val fragment: ReminderFragment) {

    suspend fun run() {
        fragment.waitBeforeRecheck()
    }
}
