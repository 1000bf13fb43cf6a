/*
 * Shows a two-tab progress screen: a steps tab and a nutrients tab in a ViewPager, linked to a
 * TabLayout under a toolbar. The toolbar's navigation icon opens the host's drawer through the
 * listener taken in onAttach. Each onCreateView logs a screen_view analytics event. The adapter
 * must be set before setupWithViewPager builds the tabs, and changeTabsFont runs after that so
 * there are tab views to restyle. The "is_calorie" argument chooses which tab opens first.
 */
package com.jalrorex.healthydiet.fragments;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.di.Injectable;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.helpers.NavigationDrawerListener;

import java.util.ArrayList;
import java.util.List;

public class WorkOutProgressFragment extends Fragment implements Injectable {

    private Toolbar mToolbar;
    private ViewPager mViewPager;
    private TabLayout mTabLayout;
    /**
     * Comes from the host activity in onAttach; a host that does not implement
     * NavigationDrawerListener makes the cast throw ClassCastException.
     */
    private NavigationDrawerListener mNavigationDrawerListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mNavigationDrawerListener = (NavigationDrawerListener) activity;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MyExceptionHandler.applyException(getActivity());
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTheme(R.style.AppThemeRed);
        View view = inflater.inflate(R.layout.workout_history, container, false);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getActivity().getWindow().setStatusBarColor(getResources().getColor(R.color.pink_dark));
        }
        Bundle bundle = new Bundle();
        bundle.putString("screen_name",this.getClass().getSimpleName());
        bundle.putString("screen_class",this.getClass().getSimpleName());
        // Logs screen_view with the fragment's simple class name as both screen_name and
        // screen_class.
        FirebaseAnalytics.getInstance(getActivity()).logEvent("screen_view",bundle);
        mToolbar = view.findViewById(R.id.toolbar);
        mToolbar.setTitle(getString(R.string.timeline_last_30_days));
        mToolbar.setNavigationIcon(R.drawable.ic_dehaze_white);
        mToolbar.setNavigationOnClickListener(v -> mNavigationDrawerListener.drawerOpen());

        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mViewPager = view.findViewById(R.id.viewpager_workout);
        setupViewPager(mViewPager);
        // A limit of 3 covers both pages, so neither tab fragment is destroyed when the user
        // swipes between them.
        mViewPager.setOffscreenPageLimit(3);

        mTabLayout = (TabLayout) view.findViewById(R.id.tabs_workouts);
        mTabLayout.setupWithViewPager(mViewPager);

        // getArguments() must not be null here. With is_calorie true the pager opens on index 1,
        // the nutrients tab; otherwise it opens on steps.
        if(getArguments().getBoolean("is_calorie",false)){
            mViewPager.setCurrentItem(1);
        }else{
            mViewPager.setCurrentItem(0);
        }

        changeTabsFont();

        return view;
    }

    /**
     * Goes through the TabLayout's first child, the strip that holds the tab views, and each tab's
     * children. Every TextView found gets 14sp text and the Rubik-Regular face from assets. Tabs
     * added later are not restyled.
     */
    private void changeTabsFont() {

        ViewGroup vg = (ViewGroup) mTabLayout.getChildAt(0);
        Typeface typefaceBold = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Rubik-Regular.ttf");
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {

                    ((TextView) tabViewChild).setTextSize(14);
                    ((TextView)tabViewChild).setTypeface(typefaceBold);
                }
            }
        }

    }


    /**
     * The order of addFragment calls sets the tab index: 0 is steps and 1 is nutrients, which the
     * is_calorie check depends on.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        StepsHistoryFragment allFragment = new StepsHistoryFragment();
        CalorieViewProgressFragment workoutFragment = new CalorieViewProgressFragment();

        adapter.addFragment(allFragment, getString(R.string.steps_workout).toUpperCase());
        adapter.addFragment(workoutFragment, getString(R.string.nutrients).toUpperCase());
        viewPager.setAdapter(adapter);
    }

    /**
     * Two parallel lists kept in step by addFragment, so the same position gives both a page and
     * its title.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
