/*
 * Bound service that times a workout and adds up walked distance from location updates. An
 * activity binds through LocalBinder and calls startTimer with a Messenger. It then gets a message
 * each second (arg1 2) with minutes, hours and seconds within the minute. pauseTimer stops the
 * timer and sends a final message (arg1 3). trackWalkAndRun connects a LocationProvider whose
 * callbacks feed calculateDistance, which only adds distance while startTimer has set
 * mIsUserWalking. The timer thread and callers read and write the counters under the service's own
 * monitor.
 */
package com.jalrorex.healthydiet.services;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.Timer;
import java.util.TimerTask;

public class TrackActivityService extends Service implements LocationProvider.LocationCallback{

    private final IBinder mBinder = new LocalBinder();
    private boolean mIsUserWalking;
    private Timer mTimer;
    private Messenger mMessenger;
    /**
     * Both values are in milliseconds, so the first tick comes one second after startTimer and
     * later ticks follow every second.
     */
    private long mTimerInterval = 1000;
    private long mTimerDelay = 1000;
    /**
     * mCount holds the seconds within the current minute and resets at 60. mSecondsCounter counts
     * every tick and is never reset.
     */
    private int mCount = 0;
    private int mSecondsCounter = 0;
    private int mMinsCount = 0;
    private int mHourCounter = 0;
    private Location mPreviousLocation;
    private Location mCurrentLocation;
    private float mDistanceCovered;
    private LocationProvider mLocationProvider;

    @Override
    public void onCreate() {
        super.onCreate();
        mIsUserWalking = false;
    }

    public void startTimer(final Messenger activityMessenger){
        mMessenger =  activityMessenger;
        // No counter is reset here; mCount, mMinsCount, mHourCounter and mSecondsCounter keep
        // their earlier values.
        mIsUserWalking = true;
        mTimer = new Timer();
        mTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                synchronized (TrackActivityService.this) {
                // Each tick sends the value before incrementing it. The first tick sends 0
                // seconds, the 60th sends 59, and the 61st rolls over and sends 1 minute 0
                // seconds.
                if(mCount == 60){
                    mMinsCount++;
                    mCount = 0;
                    if(mMinsCount == 60){
                        mMinsCount = 0;
                        mCount = 0;
                        mHourCounter++;
                    }
                }

                Message message = new Message();
                Bundle bundle = new Bundle();
                bundle.putInt("mins_counter",mMinsCount);
                bundle.putInt("hour_counter",mHourCounter);
                bundle.putInt("counter_time", mCount);
                message.setData(bundle);
                message.arg1 = 2;
                try {
                    // Uses the captured parameter, so the ticks keep going to this messenger even
                    // if mMessenger is later replaced.
                    activityMessenger.send(message);
                }
                catch (RemoteException ex){
                    ex.printStackTrace();
                }
                mSecondsCounter++;
                mCount++;
                }
            }
        }, mTimerDelay, mTimerInterval);
    }

    public void trackWalkAndRun(){
        // The service is passed as both arguments. Its handleInitialLocation and handleNewLocation
        // receive the fixes.
        mLocationProvider = new LocationProvider(this, this);
        mLocationProvider.connect();
    }

    public void pauseTimer(){

        mIsUserWalking = false;
        // Clearing the last fix means the distance after a resume starts from a new point instead
        // of bridging the paused gap.
        mPreviousLocation = null;
        // If startTimer was never called, nothing is sent, and mMessenger is never used while it
        // is still null.
        if(mTimer != null) {

            mTimer.cancel();
            Bundle bundle = new Bundle();
            synchronized (this) {
                bundle.putInt("mins_counter", mMinsCount);
                bundle.putInt("hour_counter", mHourCounter);
                // Sends the total tick count rather than mCount. After 75 ticks it carries 75, not
                // 15.
                bundle.putInt("counter_time", mSecondsCounter);
            }

            Message message = new Message();
            message.arg1 = 3;
            message.setData(bundle);
            try {
                mMessenger.send(message);
            } catch (RemoteException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onDestroy() {
        if(mTimer != null) mTimer.cancel();
        if(mLocationProvider != null) mLocationProvider.disconnect();
        super.onDestroy();
    }

    public class LocalBinder extends Binder {
        public TrackActivityService getService() {
            return TrackActivityService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if it is killed.
        return Service.START_STICKY;
    }

    @Override
    public void handleInitialLocation(Location location) {
        mCurrentLocation = location;
    }

    @Override
    public void handleNewLocation(Location location) {
        mCurrentLocation = location;
        calculateDistance();
    }

    private void calculateDistance(){
        if(mIsUserWalking){
            // the first fix only sets the starting point
            if(mPreviousLocation != null){
                // distanceTo returns metres, so mDistanceCovered sums metres between fixes in a
                // row.
                float distanceDiff = mPreviousLocation.distanceTo(mCurrentLocation);
                mDistanceCovered = mDistanceCovered + distanceDiff;
            }
            mPreviousLocation = mCurrentLocation;
        }
    }
}
