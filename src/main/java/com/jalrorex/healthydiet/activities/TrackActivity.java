/*
 * Runs a workout timer through TrackActivityService and shows today's saved history with its
 * totals. The start button binds the service, and onServiceConnected hands it mMessenger, which
 * wraps mHandler. The service's messages then either refresh the hour, minute and second counters
 * or, on stop, reset them and pass the elapsed minutes to TrackPresenter. The presenter answers
 * through savedToDataBase, which refetches today's records; fetchTrackedActivities then rebuilds
 * the list and the totals. mHandler and mMessenger must exist before any bind, and the injected
 * presenter and snackbar handler must be set before onCreate uses them.
 */
package com.jalrorex.healthydiet.activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ActivityManager;
import androidx.lifecycle.LifecycleRegistry;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.widget.Button;
import android.widget.TextView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.adapters.ActivityHistoryRecyclerViewAdapter;
import com.jalrorex.healthydiet.helpers.SnackBarHandler;
import com.jalrorex.healthydiet.model.TrackActivityData;
import com.jalrorex.healthydiet.notification.TrackActivityNotification;
import com.jalrorex.healthydiet.presentar.TrackPresenter;
import com.jalrorex.healthydiet.services.TrackActivityService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Implements TrackPresenter.TrackActivityView, so the presenter delivers save and fetch results
 * through savedToDataBase and fetchTrackedActivities.
 */
public class TrackActivity extends AppCompatActivity implements TrackPresenter.TrackActivityView {

    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    @Inject
    TrackPresenter mTrackPresenter;
    private RecyclerView mRecyclerView;
    private Handler mHandler;
    /**
     * Decides what the start/stop button does: false binds and starts the timer, true pauses and
     * unbinds.
     */
    private boolean mIsTimerStart = false;
    private TextView mSecondsTextView, mMinsCounterTextView, mHoursCounterTextView;
    private Messenger mMessenger;
    /**
     * Replaced in onCreate by the "workout_name" extra, which is null if the intent lacks it.
     */
    private String mActivityName = "Push Ups";
    private String mSelectedDate;
    /**
     * Replaced in onCreate by the "workout_calorie" extra, which falls back to 0 if absent; with
     * 0, addDataToDatabase never saves.
     */
    private int mCaloriePerHour = 400;
    private int mMinsCounter = 0;
    private Button mStartOfStopButton;
    private int mHoursCounter = 0;
    /**
     * Set only once the binding connects, so it is null between the first click and
     * onServiceConnected.
     */
    TrackActivityService mService;
    private boolean mBound;
    private Toolbar mToolbar;
    private TextView mTotalTimeTaken,mTotalCalorieBurnt;
    ServiceConnection mConnection;
    /**
     * Values of msg.arg1 that mHandler tells apart: a timer tick or a stopped timer.
     */
    public static final int ACTIVITY_RUNNING = 2;
    public static final int ACTIVITY_STOP = 3;
    /**
     * Request code checked in onRequestPermissionsResult to match the location request from
     * checkAndRequestPermissions.
     */
    private static final int MY_PERMISSIONS_REQUEST_ACCOUNTS = 1;

    @Inject
    SnackBarHandler mSnackBarHandler;

    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.track_activity);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinate_layout);
        // Snackbars need a CoordinatorLayout to anchor to; this runs after injection has filled
        // mSnackBarHandler.
        mSnackBarHandler.snackBarSetUp(coordinatorLayout);
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getResources().getString(R.string.track_activity));
        mToolbar.setTitleTextColor(getResources().getColor(R.color.white));
        mToolbar.setTitleTextAppearance(this,R.style.RobotoBoldTextAppearance);
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        final TextView workoutName = findViewById(R.id.workout_name);
        final TextView workOutCalorie = findViewById(R.id.calorie_burned_per_hour);
        mRecyclerView = findViewById(R.id.reps_recyclerview);
        mSecondsTextView = findViewById(R.id.seconds_counter);
        mMinsCounterTextView = findViewById(R.id.mins_ounter);
        mHoursCounterTextView = findViewById(R.id.hour_counter);
        mTotalTimeTaken = findViewById(R.id.total_time);
        mTotalCalorieBurnt = findViewById(R.id.total_calorie_burnt);
        mStartOfStopButton = findViewById(R.id.start_stop_activity);
        setUpRecyclerView(mRecyclerView, this);
        // Registered before fetchOfAllActivities below, so the first fetch result reaches this
        // screen.
        mTrackPresenter.setTrackActivityView(this);
        mActivityName = getIntent().getStringExtra("workout_name");
        mCaloriePerHour = getIntent().getIntExtra("workout_calorie", 0);
        mSelectedDate = getIntent().getStringExtra("tag");
        workoutName.setText(mActivityName);
        workOutCalorie.setText(String.valueOf(mCaloriePerHour));
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
                TrackActivityService.LocalBinder binder = (TrackActivityService.LocalBinder) iBinder;
                mService = binder.getService();
                // Passing the messenger is what lets the service's timer ticks reach mHandler on
                // this screen.
                mService.startTimer(mMessenger);
                mBound = true;
            }

            @Override
            public void onServiceDisconnected(ComponentName componentName) {
                mBound = false;
            }
        };
        //Start Of Stop Event Handler
        mStartOfStopButton.setOnClickListener(view -> {
            if (!mIsTimerStart) {
                startService();
                mStartOfStopButton.setText(getString(R.string.stop_activity));
                TrackActivityNotification notification = new TrackActivityNotification(this);
                notification.raiseNotification(mActivityName, mCaloriePerHour, mSelectedDate, "You are tracking a activity");
                mIsTimerStart = true;
            } else {
                // A second click before the binding connects does nothing, and mIsTimerStart stays
                // true, so a later click tries the stop again.
                if (mService == null) return;
                mService.pauseTimer();
                // Unbinding here ends this screen's link to the timer; the notification is cleared
                // so it does not outlive the session.
                unbindService(mConnection);
                mStartOfStopButton.setText(getString(R.string.start_activity));
                TrackActivityNotification notification = new TrackActivityNotification(this);
                notification.cancelNotification();
                mIsTimerStart = false;
            }
        });
        //New Activity Top of the Screen
        findViewById(R.id.new_activity).setOnClickListener(view -> {
            Intent intent = new Intent(this, AddWorkoutActivity.class);
            // Tells AddWorkoutActivity it was opened from the tracking screen.
            intent.putExtra("is_track_activated", true);
            startActivity(intent);
        });

        mToolbar.setNavigationOnClickListener(v -> {
            // Leaving while the service still runs is blocked by a snackbar offering to stop it;
            // otherwise the screen just finishes.
            if (isMyServiceRunning(TrackActivityService.class))
                mSnackBarHandler.raiseSnackBarForAction(getString(R.string.activity_running_for_service),
                        getString(R.string.stop), new SnackBarHandler.ButtonCallback() {
                            @Override
                            public void buttonClicked() {
                                mService.pauseTimer();
                                unbindService(mConnection);
                                mIsTimerStart = false;
                                mStartOfStopButton.setText(getString(R.string.start_activity));
                                new TrackActivityNotification(TrackActivity.this).cancelNotification();
                            }
                        });
            else
                finish();
        });

        //Handler To Handle Timer
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if(msg.arg1 == ACTIVITY_RUNNING) {
                    Bundle bundle = msg.getData();
                    int secondCounter = bundle.getInt("counter_time");
                    int minCounterInner = bundle.getInt("mins_counter");
                    int hoursCounterInner = bundle.getInt("hour_counter");
                    // "%02d" pads single digits, so a value of 5 is shown as "05".
                    mMinsCounterTextView.setText(String.format("%02d", minCounterInner));
                    mHoursCounterTextView.setText(String.format("%02d",hoursCounterInner));
                    mSecondsTextView.setText(String.format("%02d", secondCounter));
                } else if(msg.arg1 == ACTIVITY_STOP) {
                    Bundle bundle = msg.getData();
                    int secondCounter = bundle.getInt("counter_time");
                    int minCounterInner = bundle.getInt("mins_counter");
                    mMinsCounterTextView.setText(String.valueOf(0));
                    mHoursCounterTextView.setText(String.valueOf(0));
                    mSecondsTextView.setText(String.valueOf(0));
                    mTrackPresenter.addExercise(minCounterInner, mSelectedDate, mActivityName, mCaloriePerHour);
                    addDataToDatabase(minCounterInner);
                }
            }
        };
        // Loads only records for today's date in yyyy-MM-dd form, the same key savedToDataBase
        // uses to reload.
        mTrackPresenter.fetchOfAllActivities(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // Must come after mHandler exists and before startService below, which puts this messenger
        // into the intent.
        mMessenger = new Messenger(mHandler);
        // If the service survived a previous visit, rebinding reattaches the timer and restores
        // the running state of the button and notification.
        if(isMyServiceRunning(TrackActivityService.class)) {
            startService();
            mStartOfStopButton.setText(getString(R.string.stop_activity));
            TrackActivityNotification notification = new TrackActivityNotification(this);
            notification.raiseNotification(mActivityName, mCaloriePerHour, mSelectedDate, "You are tracking a activity");
            mIsTimerStart = true;
        }
        checkAndRequestPermissions();
    }

    /**
     * Compares the class name of every running service with the given class; returns false if none
     * match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        /*Method will looks into Active Services*/
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    private void addDataToDatabase(int minsCounter) {
        // The total multiplies before dividing, so 400 per hour for 10 minutes saves 66; only the
        // final total is rounded down.
        int totalCalorieWasBurned = mCaloriePerHour * minsCounter / 60;
        // Nothing is saved when the result is 0, i.e. rate times minutes is under 60.
        if (totalCalorieWasBurned != 0) {
            // The record is dated today rather than mSelectedDate, which matches the date that
            // fetchOfAllActivities queries.
            String currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            TrackActivityData trackActivityData = new TrackActivityData(mActivityName, currentDate, minsCounter, totalCalorieWasBurned);
            mTrackPresenter.saveToDatabase(trackActivityData);
        }
    }

    /**
     * Collects whichever of the two location permissions are missing and requests them in one
     * prompt; returns true only if both are already granted.
     */
    private boolean checkAndRequestPermissions() {
        int coarseLocationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        int fineLocationPermission = ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        List<String> listPermissionsNeeded = new ArrayList<>();
        if (coarseLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        if (fineLocationPermission != PackageManager.PERMISSION_GRANTED) {
            listPermissionsNeeded.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        if (!listPermissionsNeeded.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermissionsNeeded.toArray
                    (new String[listPermissionsNeeded.size()]), MY_PERMISSIONS_REQUEST_ACCOUNTS);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_ACCOUNTS) {
            if (grantResults.length > 0) {
                int coarseLocationResult = grantResults[0];
            }
        }
    }

    /**
     * Binds rather than starts: BIND_AUTO_CREATE creates the service if needed, and the extras
     * carry a message from mHandler and the messenger.
     */
    private void startService() {
        Intent intent = new Intent(getApplicationContext(), TrackActivityService.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("Message", mHandler.obtainMessage());
        bundle.putParcelable("Messenger", mMessenger);
        intent.putExtras(bundle);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Sets a vertical linear layout with a divider decoration that draws nothing, so items keep
     * the divider's spacing but show no line.
     */
    public void setUpRecyclerView(@NonNull RecyclerView recyclerView, @NonNull Context context) {
        recyclerView.setHasFixedSize(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        RecyclerView.ItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                //skip super.onDraw(c, parent, state); to show no divider
            }
        };
        recyclerView.addItemDecoration(dividerItemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the context with Calligraphy so its custom fonts apply to this activity's views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public void savedToDataBase() {
        mTrackPresenter.fetchOfAllActivities(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
    }

    @Override
    public void fetchTrackedActivities(List<TrackActivityData> list) {
        ActivityHistoryRecyclerViewAdapter historyRecyclerViewAdapter = new ActivityHistoryRecyclerViewAdapter(this, list);
        mRecyclerView.setAdapter(historyRecyclerViewAdapter);
        int totalTimeTaken = 0 , totalCalorieBurned = 0;
        for(int i = 0 ; i < list.size(); i++) {
            totalTimeTaken += list.get(i).getTotalTime();
            totalCalorieBurned += list.get(i).getTotalCalorieBurn();
        }
        mTotalTimeTaken.setText(String.valueOf(totalTimeTaken));
        mTotalCalorieBurnt.setText(String.valueOf(totalCalorieBurned));
    }

    @Override
    public void onBackPressed() {
        if (isMyServiceRunning(TrackActivityService.class))
            mSnackBarHandler.raiseSnackBarForAction(getString(R.string.activity_running_for_service),
                    getString(R.string.stop), new SnackBarHandler.ButtonCallback() {
                        @Override
                        public void buttonClicked() {
                            mService.pauseTimer();
                            unbindService(mConnection);
                            mIsTimerStart = false;
                            mStartOfStopButton.setText(getString(R.string.start_activity));
                            new TrackActivityNotification(TrackActivity.this).cancelNotification();
                        }
                    });
        else
            finish();
    }
}
