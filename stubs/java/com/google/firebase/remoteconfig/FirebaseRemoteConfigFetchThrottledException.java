/*
 * Stand-in for Firebase Remote Config
 * (com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException), written for this
 * build: the failure of a config fetch made too soon after the last one. Nothing here fetches
 * config, so it is only the type the app's fetch handler tells apart.
 */
package com.google.firebase.remoteconfig;

import com.google.firebase.FirebaseException;

public class FirebaseRemoteConfigFetchThrottledException extends FirebaseException {

    /** The fetch may be tried again after this time (milliseconds since the epoch). */
    public FirebaseRemoteConfigFetchThrottledException(long throttleEndTimeMillis) {
        super("Fetch was throttled; try again after " + throttleEndTimeMillis + " ms since the epoch.");
    }
}
