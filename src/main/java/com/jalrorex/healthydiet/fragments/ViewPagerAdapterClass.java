/*
 * Supplies a ViewPager2 with four pages, each a PricingNonIndiaFragment built by getInstance from
 * its position; FragmentStateAdapter creates pages lazily and may drop off-screen ones, so each
 * page depends only on that index.
 */
package com.jalrorex.healthydiet.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ViewPagerAdapterClass extends FragmentStateAdapter {


    public ViewPagerAdapterClass(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override
    public Fragment createFragment(int position) {

        return PricingNonIndiaFragment.getInstance(position);

    }

    @Override
    public int getItemCount() {
        return 4;
    }
}
