/*
 * Screen for choosing a macro split. DietPlansCallable runs on an io thread and its result goes to
 * MacrosAdapterSetter on the main thread. The menu button pops this fragment off the back stack,
 * and another button opens CustomMacrosActivity. The three helpers convert a percentage of the
 * saved daily calorie value into grams.
 */
package com.jalrorex.healthydiet.fragments;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.CustomMacrosActivity;
import com.jalrorex.healthydiet.helpers.ErrorReporter;
import com.jalrorex.healthydiet.prefs.Prefs;


public class SelectMacrosFragment extends Fragment {
    public static final int defaultIndex = 0;
    public RecyclerView macrosRecyclerView;

    /**
     * Uses integer arithmetic: calories times percent over 100, then 4 kcal per gram of carb.
     * Example: 2000 kcal at 50% gives 1000 / 4 = 250 g, and each division truncates.
     */
    public final int carbGramsForPercent(int percent) {
        return (Prefs.getDailyCalorieValue(getActivity()) * percent / 100) / 4;
    }

    public final int fatGramsForPercent(int percent) {
        // Same as above but divided by 9. Example: 2000 kcal at 30% gives 600 / 9 = 66 g.
        return (Prefs.getDailyCalorieValue(getActivity()) * percent / 100) / 9;
    }

    /**
     * Protein also uses 4 kcal per gram, so for the same percent it equals carbGramsForPercent:
     * 2000 kcal at 25% gives 500 / 4 = 125 g.
     */
    public final int proteinGramsForPercent(int percent) {
        return (Prefs.getDailyCalorieValue(getActivity()) * percent / 100) / 4;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.select_macros_fragment, null);
        ErrorReporter.installUncaughtHandler(getActivity());
        getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.blue_dark_new));
        this.macrosRecyclerView = (RecyclerView) view.findViewById(R.id.macros_recyclerview);
        Observable.fromCallable(new DietPlansCallable(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MacrosAdapterSetter(this));
        view.findViewById(R.id.ic_menu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Going back pops this fragment off the parent fragment manager's back stack.
                SelectMacrosFragment.this.getParentFragmentManager().popBackStack();
            }
        });
        view.findViewById(R.id.create_custom_macros).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectMacrosFragment.this.getActivity(), CustomMacrosActivity.class);
                SelectMacrosFragment.this.startActivity(intent, null);
            }
        });
        return view;
    }
}
