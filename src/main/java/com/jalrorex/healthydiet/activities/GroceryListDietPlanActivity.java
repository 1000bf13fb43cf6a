/*
 * Shows either a grocery list or a pantry shop in one container, switched by a two-position
 * segmented button. The dates read from the launching intent under "list_of_days" are passed as
 * the "dates" argument to each new grocery list fragment. The pantry fragment gets no arguments.
 * On first creation the grocery list is added directly, and a dagger fragment injector is exposed
 * for the hosted fragments.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.fragments.GroceryListFragmentDietPlan;
import com.jalrorex.healthydiet.fragments.PantryShopFragment;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import javax.inject.Inject;

public class GroceryListDietPlanActivity extends AppCompatActivity implements HasSupportFragmentInjector {

    private Toolbar mToolbar;
    /**
     * Filled by dependency injection and returned from supportFragmentInjector, so fragments
     * hosted here can be injected.
     */
    @Inject DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grocery_list_activity_diet_plan);
        MyExceptionHandler.applyException(this);

        Intent intent = getIntent();
        // Null when the launching intent has no such extra; it is passed along unchanged in that
        // case.
        ArrayList<String> dates = intent.getStringArrayListExtra("list_of_days");

        SegmentedButtonGroup segmentedButtonGroup = (SegmentedButtonGroup) findViewById(R.id.buttonGroup_roundSelectedButton_planner);
        // Position 0 builds a fresh grocery list fragment with the dates; every other position
        // shows the pantry shop. Each switch replaces whatever fragment is in the container, and
        // no back stack entry is added.
        SegmentedButtonGroup.OnPositionChangedListener onPositionChangedListener = position -> {

            if (position == 0){
                // No fragment transaction is started once the activity is finishing.
                if (!isFinishing()){
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("dates", dates);
                    GroceryListFragmentDietPlan groceryListFragment = new GroceryListFragmentDietPlan();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.grocery_list_conatiner, groceryListFragment);
                    // The arguments are attached before commit, so the fragment already has them
                    // when it is created.
                    groceryListFragment.setArguments(bundle);
                    ft.commit();
                }
            }else{
                if (!isFinishing()) {
                    PantryShopFragment pantryShopFragment = new PantryShopFragment();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.grocery_list_conatiner, pantryShopFragment);
                    ft.commit();
                }
            }
        };
        
        // add the listener to the segmented button
        segmentedButtonGroup.setOnPositionChangedListener(onPositionChangedListener);

        setToolbar();

        // The first screen matches position 0. On recreation the restored fragment is kept, so
        // a new grocery list fragment is only added on the first creation.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("dates", dates);
            GroceryListFragmentDietPlan groceryListFragment = new GroceryListFragmentDietPlan();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.replace(R.id.grocery_list_conatiner, groceryListFragment);
            groceryListFragment.setArguments(bundle);
            ft.commit();
        }

    }

    /**
     * Gives the toolbar a white title on green. The up arrow calls finish, so it only closes this
     * activity and does not navigate to a parent.
     */
    private void setToolbar() {

        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Grocery & Pantry Shop");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.greenA700));
        setSupportActionBar(mToolbar);
        // getSupportActionBar returns the bar only after setSupportActionBar on the previous line,
        // so these two lines must stay in this order.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());

    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
