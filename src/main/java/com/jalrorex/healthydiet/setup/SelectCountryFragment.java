/*
 * Shows a searchable list of country names read from a bundled JSON asset and stores the tapped
 * one as the nation preference before the setup flow advances. The full list is loaded once in
 * onCreateView, and every text change filters it by prefix and installs a fresh adapter. The click
 * listener of whichever adapter is current records the chosen name. Proceed needs a selection,
 * while dismiss steps back in the setup flow.
 */
package com.jalrorex.healthydiet.setup;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.SearchCountryListAdapter;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SelectCountryFragment extends Fragment {

    private RecyclerView searchCountryRecyclerView;
    /**
     * Full, unfiltered list; every search filters from this, never from the list currently on
     * screen.
     */
    private List<String> mCountryList;
    /**
     * Empty means no choice yet and proceed rejects it; a choice survives later filtering even
     * when that name is no longer listed.
     */
    private String mSelectedCountry="";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_country_fragment, null);
        searchCountryRecyclerView = rootView.findViewById(R.id.search_country_recyclerview);

        setUpRecyclerView(searchCountryRecyclerView, getActivity());
        mCountryList = getCountryList();
        updateAdapter(mCountryList);
        final EditText searchCountryEditText = rootView.findViewById(R.id.search_country_edittext);
        searchCountryEditText.addTextChangedListener(new TextWatcher() {

            public void afterTextChanged(Editable s) {
                // Runs after each edit; an empty box lists every country because every string
                // starts with the empty string.
                List<String> searchedList = getSearchedList(searchCountryEditText.getText().toString());
                updateAdapter(searchedList);
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }
        });
        rootView.findViewById(R.id.proceed).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!mSelectedCountry.equals("")) {
                    Prefs.putString("nation", mSelectedCountry);
                    ((SetUpActivity) getActivity()).showNextStep();
                } else {
                    Toast.makeText(getActivity(), "Please Select Country", Toast.LENGTH_LONG).show();
                }
            }
        });
        rootView.findViewById(R.id.dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SetUpActivity) getActivity()).moveToPrevious();
            }
        });

        return rootView;
    }

    /**
     * Builds a new adapter per list so a clicked position indexes the list the user sees: position
     * 0 after typing "ger" yields the first filtered name, not the first country overall.
     */
    private void updateAdapter(final List<String> countryList){
        SearchCountryListAdapter searchCountryListAdapter = new SearchCountryListAdapter(countryList);
        searchCountryListAdapter.setCountryClickListener(new SearchCountryListAdapter.CountryClickListener() {
            @Override
            public void countryClicked(int position) {
                mSelectedCountry = countryList.get(position);
            }
        });
        searchCountryRecyclerView.setAdapter(searchCountryListAdapter);
    }

    /**
     * Case-insensitive prefix match that keeps the source order: "ger" matches "Germany" but not
     * "Niger".
     */
    private List<String> getSearchedList(String search) {
        List<String> mList = new ArrayList<>();
        for (int i = 0; i < mCountryList.size(); i++) {
            String text = mCountryList.get(i);
            if (  text.toLowerCase().startsWith(search.toLowerCase())) {
                //Adding the filtered item to the List
                mList.add(text);
            }
        }
        return mList;
    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(mLayoutManager);
        // Overriding onDraw without calling super leaves the decoration drawing no line, while its
        // item offsets still come from DividerItemDecoration.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                //dont call super to disable divider
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and collects
     * each element's country field in file order.
     */
    private List<String> getCountryList() {
        List<String> mCountryList = new ArrayList<>();
        String jsonString;
        try {
            InputStream is = getActivity().getAssets().open("country-by-continent.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            jsonString = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            // After a read error the null string still goes to the JSON parsing step below.
            jsonString = null;
        }
        // A JSON error ends the loop; names added before it are still returned, so the list can be
        // partial or empty.
        try {
            JSONArray countryArray = new JSONArray(jsonString);
            for (int i = 0; i < countryArray.length(); i++) {
                JSONObject jsonObj = countryArray.getJSONObject(i);
                String countryString = jsonObj.getString("country");
                mCountryList.add(countryString);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mCountryList;
    }
}
