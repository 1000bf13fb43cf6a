/*
 * Hosts two fragments in one container, switched by a segmented button group. Position 0 shows
 * MealPlannerShoppingListActivity with the launching intent's "dates" extra passed as an argument.
 * Any other position shows PantryShopFragment with no arguments. onCreate shows the position-0
 * fragment first. Each switch creates a new fragment and replaces the current one, so a fragment's
 * state is not kept across switches. The activity also supplies the fragment injector for its
 * child fragments, and its base context is wrapped by ViewPump.
 */
package com.jalrorex.healthydiet.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LifecycleRegistry;

import com.addisonelliott.segmentedbutton.SegmentedButtonGroup;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.MealPlannerShoppingListActivity;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import javax.inject.Inject;

public class GroceryListActivity extends AppCompatActivity implements HasSupportFragmentInjector {
    /**
     * Set from outside by the members injector and returned by supportFragmentInjector; it must be
     * set before child fragments ask for injection.
     */
    @Inject
    DispatchingAndroidInjector<Fragment> mDispatchingAndroidInjector;
    private Toolbar mToolbar;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grocery_list_activity);

        MyExceptionHandler.applyException(this);
        // Null if the intent has no "dates" extra; the null is then put into the fragment's bundle
        // unchanged.
        String dates = getIntent().getStringExtra("dates");

        // The listener is registered before the initial fragment is added below, so it does not
        // run for that first replace.
        SegmentedButtonGroup segmentedButtonGroup = (SegmentedButtonGroup) findViewById(R.id.buttonGroup_roundSelectedButton_planner);

        //Your listener will be called whenever other position is selected
        segmentedButtonGroup.setOnPositionChangedListener(new SegmentedButtonGroup.OnPositionChangedListener() {
            @Override
            public void onPositionChanged(int position) {
                // Only position 0 gets the meal-planner fragment; every other position falls to
                // the pantry branch.
                if(position ==0 ){
                    Bundle bundle = new Bundle();
                    bundle.putString("dates",dates);
                    MealPlannerShoppingListActivity fragobj = new MealPlannerShoppingListActivity();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.grocery_list_conatiner, fragobj);
                    // Arguments are set after replace but before commit runs, while the fragment
                    // is not yet attached; setArguments needs the fragment not to be added with
                    // its state already saved.
                    fragobj.setArguments(bundle);
                    ft.commit();
                }

                else {
                    // The pantry fragment gets no bundle, so it never sees the dates.
                    PantryShopFragment fragobj = new PantryShopFragment();
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.replace(R.id.grocery_list_conatiner, fragobj);
                    ft.commit();
                }
            }
        });

        setToolbar();

        // Runs on every onCreate without checking savedInstanceState, so a re-created activity
        // replaces any restored fragment with a new meal-planner fragment.
        Bundle bundle = new Bundle();
        bundle.putString("dates",dates);
        MealPlannerShoppingListActivity fragobj = new MealPlannerShoppingListActivity();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.replace(R.id.grocery_list_conatiner, fragobj);
        fragobj.setArguments(bundle);
        ft.commit();
    }

    /**
     * Finds the layout's toolbar, styles it and installs it as the action bar. getSupportActionBar
     * is non-null only after setSupportActionBar, which is why the call order here matters. The
     * navigation button calls finish rather than navigating up the task.
     */
    private void setToolbar() {

        // Initializing the Toolbar and setting it as the actionbar
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("Grocery & Pantry Shop");
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.greenA700));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return mDispatchingAndroidInjector;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context sends the views inflated in this activity through ViewPump's
        // interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
