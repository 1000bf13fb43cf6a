package app.ui

import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalrorex.healthydiet.fasting.DailyFastingFragment
import com.jalrorex.healthydiet.fasting.FastingModel
import com.jalrorex.healthydiet.fasting.PlanAdapter
import com.jalrorex.healthydiet.fasting.PlanDetailActivity

/**
 * Carries two captured values for one of several callbacks; [command] picks the body
 * where more than one callback shares an interface.
 */
class TaskDispatcher(
    val context: Any?,
    val obj: Any?,
    val command: Int) : PlanAdapter.OnPlanClickListener {

    override fun onPlanClick(pos: Int) {
        val plans = context as HashMap<*, *>
        val fragment: Fragment = obj as DailyFastingFragment
        // Plans are keyed by position as a decimal string, so position 3 is looked up as "3". A
        // missing key puts a null extra.
        val model = plans[pos.toString()] as FastingModel?
        val intent = Intent(fragment.requireContext(), PlanDetailActivity::class.java)
        intent.putExtra("fastingmodel", model)
        fragment.startActivity(intent, null)
    }
}
