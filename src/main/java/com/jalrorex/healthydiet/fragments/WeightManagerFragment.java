/*
 * Inflates the weight manager layout and sets a ViewPager2 adapter that creates a new
 * WeightLoggerFragment for page 0 and a WeightGraphFragment for page 1. A TabLayoutMediator then
 * links the tab strip to the pager and gives each tab its title.
 */
package com.jalrorex.healthydiet.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.di.Injectable;

/**
 * MainActivity's weight tab: the weight log and the weight graph as two pages.
 */
public class WeightManagerFragment extends Fragment implements Injectable {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.weight_manager_fragment, container, false);
        ViewPager2 pager = view.findViewById(R.id.weight_pager);
        TabLayout tabs = view.findViewById(R.id.weight_tabs);
        // Passing this fragment ties the pages to its child fragment manager and lifecycle, so
        // they are removed together with this screen.
        pager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 gives the graph; the count of 2 limits that to
                // position 1.
                return position == 0 ? new WeightLoggerFragment() : new WeightGraphFragment();
            }

            @Override
            public int getItemCount() {
                return 2;
            }
        });
        // attach() must run after setAdapter, because the mediator builds one tab per adapter
        // item; the titles follow the same position rule as createFragment.
        new TabLayoutMediator(tabs, pager, (tab, position) ->
                tab.setText(position == 0 ? "Weight log" : "Progress")).attach();
        return view;
    }
}
