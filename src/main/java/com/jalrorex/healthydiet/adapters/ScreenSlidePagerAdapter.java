package com.jalrorex.healthydiet.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jalrorex.healthydiet.fragments.TransformationFragment;

/**
 * Pager of the request and buy screens: one transformation page per position, six pages (as the
 * pager of BuyAppActivity).
 */
public class ScreenSlidePagerAdapter extends FragmentStatePagerAdapter {
    public ScreenSlidePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return TransformationFragment.newInstance(position);
    }

    @Override
    public int getCount() {
        return 6;
    }
}
