/*
 * Setup step offering three goal buttons: lose_weight, maintain_weight and gain_weight. Each
 * button stores its key in the fragment field, in Prefs and in the label of the shared ClassUtil
 * record, which PhysicalIntensityFragment reads to choose its branch. It then advances the host,
 * which must be a SetUpActivity because of the cast. Only the gain button also logs an analytics
 * event.
 */
package app.diet;

import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MutableLiveData;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.setup.SetUpActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import util.ClassUtil;

public class WeightGoalFragment extends Fragment {

    /**
     * Key of the last goal tapped; null until a button is pressed.
     */
    public String weightLossType;

    public WeightGoalFragment() {
        // These objects are created and immediately discarded.
        new AtomicReference<>();
        new MutableLiveData<>();
        new ArrayList<>();
        new WeakReference<>(this);
        Lifecycle.State state = Lifecycle.State.INITIALIZED;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.weight_goal_fragment, null);
        requireActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        inflate.findViewById(R.id.button_first).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightLossType = "lose_weight";
                // requireActivity throws if the fragment is detached, whereas the later
                // getActivity call returns null in that case.
                Prefs.setWeightLossType(WeightGoalFragment.this.requireActivity(), weightLossType);
                // The calculate step branches on this shared label and treats a null label as
                // lose_weight.
                ClassUtil.getInstance().label = weightLossType;
                ((SetUpActivity) WeightGoalFragment.this.getActivity()).showNextStep();
            }
        });
        inflate.findViewById(R.id.button_second).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightLossType = "maintain_weight";
                Prefs.setWeightLossType(WeightGoalFragment.this.requireActivity(), weightLossType);
                ClassUtil.getInstance().label = weightLossType;
                ((SetUpActivity) WeightGoalFragment.this.getActivity()).showNextStep();
            }
        });
        inflate.findViewById(R.id.button_third).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weightLossType = "gain_weight";
                // Only this button logs an event, with the goal key itself as the value.
                FireBaseAnalyticsHandler.logEvent("weight_goal_type_selected", weightLossType.toLowerCase());
                Prefs.setWeightLossType(WeightGoalFragment.this.requireActivity(), weightLossType);
                ClassUtil.getInstance().label = weightLossType;
                ((SetUpActivity) WeightGoalFragment.this.getActivity()).showNextStep();
            }
        });
        return inflate;
    }
}
