/*
 * Supplies ViewPager2 with review pages: each page position becomes a ReviewFragment created with
 * that same index.
 */
package com.jalrorex.healthydiet.fragments;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public class ReviewSlider extends FragmentStateAdapter {

    public ReviewSlider(FragmentActivity fa) {
        super(fa);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return ReviewFragment.newInstance(position);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 11, so the review map must hold at least 11 entries or the last
        // pages throw.
        return 11;
    }
}
