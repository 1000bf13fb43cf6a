/*
 * Checks that FrequentFragmentWithRecent.newInstance returns an instance of exactly that class,
 * not a subclass. It also checks that the fragment carries the caller's Bundle as its arguments,
 * with the "tag" string read back unchanged.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FrequentFragmentWithRecentTest {

    @Test
    public void newInstanceMakesTheRecentFoodsFragmentWithItsArguments() {
        Bundle args = new Bundle();
        args.putString("tag", "2024-01-01$Lunch");
        Fragment fragment = FrequentFragmentWithRecent.newInstance(args);
        assertEquals(FrequentFragmentWithRecent.class, fragment.getClass());
        assertEquals("2024-01-01$Lunch", fragment.getArguments().getString("tag"));
    }
}
