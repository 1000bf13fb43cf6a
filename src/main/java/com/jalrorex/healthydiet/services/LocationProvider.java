/*
 * Wraps the GPS provider for a caller that implements LocationCallback. The caller owns the
 * session and pairs each connect with a disconnect. This object is itself the registered listener,
 * which is what lets removeUpdates find it.
 */
package com.jalrorex.healthydiet.services;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;

import androidx.core.content.ContextCompat;

/**
 * Location fixes for a tracking session, from the platform LocationManager: connect() hands the
 * last known GPS fix and then each new one to the callback until disconnect(). Without the fine
 * location permission nothing is requested.
 */
public class LocationProvider implements LocationListener {

    public interface LocationCallback {
        void handleInitialLocation(Location location);

        void handleNewLocation(Location location);
    }

    private final Context mContext;
    private final LocationCallback mCallback;

    public LocationProvider(Context context, LocationCallback callback) {
        mContext = context;
        mCallback = callback;
    }

    /**
     * The lint warning is silenced because the explicit permission check below returns early.
     */
    @SuppressLint("MissingPermission")
    public void connect() {
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Returns without calling the callback, so the caller cannot tell a denied permission
            // from a missing fix.
            return;
        }
        LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // Null when GPS has no cached fix; then only later updates reach the callback.
        Location lastKnown = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastKnown != null) {
            mCallback.handleInitialLocation(lastKnown);
        }
        // Asks for updates about every 1000 ms with a 0 m minimum distance, so a still device
        // keeps reporting. The calling thread must have a Looper, and callbacks arrive on it.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000, 0, this);
    }

    /**
     * Needed after a successful connect, or GPS updates keep arriving and the callback stays
     * referenced.
     */
    public void disconnect() {
        ((LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        mCallback.handleNewLocation(location);
    }
}
