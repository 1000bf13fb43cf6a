/*
 * Shows one row per tracked measurement and keeps its stored entries in mMap, keyed by tag, which
 * the adapter reads. The presenter loads entries asynchronously: fetchAll asks for every tag, and
 * each reply is put into mMap and followed by a full refresh of the list. A saved value goes
 * through the presenter, and its completion callback refetches every tag, so rows update only
 * after the store reports back. mMeasurements fixes the row order, and positions from the adapter
 * index into it.
 */
package com.jalrorex.healthydiet.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.NewMeasurementsRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.WeightLogger;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;
import com.jalrorex.healthydiet.prefs.Prefs;
import com.jalrorex.healthydiet.presentar.NewMeasurementPreseneter;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Lists the weight and each body measurement with its latest value. A row's button asks for a new
 * value and stores it for today; its timeline button opens MeasurementTimeLineActivity with the
 * stored entries of that measurement.
 */
public class NewMeasurementsActivity extends AppCompatActivity implements
        NewMeasurementPreseneter.NewMeasurementView,
        NewMeasurementsRecyclerViewAdapter.ClickListenerOfMeasurement {

    /**
     * This tag routes a row to the weight calls instead of the plain measurement calls.
     */
    private static final String WEIGHT = "Weight";

    private NewMeasurementPreseneter mPresenter;
    private final List<String> mMeasurements = new ArrayList<>();
    /**
     * A tag stays absent from this map until its fetch replies.
     */
    private final HashMap<String, List<NewMeasurement>> mMap = new HashMap<>();
    private NewMeasurementsRecyclerViewAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_measurements_activity);
        MyExceptionHandler.applyException(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.my_measurements));
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(view -> finish());

        mPresenter = new NewMeasurementPreseneter(
                ServiceLocator.getNewMeasurementDatabase(this).newMeasurementDao(),
                ServiceLocator.getAppDatabase(this).weightDao());
        // The view is attached before fetchAll, so the presenter's replies reach this activity.
        mPresenter.setNewMeasurementView(this);

        // The weight first, then the body parts the user keeps (the four defaults when none are
        // saved), as the body measurement screen lists them.
        mMeasurements.add(WEIGHT);
        Set<String> measurementSet = Prefs.getMeasurementList(this);
        if (measurementSet == null) {
            mMeasurements.addAll(Arrays.asList("Waist", "Chest", "Hips", "Thigh"));
        } else {
            // The saved set's iteration order decides the order of these rows.
            mMeasurements.addAll(measurementSet);
        }

        RecyclerView recyclerView = findViewById(R.id.new_measurements_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new NewMeasurementsRecyclerViewAdapter(this, mMeasurements, mMap);
        mAdapter.setClickListenerOfMeasurement(this);
        recyclerView.setAdapter(mAdapter);
        fetchAll();
    }

    private void fetchAll() {
        for (String tag : mMeasurements) {
            if (tag.equals(WEIGHT)) {
                // Weight is fetched through its own presenter call; both reply kinds store into
                // mMap the same way.
                mPresenter.fetchMeasurementWithTagWeight(tag);
            } else {
                mPresenter.fetchMeasurementWithTag(tag);
            }
        }
    }

    @Override
    public void itemClicked(int position, float value) {
        final String tag = mMeasurements.get(position);
        final EditText valueInput = new EditText(this);
        valueInput.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Only a positive current value prefills the field; 0 or less leaves it blank for a fresh
        // entry.
        if (value > 0) {
            valueInput.setText(String.valueOf(value));
        }
        new AlertDialog.Builder(this)
                .setTitle(tag)
                .setView(valueInput)
                .setNegativeButton(R.string.lt_cancel, null)
                .setPositiveButton(R.string.lt_save, (dialog, which) -> {
                    // A comma decimal separator is accepted: "72,5" becomes "72.5" and parses to
                    // 72.5.
                    String text = valueInput.getText().toString().trim().replace(',', '.');
                    // Blank input saves nothing; text that still fails to parse, such as "1.2.3",
                    // also closes the dialog without saving.
                    if (!text.isEmpty()) {
                        float parsed;
                        try {
                            parsed = Float.parseFloat(text);
                        } catch (NumberFormatException e) {
                            return;
                        }
                        saveValue(tag, parsed);
                    }
                })
                .show();
    }

    /**
     * Stores the value for today under the measurement's tag; a weight also goes to the weight log
     * and becomes the current weight.
     */
    private void saveValue(String tag, float value) {
        // The entry is stored under today's date in "dd-MM-yyyy", the pattern the measurement
        // tracker also writes.
        String date = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        NewMeasurement newMeasurement = new NewMeasurement();
        newMeasurement.setTag(tag);
        newMeasurement.setValue(value);
        newMeasurement.setDate(date);
        // A weight takes the weight unit and is written three ways: as a measurement entry, in the
        // weight log and as the current-weight preference. Length measurements take the length
        // unit.
        if (tag.equals(WEIGHT)) {
            newMeasurement.setUnit(Prefs.getMeasureUnit(this));
            WeightLogger weightLogger = new WeightLogger();
            weightLogger.setWeight(value);
            weightLogger.setDate(date);
            weightLogger.setMeasureUnit(Prefs.getMeasureUnit(this));
            mPresenter.saveWeight(weightLogger);
            Prefs.setCurrentWeightValueAfterUpdated(this, value);
        } else {
            newMeasurement.setUnit(Prefs.getSelectedLengthUnit(this));
        }
        // This call is shared by both branches, so weight also appears among the measurement
        // entries.
        mPresenter.addMeasurement(newMeasurement);
    }

    @Override
    public void timeLineClicked(int position) {
        String tag = mMeasurements.get(position);
        List<NewMeasurement> list = mMap.get(tag);
        Intent intent = new Intent(this, MeasurementTimeLineActivity.class);
        intent.putExtra("tag", tag);
        // Before that tag's fetch has replied the map has no list, so an empty JSON array is sent
        // instead of Gson's "null".
        intent.putExtra("list", new Gson().toJson(list != null ? list : new ArrayList<NewMeasurement>()));
        startActivity(intent);
    }

    @Override
    public void measurementAdded() {
        mPresenter.getAllMeasurements(this);
        // Every tag is fetched again, not only the saved one, and each reply refreshes the whole
        // list.
        fetchAll();
    }

    @Override
    public void measurementFetched(String tag, List<NewMeasurement> newMeasurementList) {
        mMap.put(tag, newMeasurementList);
        // notifyDataSetChanged rebinds every row on each reply, so loading n tags refreshes the
        // list n times.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void measurementFetchedForWeight(String tag, List<NewMeasurement> newMeasurementList) {
        mMap.put(tag, newMeasurementList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void weightAdded() {
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
