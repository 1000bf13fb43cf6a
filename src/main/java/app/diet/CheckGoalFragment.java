/*
 * Setup page with one button that advances the SetUpActivity pager. For a maintain_weight goal it
 * adds two to currentPage and jumps there directly; for any other goal, including no stored type,
 * it calls showNextStep.
 */
package app.diet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.setup.SetUpActivity;

public class CheckGoalFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_goal_fragment, null);
        view.findViewById(R.id. view_goal).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The null check sends a missing weight-loss type down the normal next-step path.
                String weightLossType = Prefs.getWeightLossType(getActivity());
                if (weightLossType != null && weightLossType.equals("maintain_weight")) {
                    // Skip two pages when the weight is only to be maintained
                    SetUpActivity curActivity =  (SetUpActivity) CheckGoalFragment.this.getActivity();
                    // currentPage is updated before setCurrentItem, so the activity's page counter
                    // and the pager stay in step.
                    curActivity.currentPage += 2;
                    curActivity.getViewPager().setCurrentItem(curActivity.currentPage);
                } else {
                    ((SetUpActivity) getActivity()).showNextStep();
                }
            }
        });


        return view;
    }
}
