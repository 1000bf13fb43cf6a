/*
 * Lets the user pick one of three ingredient-count ranges and sends a matching range string on to
 * SelectTimeActivity. Each tap stores the string in mSelectedIngred and refreshes the adapter's
 * highlight. The proceed view reuses the incoming intent, so earlier extras travel on with
 * "selected_ingred" added.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectItemRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectIngredActivity extends AppCompatActivity {
    private String mSelectedIngred;
    /**
     * Positions currently highlighted, handed to the adapter after each tap.
     */
    private List<Integer> indexArray = new ArrayList<>();
    private String[] itemList = new String[]{"Upto 0-5", "Upto 5-10", "More than 10"};
    private Integer[] drawableList = new Integer[]{R.drawable.ingred, R.drawable.ingred, R.drawable.ingred};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyExceptionHandler.applyException(this);
        setContentView(R.layout.select_meat_activity);
        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        final SelectItemRecyclerViewAdapter adapter = new SelectItemRecyclerViewAdapter(itemList, drawableList);
        adapter.setClickListener(new SelectItemRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                // The list is cleared first, so at most one position stays in it and the screen
                // acts as a single choice: tapping row 1 after row 0 leaves [1].
                indexArray.clear();
                if (indexArray.contains(position)) {
                    indexArray.remove(Integer.valueOf(position));
                } else {
                    indexArray.add(position);
                }
                // A position outside 0 to 2 leaves the previous string in place.
                if (position == 0) {
                    mSelectedIngred = "0-5";
                } else if (position == 1) {
                    mSelectedIngred = "5-10";
                } else if (position == 2) {
                    mSelectedIngred = "10-20";
                }
                adapter.setItemSelection(indexArray);
            }
        });
        recyclerView.setAdapter(adapter);
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If no row was tapped, mSelectedIngred is still null and goes out as a null
                // extra.
                Intent intent = getIntent();
                intent.setClass(getApplicationContext(), SelectTimeActivity.class);
                intent.putExtra("selected_ingred", mSelectedIngred);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
