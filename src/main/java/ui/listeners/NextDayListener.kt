package ui.listeners

/**
 * A screen that steps its shown day forward; DispatchingClickListener kind 0 calls it.
 */
interface NextDayListener {
    fun onNextDay()
}
