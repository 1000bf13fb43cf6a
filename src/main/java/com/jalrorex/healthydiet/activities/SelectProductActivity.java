/*
 * Shows a multi-select list of products and needs a minimum number of picks, held in maxIndex,
 * before forwarding the chosen names to SelectTimeActivity as "selected_quuries". A
 * "meal_plan_index" extra of 8 lowers the minimum to 1 and swaps in the immune_system_products
 * string array. Names already passed in under "selected_quuries" seed mSelectedItemList, so the
 * forwarded list holds those plus the ones picked here. indexArray counts only taps on this
 * screen.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectItemRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectProductActivity extends AppCompatActivity {
    private List<Integer> indexArray = new ArrayList<>();
    private Toolbar mToolbar;
    private String[] itemList = new String[]{"Egg", "Nuts", "Cheese", "Tofu", "Cottage Cheese"};
    private ArrayList<String> mSelectedItemList = new ArrayList<>();
    private Integer[] drawableList = new Integer[]{R.drawable.egg, R.drawable.nuts, R.drawable.cheese, R.drawable.tofu, R.drawable.cheese};
    /**
     * Smallest number of picks the proceed bar accepts: 2 by default, 1 when the meal plan index
     * is 8.
     */
    int maxIndex = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_meat_activity);
        MyExceptionHandler.applyException(this);
        setToolbar();
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        final RelativeLayout proceedingLayout = findViewById(R.id.proceed);
        mToolbar.setTitle("Select At Least 2 Product");
        // Defaults to 0 when the extra is absent, which keeps the two-pick rule.
        int mealPlanIndex = getIntent().getIntExtra("meal_plan_index", 0);
        if (mealPlanIndex == 8) {
            mToolbar.setTitle("Select At Least 1 Product");
            maxIndex = 1;
            itemList = getResources().getStringArray(R.array.immune_system_products);
        }
        // The list is replaced only when the extra was passed; otherwise the empty list stays.
        if (getIntent().getStringArrayListExtra("selected_quuries") != null) {
            mSelectedItemList = getIntent().getStringArrayListExtra("selected_quuries");
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        final SelectItemRecyclerViewAdapter adapter = new SelectItemRecyclerViewAdapter(itemList, drawableList);
        adapter.setClickListener(new SelectItemRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                // Integer.valueOf makes remove drop the matching position rather than the element
                // at that index.
                if (indexArray.contains(position)) {
                    mSelectedItemList.remove(itemList[position]);
                    indexArray.remove(Integer.valueOf(position));
                } else {
                    mSelectedItemList.add(itemList[position]);
                    indexArray.add(position);
                }

                // The colour is updated on every tap. For example, with maxIndex 2, the second add
                // turns the bar pink and removing one turns it gray again.
                if (indexArray.size() >= maxIndex) {
                    proceedingLayout.setBackgroundColor(SelectProductActivity.this.getResources().getColor(R.color.pink_dark));
                } else {
                    proceedingLayout.setBackgroundColor(SelectProductActivity.this.getResources().getColor(R.color.gray_500));
                }
                adapter.setItemSelection(indexArray);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This uses the same threshold as the colour logic, so after any tap the bar is
                // pink exactly when proceeding is allowed. For example, with maxIndex 2 and one
                // pick, a toast asks for at least 2.
                if (indexArray.size() >= maxIndex) {
                    Intent intent = getIntent();
                    intent.setClass(getApplicationContext(), SelectTimeActivity.class);
                    intent.putStringArrayListExtra("selected_quuries", mSelectedItemList);
                    startActivity(intent);

                } else {
                    Toast.makeText(getApplicationContext(), "Please Select At least " + maxIndex, Toast.LENGTH_LONG).show();

                }


            }
        });
    }

    /**
     * Makes the toolbar the action bar; its up arrow closes this activity and returns to the
     * previous screen.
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
