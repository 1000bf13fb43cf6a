/*
 * Reads country names from a bundled JSON asset once into mCountryList, then shows them in a
 * RecyclerView whose adapter is rebuilt for the full list and again after every edit of the search
 * field. Each adapter's click callback reads from the list it was built with, so a tapped position
 * names the country shown in that row, and that name is stored in mSelectedCountry. Proceed hands
 * the name back with RESULT_OK; dismiss finishes without setting a result, so the caller sees
 * RESULT_CANCELED.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SearchCountryListAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Country picker that SelectCountryActivity opens for a result: the bundled country list,
 * filtered by the typed prefix. Proceed returns the tapped country in the "result" extra.
 */
public class SearchCountryActivity extends AppCompatActivity {
    private RecyclerView searchCountryRecyclerView;
    private List<String> mCountryList;
    /**
     * Empty until a row is tapped, and Proceed treats empty as no choice. Filtering does not reset
     * it, so a country tapped before typing stays selected even when the new filter hides its row.
     */
    private String mSelectedCountry = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_country_fragment);
        MyExceptionHandler.applyException(this);

        searchCountryRecyclerView = findViewById(R.id.search_country_recyclerview);
        searchCountryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mCountryList = getCountryList();
        updateAdapter(mCountryList);
        final EditText searchCountryEditText = findViewById(R.id.search_country_edittext);
        searchCountryEditText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                // Runs after every change and swaps in a fresh adapter; clearing the field shows
                // the full list again, since every name starts with an empty prefix.
                updateAdapter(getSearchedList(s.toString()));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedCountry.equals("")) {
                    Toast.makeText(getApplicationContext(), "Please Select Country", Toast.LENGTH_LONG).show();
                } else {
                    Intent result = new Intent();
                    result.putExtra("result", mSelectedCountry);
                    setResult(RESULT_OK, result);
                    finish();
                }
            }
        });
        findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void updateAdapter(final List<String> countryList) {
        SearchCountryListAdapter adapter = new SearchCountryListAdapter(countryList);
        adapter.setCountryClickListener(new SearchCountryListAdapter.CountryClickListener() {
            @Override
            public void countryClicked(int position) {
                // Indexes countryList, the list this adapter was made from, not mCountryList, so
                // row 0 of a filtered list gives the first match rather than the first country.
                mSelectedCountry = countryList.get(position);
            }
        });
        searchCountryRecyclerView.setAdapter(adapter);
    }

    private List<String> getSearchedList(String search) {
        List<String> list = new ArrayList<>();
        for (String country : mCountryList) {
            // Case-insensitive prefix match that keeps asset order: "in" keeps "India" and
            // "Indonesia" but not "China".
            if (country.toLowerCase().startsWith(search.toLowerCase())) {
                list.add(country);
            }
        }
        return list;
    }

    private List<String> getCountryList() {
        List<String> countries = new ArrayList<>();
        try {
            InputStream is = getAssets().open("country-by-continent.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            // The asset must be a JSON array of objects that each have a "country" string. On a
            // read or parse error the trace is printed and the names parsed so far are returned,
            // which may be none.
            JSONArray countryArray = new JSONArray(new String(buffer, "UTF-8"));
            for (int i = 0; i < countryArray.length(); i++) {
                countries.add(countryArray.getJSONObject(i).getString("country"));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return countries;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
