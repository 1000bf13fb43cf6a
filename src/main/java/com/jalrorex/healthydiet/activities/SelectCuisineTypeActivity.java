/*
 * Lets the user tap cuisines in a two-column grid and, on proceed, saves one cuisine query string
 * and its grid index to Prefs before closing. Taps reach the adapter's click listener, which
 * toggles names in mSelectedCusineList and positions in indexArray and keeps mSelectedPosition on
 * the latest pick. A previously saved index is loaded into that state at start, so proceed works
 * without a new tap. The proceed handler reads only mSelectedPosition, hands it to setCuisineType
 * to build the stored string, then saves the index and a flag that a nationality was added.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SelectCuisineAdapter;
import com.jalrorex.healthydiet.adapters.SelectCuisineTypeRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.DividerItemDecoration;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.prefs.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SelectCuisineTypeActivity extends AppCompatActivity {

    /**
     * Tapped positions in tap order; its last entry becomes the fallback position when a cuisine
     * is deselected, so the order matters.
     */
    private List<Integer> indexArray = new ArrayList<>();
    /**
     * Grid labels; a cell's adapter position indexes this array, and setCuisineType maps the same
     * positions to its query strings, so reordering here changes what gets saved.
     */
    private String[] itemList = new String[]{
            "American",
            "European",
            "Oceania",
            "African",
            "Asian",
            "Indian",
            "Middle Eastern",
            "Mediterranean",
            "French",
            "Italian",
            "South East Asian",
            "Nordic",
            "Mexican",
            "Japanese",
            "Kosher",
            "Chinese"};
    private Integer[] drawableList = new Integer[]{R.drawable.time, R.drawable.time, R.drawable.time};
    private GridLayoutManager gridLayoutManager;
    /**
     * Position that proceed saves, with -1 meaning nothing is picked; while it is -1 proceed shows
     * a toast instead of saving.
     */
    private int mSelectedPosition = -1;
    /**
     * Names of the picked cuisines; membership here decides whether a tap adds or removes.
     */
    private List<String> mSelectedCusineList = new ArrayList<>();
    private String mSelectedCuisineType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cuisine_select_activity);
        MyExceptionHandler.applyException(this);
        this.getWindow().setStatusBarColor(getResources().getColor(R.color.green));
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.select_cuisine_type));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());
        final RelativeLayout proceedingLayout = findViewById(R.id.proceed);
        TextView heading = findViewById(R.id.heading);
        final RecyclerView mRecyclerView = findViewById(R.id.recyclerview);
        // Runs before the adapter is attached and sets the grid layout manager, divider and
        // animator.
        setUpRecyclerView(mRecyclerView, getApplicationContext());
        final SelectCuisineAdapter mSelectCuisineAdapter = new SelectCuisineAdapter(Arrays.asList(itemList));
        mSelectCuisineAdapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                // Records the latest tapped position; a tap that removes a cuisine falls back to the
                // latest position still picked, or -1 when none is.
                mSelectedPosition = position;
                // The tap toggles, keyed on the cuisine name, so a second tap on the same cell
                // removes it. The proceed colour turns gray only when nothing is left picked.
                if (!mSelectedCusineList.contains(itemList[position])) {
                    indexArray.add(position);
                    proceedingLayout.setBackgroundColor(getResources().getColor(R.color.pink_dark));
                    mSelectedCusineList.add(itemList[position]);
                } else {
                    indexArray.remove((Integer) position);
                    mSelectedCusineList.remove(itemList[position]);
                    mSelectedPosition = indexArray.isEmpty() ? -1 : indexArray.get(indexArray.size() - 1);
                    if (mSelectedPosition == -1) {
                        proceedingLayout.setBackgroundColor(getResources().getColor(R.color.gray_500));
                    }
                }
            }

        });
        // Seeds the saved index as a pick, so the proceed bar starts coloured and, if the user
        // taps nothing, proceed stores that earlier choice again.
        if (Prefs.getNationalityIndex(getApplicationContext()) != -1) {
            indexArray.add(Prefs.getNationalityIndex(getApplicationContext()));
            mSelectedPosition = Prefs.getNationalityIndex(getApplicationContext());
            proceedingLayout.setBackgroundColor(getResources().getColor(R.color.fat_color));
        }
        mRecyclerView.setAdapter(mSelectCuisineAdapter);

        // Only one position is saved even when several cuisines are picked. For example, taps on
        // American (0) then Asian (4) give mSelectedPosition 4, so
        // "Asian&cuisineType=Japanese&cuisineType=Chinese" is stored; tapping Asian again falls
        // back to 0 and the American string is stored instead.
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSelectedPosition != -1) {
                    String selectedDietList = TextUtils.join("&cuisineType=", mSelectedCusineList);
                    setCuisineType(mSelectedPosition);
                    // The index is saved along with the string, and onCreate reads it back on the
                    // next visit to restore the pick.
                    Prefs.setNationalityIndex(getApplicationContext(), mSelectedPosition);
                    Prefs.setIsNationalityAdded(getApplicationContext(), true);
                    finish();

                } else {
                    Toast.makeText(getApplicationContext(), "Please Select Cuisine type", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Close leaves without writing anything to Prefs.
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Maps a grid position to a query string whose values are joined by "&cuisineType=", so one
     * pick can stand for several cuisine types: Indian (5) stores just "Indian" while European (1)
     * stores five types. A position with no branch leaves the stored nationality unchanged.
     */
    private void setCuisineType(int position) {
        if (position == 0) {
            Prefs.setNationality(getApplicationContext(), "American&cuisineType=Mexican&cuisineType=South American");
        } else if (position == 1) {
            Prefs.setNationality(getApplicationContext(), "Central Europe&cuisineType=Eastern Europe&cuisineType=British&cuisineType=Italian&cuisineType=French");
        } else if (position == 2) {
            Prefs.setNationality(getApplicationContext(), "oceanian&cuisineType=australian&cuisineType=central european&cuisineType=eastern european&cuisineType=northern european&cuisineType=southern european&cuisineType=western european&cuisineType=Mediterranean");
        } else if (position == 3) {
            Prefs.setNationality(getApplicationContext(), "Middle Eastern&cuisineType=Mediterranean");
        } else if (position == 4) {
            Prefs.setNationality(getApplicationContext(), "Asian&cuisineType=Japanese&cuisineType=Chinese");
        } else if (position == 5) {
            Prefs.setNationality(getApplicationContext(), "Indian");
        } else if (position == 6) {
            Prefs.setNationality(getApplicationContext(), "Middle Eastern");
        } else if (position == 7) {
            Prefs.setNationality(getApplicationContext(), "Mediterranean&cuisineType=Italian");
        } else if (position == 8) {
            Prefs.setNationality(getApplicationContext(), "French");
        } else if (position == 9) {
            Prefs.setNationality(getApplicationContext(), "Italian&cuisineType=Mediterranean");
        } else if (position == 10) {
            Prefs.setNationality(getApplicationContext(), "South East Asian");
        } else if (position == 11) {
            Prefs.setNationality(getApplicationContext(), "Nordic");
        } else if (position == 12) {
            Prefs.setNationality(getApplicationContext(), "Mexican");
        } else if (position == 13) {
            Prefs.setNationality(getApplicationContext(), "Japanese");
        } else if (position == 14) {
            Prefs.setNationality(getApplicationContext(), "Kosher");
        } else if (position == 15) {
            Prefs.setNationality(getApplicationContext(), "Chinese");
        } else if (position == 16) {
            Prefs.setNationality(getApplicationContext(), "Chinese");
        } else if (position == 17) {
            Prefs.setNationality(getApplicationContext(), "Mexican");
        }
    }

    /**
     * Narrows the return type to LifecycleRegistry; the cast depends on the superclass returning a
     * LifecycleRegistry instance and throws ClassCastException otherwise.
     */
    @Override
    public LifecycleRegistry getLifecycle() {
        return (LifecycleRegistry) super.getLifecycle();
    }

    /**
     * Sets a two-column grid; the layout manager takes this activity while the divider takes the
     * passed context, which onCreate supplies as the application context. setHasFixedSize(false)
     * lets the view re-measure when its content changes size.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        gridLayoutManager = new GridLayoutManager(SelectCuisineTypeActivity.this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(context, 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Wraps the base context with ViewPump so views inflated by this activity pass through
     * ViewPump's interceptors.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
