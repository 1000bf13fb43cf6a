/*
 * Shows a multi-select list of non-vegetarian items and saves the picks before opening the next
 * screen. The pescatarian_diet string array replaces the list when the stored food type is
 * "pescatarian". The tap handler keeps indexArray (positions for the adapter's highlight) and
 * mSelectedItemList (the matching names) in step and colours the proceed bar. Proceeding with at
 * least one pick writes the names to the app's Prefs as a set. It then reuses the incoming intent,
 * so earlier extras travel on to one of two recipe screens.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectItemRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectNonVegItemActivity extends AppCompatActivity {
    /**
     * Selected positions; each appears at most once because a second tap removes it.
     */
    private List<Integer> indexArray = new ArrayList<>();
    private Toolbar mToolbar;
    private ArrayList<String> mSelectedItemList = new ArrayList<>();
    private String[] itemList = new String[]{"Chicken", "Pork", "Beef", "Fish", "Bacon"};
    private String mSelectedFoodType;
    private Integer[] drawableList = new Integer[]{R.drawable.vegetarian, R.drawable.vegan, R.drawable.fish, R.drawable.chicken};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_non_veg_options);
        MyExceptionHandler.applyException(SelectNonVegItemActivity.this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        setToolbar();
        final RelativeLayout proceedingLayout = findViewById(R.id.proceed);
        mToolbar.setTitle("Select Non-Veg Items");
        findViewById(R.id.desc).setVisibility(View.GONE);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        // The food type is read once in onCreate, and the adapter is then built with whichever
        // array was chosen.
        if (Prefs.getFoodType(getApplicationContext()).equals("pescatarian")) {
            itemList = getResources().getStringArray(R.array.pescatarian_diet);
        }
        final SelectItemRecyclerViewAdapter adapter = new SelectItemRecyclerViewAdapter(itemList, drawableList);
        adapter.setClickListener(new SelectItemRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                // Deselecting removes the name by value and the position by object;
                // Integer.valueOf is needed because remove(int) would remove by index instead.
                if (indexArray.contains(position)) {
                    mSelectedItemList.remove(itemList[position]);
                    indexArray.remove(Integer.valueOf(position));
                    // The bar turns gray only when the last pick is removed; any add turns it
                    // pink.
                    if (indexArray.isEmpty()) {
                        proceedingLayout.setBackgroundColor(SelectNonVegItemActivity.this.getResources().getColor(R.color.gray_500));
                    }
                } else {
                    mSelectedItemList.add(itemList[position]);
                    proceedingLayout.setBackgroundColor(SelectNonVegItemActivity.this.getResources().getColor(R.color.pink_dark));
                    indexArray.add(position);
                }
                adapter.setItemSelection(indexArray);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With nothing picked the tap is ignored and no message is shown.
                if (indexArray.size() > 0) {
                    final boolean mIsFromRecipe;
                    mIsFromRecipe = getIntent().getBooleanExtra("is_from_recipe", false);
                    // The "is_from_recipe" extra, false when absent, picks between the two
                    // destinations; the saved data is the same in both branches.
                    if (mIsFromRecipe) {
                        Intent intent = getIntent();
                        intent.setClass(getApplicationContext(), NonVegFromRecipeFragmentActivity.class);
                        // Copying into a HashSet drops duplicate names and the list order before
                        // storing.
                        Set<String> set = new HashSet<String>(mSelectedItemList);
                        Prefs.setSelectedQueriesNonVeg(getApplicationContext(), set);
                        startActivity(intent);

                    } else {
                        Intent intent = getIntent();
                        intent.setClass(getApplicationContext(), NonVegRecipeListActivity.class);
                        Set<String> set = new HashSet<String>(mSelectedItemList);
                        Prefs.setSelectedQueriesNonVeg(getApplicationContext(), set);
                        startActivity(intent);
                    }

                }
            }
        });
    }

    /**
     * Makes the toolbar the action bar; its up arrow closes this activity.
     */
    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
