/*
 * Pages through four pricing fragments, each created by PricingNonIndiaFragment.getInstance with
 * its page index. A page width of 0.5 makes each page half the pager's width, so two pages show
 * side by side.
 */
package com.jalrorex.healthydiet.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalrorex.healthydiet.fragments.PricingNonIndiaFragment;

public class PricingNonIndiaAdapter extends FragmentStatePagerAdapter {

    public PricingNonIndiaAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return PricingNonIndiaFragment.getInstance(position);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public float getPageWidth(int position) {
        return 0.5f;
    }

}
