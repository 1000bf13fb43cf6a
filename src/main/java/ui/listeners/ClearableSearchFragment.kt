package ui.listeners

import android.widget.EditText

/**
 * A screen with a clearable search field; MultiClickListener case 0 clears it and then calls
 * onClearFinished.
 */
interface ClearableSearchFragment {
    val searchInput: EditText?

    fun onClearFinished()
}
