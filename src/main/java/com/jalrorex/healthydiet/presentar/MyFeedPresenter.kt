/*
 * Counts list entries on a background coroutine, waits for that work, then passes a fresh
 * FoodNutrientModal to the onDataLoaded callback when one is set. As a CoroutineScope, it pairs
 * the main dispatcher with the job field.
 */
package com.jalrorex.healthydiet.presentar

import com.jalrorex.healthydiet.model.FoodNutrientModal
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import javax.inject.Inject

class MyFeedPresenter @Inject constructor() : CoroutineScope {

    private lateinit var job: Job

    private var onDataLoaded: ((FoodNutrientModal) -> Unit)? = null

    suspend fun loadDataAsync(
        livecai: List<*>
    ) {
        val items_livecai = livecai
        val model = FoodNutrientModal()
        val mHighestHeartRateConsidered = Ref.IntRef()
        val mTotalKcalCountToBurn = Ref.IntRef()
        val mTotalKcalBurnt = Ref.IntRef()
        val mTotalExercisesCompleted = Ref.IntRef()

        // tally the logged exercises in the background
        val deff = GlobalScope.async {
            mHighestHeartRateConsidered.element = 0
            for (item in items_livecai) {
                // An entry counts only if its text form is longer than two characters: "abc"
                // counts, "42" does not, and a null entry counts because it prints as "null".
                if (item.toString().length > 2) {
                    mTotalKcalBurnt.element++
                    mTotalKcalCountToBurn.element++
                    mTotalExercisesCompleted.element++
                }
            }
            model
        }
        deff.await()

        // Does nothing if onDataLoaded was never set.
        onDataLoaded?.invoke(model)
    }

    /**
     * Reading this needs job to be assigned first; a lateinit read before that throws
     * UninitializedPropertyAccessException.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job
}
