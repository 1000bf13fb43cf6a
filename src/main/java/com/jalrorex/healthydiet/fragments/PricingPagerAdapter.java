/*
 * Pager adapter that provides four PricingFragment pages, for positions 0–3. Each page is built
 * fresh through getInstance, and each takes half the pager's width, so two pages are visible at
 * once.
 */
package com.jalrorex.healthydiet.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

public class PricingPagerAdapter extends FragmentStatePagerAdapter {


    public PricingPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {

        return PricingFragment.getInstance(position);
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
