/*
 * Stand-in for Firebase Performance (com.google.firebase.perf.util.Constants), written for this
 * build: the names of the frame counters of a screen trace.
 */
package com.google.firebase.perf.util;

public class Constants {

    public enum CounterNames {
        FRAMES_TOTAL("frames_total"),
        FRAMES_SLOW("frames_slow"),
        FRAMES_FROZEN("frames_frozen");

        private final String counterName;

        CounterNames(String counterName) {
            this.counterName = counterName;
        }

        @Override
        public String toString() {
            return counterName;
        }
    }
}
