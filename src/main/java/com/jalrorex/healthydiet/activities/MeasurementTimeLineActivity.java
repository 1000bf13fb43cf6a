/*
 * Shows a list of measurements passed in as JSON through the launching intent and lets the user
 * delete entries. onCreate decodes the "list" extra with Gson into listOfMeasurements, which the
 * adapter displays. The adapter's delete callback maps a row position back to that shared list.
 * deleteItem removes the record through the injected DAO by its key, then drops it from the list
 * and refreshes the adapter. The toolbar title comes from the "tag" extra.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.MeasurementTimeLineAdapter;
import com.jalrorex.healthydiet.dao.NewMeasurementDao;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.new_measurements.NewMeasurement;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MeasurementTimeLineActivity extends AppCompatActivity {

    @Inject
    public NewMeasurementDao mNewMeasurementDao;
    private Toolbar mToolbar;
    private RecyclerView mTimelineRecyclerView;
    private List<NewMeasurement> listOfMeasurements;
    private MeasurementTimeLineAdapter measurementTimeLineAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.measurement_timeline_activity);


        MyExceptionHandler.applyException(this);

        mTimelineRecyclerView = findViewById(R.id.measurement_timeline_recyclerview);

        setUpRecyclerView(mTimelineRecyclerView, this);

        setToolbar();

        String tag = getIntent().getStringExtra("tag");

        // Replaces the title set in setToolbar, so setToolbar must run first; otherwise mToolbar
        // is still null here.
        mToolbar.setTitle(tag+" Timeline");

        String data = getIntent().getStringExtra("list");

        // The TypeToken keeps the element type at runtime, so Gson builds NewMeasurement objects
        // rather than generic maps.
        listOfMeasurements = new Gson().fromJson(data, new TypeToken<List<NewMeasurement>>(){}.getType());

        measurementTimeLineAdapter = new MeasurementTimeLineAdapter(MeasurementTimeLineActivity.this,listOfMeasurements);

        measurementTimeLineAdapter.setmDeleteListener(new MeasurementTimeLineAdapter.DeleteListener() {
            @Override
            public void itemDeleted(final int position) {
                deleteItem(listOfMeasurements.get(position));

            }
        });

        mTimelineRecyclerView.setAdapter(measurementTimeLineAdapter);


    }

    private void deleteItem(final NewMeasurement newMeasurement) {
        // defer postpones the DAO call until subscription, so the call runs on the io scheduler
        // instead of on the main thread while the chain is built. The result is then handled on
        // the main thread, where the list and adapter may be touched.
        Observable.defer(() -> Observable.just(mNewMeasurementDao.deleteMeasurement(newMeasurement.key)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Integer>() {
            @Override
            public void call(Integer integer) {
                // remove(Object) matches by equals, so the entry is found even if positions
                // shifted while the delete was running.
                listOfMeasurements.remove(newMeasurement);

                measurementTimeLineAdapter.notifyDataSetChanged();
            }
        });

    }

    public void setUpRecyclerView(RecyclerView mRecyclerView, Context context) {
        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Only the drawing is suppressed; the base class still reserves the divider's offsets, so
        // rows keep their spacing without a visible line.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            // Dividers are not drawn
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
            }
        });
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    private void setToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("Waist");
        mToolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(view -> finish());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
