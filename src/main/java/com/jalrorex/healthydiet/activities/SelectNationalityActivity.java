/*
 * Lets the user choose one nationality from a list with icons and stores a matching country name
 * in preferences. countryMap turns each displayed label into the stored value. Each tap records
 * the label in mSelectedItem and moves the adapter's single selection. On proceed the country is
 * logged as an analytics event and saved along with English language settings. The screen then
 * either continues setup or closes, depending on the "is_from_setup" extra.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.NationalityAdapter;
import com.jalrorex.healthydiet.adapters.SelectCuisineTypeRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.FireBaseAnalyticsHandler;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.utils.AppLocaleHandler;
import com.pixplicity.easyprefs.library.Prefs;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SelectNationalityActivity extends AppCompatActivity {
    /**
     * Labels shown in the list; iconArray supplies the icon at the same index, so both arrays must
     * keep the same length and order.
     */
    private String[] itemList = new String[]{"Indian", "American", "European", "Canadian", "Italian", "French", "Australian", "African", "Asian", "Middle Eastern", "South East Asian", "Chinese"};
    private Integer[] iconArray = new Integer[]{R.drawable.indian, R.drawable.united_states, R.drawable.european, R.drawable.canada, R.drawable.italy,
            R.drawable.france, R.drawable.australia, R.drawable.south_africa, R.drawable.united_arab_emirates, R.drawable.jordan, R.drawable.indonesia, R.drawable.china};
    /**
     * Filled in onCreate; every label in itemList has a key here, so the lookup on proceed finds a
     * value for any tapped row.
     */
    private HashMap<String, String> countryMap = new HashMap<>();
    /**
     * Label of the last tapped row; it stays null until the first tap, and the proceed handler
     * checks for that.
     */
    private String mSelectedItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_nationality);
        MyExceptionHandler.applyException(SelectNationalityActivity.this);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_gray_new));
        countryMap.put("Indian", "India");
        countryMap.put("American", "United States");
        countryMap.put("European", "England");
        countryMap.put("Canadian", "Canada");
        countryMap.put("Italian", "Italy");
        countryMap.put("French", "France");
        countryMap.put("Australian", "Australia");
        countryMap.put("African", "Africa");
        countryMap.put("Asian", "Canada");
        countryMap.put("Middle Eastern", "Egypt");
        countryMap.put("South East Asian", "Indonesia");
        countryMap.put("Chinese", "Canada");
        // True when this screen is part of setup; it defaults to false when the extra is absent,
        // and then proceed just finishes.
        final boolean isFromSetUp = getIntent().getBooleanExtra("is_from_setup", false);
        RecyclerView nationalityRecyclerview = findViewById(R.id.nationality_recyclerview);
        setUpRecyclerView(nationalityRecyclerview, this);
        // Arrays.asList gives a fixed-size view over itemList, which both the adapter and the tap
        // handler read.
        List nationlityList = Arrays.asList(itemList);
        final NationalityAdapter adapter = new NationalityAdapter(nationlityList, iconArray);
        adapter.setClickListener(new SelectCuisineTypeRecyclerViewAdapter.ClickListener() {
            @Override
            public void clickItem(int position) {
                mSelectedItem = (String) nationlityList.get(position);
                adapter.setSelection(position);
            }
        });
        nationalityRecyclerview.setAdapter(adapter);
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mSelectedItem != null) {
                    // Maps the label to the stored country, e.g. "Italian" becomes "Italy".
                    String mFinalSelectedNation = countryMap.get(mSelectedItem);
                    FireBaseAnalyticsHandler.logEvent("country_selected", mFinalSelectedNation);
                    Prefs.putString("nation", mFinalSelectedNation);
                    // Choosing a nationality also resets the language preferences to English.
                    Prefs.putBoolean("is_hindi", false);
                    Prefs.putString("lng", "English");
                    if (isFromSetUp) {
                        // During setup the next screen depends on AppLocaleHandler.isIndian; both
                        // paths reuse the incoming intent, so its extras carry forward.
                        if (AppLocaleHandler.isIndian(getApplicationContext())) {
                            Intent intent = getIntent();
                            intent.setClass(getApplicationContext(), InterestScreenActivity.class);
                            startActivity(intent);
                        } else {
                            Intent intent = getIntent();
                            intent.setClass(getApplicationContext(), WeightGoalActivity.class);
                            startActivity(intent);
                        }
                    } else {
                        finish();
                    }

                } else {
                    // Without a selection nothing is saved and the user stays on this screen.
                    Toast.makeText(getApplicationContext(), "Please Select Nationality", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Sets up a vertical linear list; the divider decoration is added with an empty onDraw, so it
     * draws nothing.
     */
    public void setUpRecyclerView(RecyclerView recyclerView, final Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        DividerItemDecoration itemDecor = new DividerItemDecoration(context,
                DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                // Dividers are not drawn.
            }
        };
        recyclerView.addItemDecoration(itemDecor);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping the base context lets ViewPump intercept view inflation for this activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
