/*
 * Shows a multi-select list of vegetables whose contents and minimum count depend on a plan index
 * and, for some plans, on the stored nationality, then forwards the chosen names to the next
 * selection screen. onCreate picks itemList and minIndex once, before the adapter is built, so the
 * adapter and the click handler read the same array by position. Each click toggles a position in
 * indexArray and the matching name in mSelectedItemList, keeping the two lists in step, and
 * recolours the proceed bar against minIndex. Proceed checks the count again, then reuses the
 * launching intent with the updated selected_quuries list.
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
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class SelectVegetableActivity extends AppCompatActivity {


    private Toolbar mToolbar;
    /**
     * Selected positions in click order. Its size is compared with minIndex, and it is handed to
     * the adapter to mark rows.
     */
    private List<Integer> indexArray = new ArrayList<>();
    /**
     * Names of the selected items. It starts from any selected_quuries list in the intent, so
     * names chosen on earlier screens are kept and new ones are appended.
     */
    private ArrayList<String> mSelectedItemList = new ArrayList<>();

    /**
     * Default list, kept only when no branch in onCreate replaces it. One example is an index 3
     * plan when the stored nationality is not indian.
     */
    private String[] itemList = {"Avocado", "Broccoli", "Mushrooms", "Zucchini", "Cauliflower", "Asparagus", "Spinach", "Kale", "Cabbage"};
    /**
     * Passed to the adapter unchanged whatever itemList becomes.
     */
    private Integer[] drawableList = {R.drawable.avocado, R.drawable.broccoli, R.drawable.mushrooms, R.drawable.zucchini, R.drawable.cauliflower,
            R.drawable.aspargus, R.drawable.zucchini, R.drawable.cauliflower, R.drawable.cauliflower, R.drawable.cauliflower};
    /**
     * Minimum number of selections needed to proceed. It is 3 unless onCreate raises it to 4 or 6
     * for certain plan indexes, and then the toolbar title is changed to match.
     */
    int minIndex =  3;
    /**
     * Plan index read from meal_plan_index, which is 0 when absent. The custom diet plan flow
     * replaces it with the stored macros index, and the value chooses both the list and the next
     * screen.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_meat_activity);
        MyExceptionHandler.applyException(this);
        setToolbar();
        getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        final RelativeLayout proceedingLayout = (RelativeLayout) findViewById(R.id.proceed);
        mToolbar.setTitle("Select Vegetables");
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        index = getIntent().getIntExtra("meal_plan_index", 0);
        // When the extra is absent, the empty list is kept so the click handler can always add to
        // it.
        if(getIntent().getStringArrayListExtra("selected_quuries")!=null) {
            mSelectedItemList = getIntent().getStringArrayListExtra("selected_quuries");
        }
        if (getIntent().getBooleanExtra("is_for_custom_diet_plan", false)) {
            getIntent().getStringExtra("selected_food_type");
            index = Prefs.getMacrosIndex(this);
            // In the custom flow, index 3 or 4 gives the indian keto list only for an indian
            // nationality. Index 2 gives the high protein list, and index 0 gives the non-keto
            // list with a minimum of 4. Any other index keeps the default list.
            if (index == 3 || index == 4) {
                if (Prefs.getNationality(getApplicationContext()).equalsIgnoreCase("indian")) {
                    itemList = getResources().getStringArray(R.array.keto_vegetable_indian);
                }
            } else if (index == 2) {
                itemList = getResources().getStringArray(R.array.high_protein_vegetables);

            } else if (index == 0) {
                minIndex = 4;
                itemList = getResources().getStringArray(R.array.non_keto_vegetables);
                mToolbar.setTitle("Select At least 4 Vegetables");
            }
        } else {
            // In the default flow the keto check uses index 3 or 5. Index 8 raises the minimum to
            // 4 and index 1 raises it to 6. Any index not named here falls to the non-keto list.
            if (index == 3 || index == 5) {
                if (Prefs.getNationality(getApplicationContext()).equalsIgnoreCase("indian")) {
                    itemList = getResources().getStringArray(R.array.keto_vegetable_indian);
                }
            } else if (index == 2) {
                itemList = getResources().getStringArray(R.array.high_protein_vegetables);

            } else if (index == 8) {
                minIndex = 4;
                mToolbar.setTitle("Select At least 4 Vegetables");
                itemList = getResources().getStringArray(R.array.immune_system_vegetables);
            }
            else if (index == 1) {
                minIndex = 6;
                 itemList = getResources().getStringArray(R.array.vegan_vegatbles);
                mToolbar.setTitle("Select Atleast 6 Vegetables");
            }
            else {
                itemList = getResources().getStringArray(R.array.non_keto_vegetables);
            }
        }

        final SelectItemRecyclerViewAdapter selectItemRecyclerViewAdapter = new SelectItemRecyclerViewAdapter(itemList, drawableList);
        selectItemRecyclerViewAdapter.setClickListener(new SelectItemRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(final int position) {

                // A second click on a selected position removes both its index and its name.
                // Removing by Integer.valueOf matters, because remove(int) would delete by list
                // slot instead of by value.
                if (indexArray.contains(position)) {
                    mSelectedItemList.remove(itemList[position]);
                    indexArray.remove(Integer.valueOf(position));
                } else {
                    mSelectedItemList.add(itemList[position]);
                    indexArray.add(position);
                }
                // For example, with minIndex 4 the bar turns pink_dark on the fourth selection and
                // goes back to gray_500 when one is deselected.
                if (indexArray.size() >= minIndex) {
                    proceedingLayout.setBackgroundColor(getResources().getColor(R.color.pink_dark));
                } else {
                    proceedingLayout.setBackgroundColor(getResources().getColor(R.color.gray_500));
                }

                selectItemRecyclerViewAdapter.setItemSelection(indexArray);

            }


        });

        mRecyclerView.setAdapter(selectItemRecyclerViewAdapter);
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 1 is routed to SelectTimeActivity and every other index to
                // SelectProductActivity, in each case only once at least minIndex items are
                // selected.
                if (index == 1) {
                    if (indexArray.size() >= minIndex) {
                        if (index == 1) {

                            // The incoming intent is reused, so extras such as meal_plan_index and
                            // is_for_custom_diet_plan reach the next screen along with the updated
                            // name list.
                            Intent intent = getIntent();
                            intent.setClass(getApplicationContext(), SelectTimeActivity.class);
                            intent.putStringArrayListExtra("selected_quuries", mSelectedItemList);
                            startActivity(intent);
                        } else {
                            Intent intent = getIntent();
                            intent.setClass(getApplicationContext(), SelectProductActivity.class);

                            intent.putStringArrayListExtra("selected_quuries", mSelectedItemList);
                            startActivity(intent);

                        }
                    } else {
                        // The message includes the current minIndex, for example "Please select at
                        // least 6 vegetables" for index 1.
                        Toast.makeText(getApplicationContext(), "Please select at least " + minIndex + " vegetables", Toast.LENGTH_LONG).show();
                    }
                } else {
                    if (indexArray.size() >= minIndex) {
                        if (index == 1) {

                            Intent intent = getIntent();
                            intent.setClass(getApplicationContext(), SelectTimeActivity.class);
                            intent.putStringArrayListExtra("selected_quuries", mSelectedItemList);
                            startActivity(intent);
                        } else {
                            Intent intent = getIntent();
                            intent.setClass(getApplicationContext(), SelectProductActivity.class);

                            intent.putStringArrayListExtra("selected_quuries", mSelectedItemList);
                            startActivity(intent);

                        }
                    } else {
                        Toast.makeText(getApplicationContext(), "Please select at least " + minIndex + " vegetables", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }


    /**
     * Must run before onCreate sets a title on mToolbar, since it assigns the field. The
     * navigation arrow finishes this activity.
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

    /**
     * Wraps the base context with ViewPump so that views inflated here pass through its
     * interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
