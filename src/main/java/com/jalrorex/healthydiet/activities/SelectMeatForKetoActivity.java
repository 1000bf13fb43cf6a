/*
 * Shows a multi-select list of meats and forwards the picked names to SelectVegetableActivity. The
 * pescatarian_diet string array replaces the list when the incoming "selected_food_type" extra is
 * exactly "Pescatarian". The tap handler keeps indexArray and mSelectedItemList in step: the first
 * holds positions for the adapter's highlight, the second the matching names sent on as
 * "selected_quuries". The proceed bar changes colour with the selection, and tapping it reuses the
 * incoming intent so earlier extras are carried forward.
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

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectMeatForKetoActivity extends AppCompatActivity {
    /**
     * Selected positions in tap order; a position appears at most once because a second tap
     * removes it.
     */
    private List<Integer> indexArray = new ArrayList<>();
    private Toolbar mToolbar;
    private String[] itemList = new String[]{"Chicken", "Pork", "Beef", "Fish", "Bacon"};
    private ArrayList<String> mSelectedItemList = new ArrayList<>();
    private Integer[] drawableList = new Integer[]{R.drawable.chicken, R.drawable.pork, R.drawable.beef_black, R.drawable.fish, R.drawable.bacon};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_meat_activity);
        MyExceptionHandler.applyException(this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        setToolbar();
        final RelativeLayout proceedingLayout = (RelativeLayout) findViewById(R.id.proceed);
        String foodType = getIntent().getStringExtra("selected_food_type");
        // The array is swapped before the adapter is built, so the adapter and the tap handler
        // read the same itemList.
        if (foodType != null && foodType.equals("Pescatarian")) {
            itemList = getResources().getStringArray(R.array.pescatarian_diet);
        }
        mToolbar.setTitle("Select Items");
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        final SelectItemRecyclerViewAdapter adapter = new SelectItemRecyclerViewAdapter(itemList, drawableList);
        adapter.setClickListener(new SelectItemRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                // A second tap on the same row deselects it: tapping 0, 2, then 0 leaves positions
                // [2] and names ["Beef"].
                if (indexArray.contains(position)) {
                    mSelectedItemList.remove(itemList[position]);
                    indexArray.remove(Integer.valueOf(position));
                    // The background turns gray once nothing is left picked, pink after an add.
                    if (indexArray.isEmpty()) {
                        proceedingLayout.setBackgroundColor(getResources().getColor(R.color.gray_500));
                    }
                } else {
                    mSelectedItemList.add(itemList[position]);
                    indexArray.add(position);
                    proceedingLayout.setBackgroundColor(getResources().getColor(R.color.pink_dark));
                }
                adapter.setItemSelection(indexArray);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No selection check is made here, so an empty list can be forwarded.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), SelectVegetableActivity.class);
                intent.putStringArrayListExtra("selected_quuries", mSelectedItemList);
                startActivity(intent);

            }
        });

    }

    /**
     * Makes the toolbar the action bar; its up arrow calls finish, which closes this activity and
     * returns to the previous screen.
     */
    private void setToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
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
