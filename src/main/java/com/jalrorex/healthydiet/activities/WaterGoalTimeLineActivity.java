/*
 * Shows a day-by-day timeline of glasses of water, fetched one date at a time from the injected
 * presenter. onCreate registers the activity as the presenter's view and requests today's data.
 * Each answer that reaches waterDataForSelectedDate stores a count, steps the shared mCalendar
 * back one day, records that day's label and requests it, so each request is started by the answer
 * before it. Once 30 counts are stored, the next answer is dropped, the progress dialog is
 * dismissed and the adapter is built from the two lists.
 */
package com.jalrorex.healthydiet.activities;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.WaterGoalTimelineAdapter;
import com.jalrorex.healthydiet.helpers.MyExceptionHandler;
import com.jalrorex.healthydiet.model.WaterData;
import com.jalrorex.healthydiet.presentar.WaterGoalTimelinePresenter;
import com.jalrorex.healthydiet.utils.ProgressDialogHandler;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

public class WaterGoalTimeLineActivity extends AppCompatActivity implements WaterGoalTimelinePresenter.WaterGoalPresenterView {

    private RecyclerView mWaterGoalRecyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    /**
     * Glass counts in the order the answers arrive, newest day first, with a day that has no
     * record stored as 0. The size of this list is what ends the request chain.
     */
    public List<Integer> mWaterDataList = new ArrayList<>();
    private Toolbar mToolbar;

    /**
     * Display labels in dd MMM yyyy form, seeded with today in onCreate. When the chain ends it
     * holds 31 labels against 30 counts, because the last requested day gets a label but its count
     * is never stored.
     */
    private List<String> mdateList = new ArrayList<>();
    /**
     * Cursor shared by onCreate and the callback. It holds the day most recently requested, and
     * each stored answer moves it back by one day.
     */
    Calendar mCalendar = Calendar.getInstance();

    /**
     * The members injector assigns both injected fields directly, so they cannot be private. Both
     * must be set before onCreate uses them, or those calls throw NullPointerException.
     */
    @Inject
    public WaterGoalTimelinePresenter mWaterGoalTimelinePresenter;

    @Inject
    public ProgressDialogHandler mProgressDialogHandler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppThemeGreen);
        setContentView(R.layout.water_goal_progress);
        MyExceptionHandler.applyException(this);
        setToolbar();

        // The view has to be registered before the first request so that the presenter's answer
        // has a receiver.
        mWaterGoalTimelinePresenter.setWaterGoalPresenterView(this);
        Date currentDate =  mCalendar.getTime();
        // The yyyy-MM-dd string is the key sent to the presenter, and the dd MMM yyyy string is
        // only for display. Both formatters use the default locale, so month names in the labels
        // follow it.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String mSelectedDate = simpleDateFormat.format(currentDate);
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMM yyyy");
        mdateList.add(simpleDateFormat1.format(currentDate));
        // The dialog stays up across the whole chain of requests and is dismissed only when
        // waterDataForSelectedDate finds 30 counts stored.
        mProgressDialogHandler.showProgressDialog(this);
        mWaterGoalTimelinePresenter.getWaterDataOfSelectedDate(this,mSelectedDate);
        mWaterGoalRecyclerView = (RecyclerView) findViewById(R.id.water_goal_recyclerview);

        setUpRecyclerView(mWaterGoalRecyclerView,this);


    }

    public void setUpRecyclerView(RecyclerView recyclerView, Context context) {
        recyclerView.setHasFixedSize(false);
        mLinearLayoutManager=new LinearLayoutManager(context);
        recyclerView.setLayoutManager((mLinearLayoutManager));
        // The anonymous subclass draws nothing in onDraw, so no divider lines appear.
        // DividerItemDecoration's getItemOffsets still leaves the divider drawable's height as
        // space below each row.
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Requests water intake for today and each of the previous 30 days.
     */

    private void getWaterData(){

        mWaterDataList.clear();
        Calendar calendar = Calendar.getInstance();
        // Moving one day ahead first lets the decrement at the top of each pass land on today in
        // the first pass. The 31 passes then cover today back to 30 days ago.
        calendar.add(Calendar.DAY_OF_YEAR,1);
        for(int i = 1; i<=31;i++){
            calendar.add(Calendar.DAY_OF_YEAR,-1);
            Date currentDate = calendar.getTime();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String mSelectedDate = simpleDateFormat.format(currentDate);

            // Every answer to these requests still goes to waterDataForSelectedDate, which appends
            // a count and starts its own next request from mCalendar.
            mWaterGoalTimelinePresenter.getWaterDataOfSelectedDate(this,mSelectedDate);

        }





    }


    /**
     * Must run after setContentView because it looks the toolbar up in the inflated layout.
     * setSupportActionBar has to come before getSupportActionBar so that the up arrow is enabled
     * on this toolbar.
     */
    private void setToolbar() {

        mToolbar = (Toolbar) findViewById(R.id.toolbar);


        mToolbar.setTitle(getResources().getString(R.string.water_goal_timeline));
        mToolbar.setTitleTextColor(Color.WHITE);
        mToolbar.setBackgroundColor(getResources().getColor(R.color.protien_color));

        setSupportActionBar(mToolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The up arrow closes the screen rather than navigating to a parent activity.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }


    @Override
    public void waterDataForSelectedDate(WaterData waterData) {


        // Counts are appended for today and then for each earlier day. The answer that arrives
        // when 30 are already stored (the day 30 back) is dropped and no new request is made,
        // which ends the chain.
        if(mWaterDataList.size() == 30) {
            mProgressDialogHandler.dismissDialog();
            updateRecyclerView();
        }else if(waterData == null) {

            // A null result means there is no record for that day, and the day is shown as 0
            // glasses.
            mWaterDataList.add(0);

            // Stepping back before formatting makes the new label and the next query both refer to
            // the day before the one just answered.
            mCalendar.add(Calendar.DAY_OF_YEAR, -1);
            Date currentDate1 = mCalendar.getTime();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMM yyyy");
            mdateList.add(simpleDateFormat1.format(currentDate1));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String mSelectedDate = simpleDateFormat.format(currentDate1);
            mWaterGoalTimelinePresenter.getWaterDataOfSelectedDate(this, mSelectedDate);
            System.out.println("water data size "+mWaterDataList.size());
        }else{
            // Follows the same steps as the null branch, storing the recorded glass count instead
            // of 0.
            mWaterDataList.add(waterData.numberOfGlass);
            mCalendar.add(Calendar.DAY_OF_YEAR, -1);
            Date currentDate1 = mCalendar.getTime();
            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("dd MMM yyyy");
            mdateList.add(simpleDateFormat1.format(currentDate1));
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String mSelectedDate = simpleDateFormat.format(currentDate1);
            mWaterGoalTimelinePresenter.getWaterDataOfSelectedDate(this, mSelectedDate);
            System.out.println("water data size "+mWaterDataList.size());
        }

    }

    private void updateRecyclerView(){
        // The adapter is built only after the chain ends, from the same two list instances the
        // callback filled.
        WaterGoalTimelineAdapter waterGoalTimelineAdapter = new WaterGoalTimelineAdapter(this,mdateList,mWaterDataList);
        mWaterGoalRecyclerView.setAdapter(waterGoalTimelineAdapter);
    }
}
