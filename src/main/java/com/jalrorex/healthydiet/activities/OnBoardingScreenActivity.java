/*
 * Shows onboarding as a swipeable pager of four pages, each an OnBoardingFragment built for its
 * position.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.OnBoardingFragment;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class OnBoardingScreenActivity extends AppCompatActivity {

  private ViewPager mPagerOnBoarding;
  private ScreenSlidePagerAdapterPlans pagerAdapterPlans;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.onboarding_screen);
    MyExceptionHandler.applyException(this);
    mPagerOnBoarding =
        (ViewPager) findViewById(R.id.pager_onboarding);
    pagerAdapterPlans =
        new ScreenSlidePagerAdapterPlans(getSupportFragmentManager());
    mPagerOnBoarding.setAdapter(pagerAdapterPlans);
  }

  @Override
  protected void attachBaseContext(Context newBase) {
    // ViewPump wraps the context so views inflated here pass through its interceptors.
    super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
  }

  private class ScreenSlidePagerAdapterPlans extends FragmentStatePagerAdapter {
    public ScreenSlidePagerAdapterPlans(FragmentManager fm) {
      super(fm);
    }

    /**
     * Called whenever the pager needs a page it does not hold, so a new fragment is made for that
     * position. FragmentStatePagerAdapter keeps only nearby pages and rebuilds the others from
     * saved state.
     */
    @Override
    public Fragment getItem(int position) {
      return OnBoardingFragment.newInstance(position);
    }

    @Override
    public int getCount() {
      // Fixed page count, so only positions 0 to 3 are ever passed to newInstance.
      return 4;
    }
  }
}
