/*
 * Declares read-only accessors for a metric message, pairing boolean presence checks with getters
 * that return session, application info and network request objects.
 */
package perf.metric;

import com.google.firebase.perf.v1.NetworkRequestMetric;
import com.google.firebase.perf.v1.f_2;
import com.google.firebase.perf.v1.i_2;
import com.google.protobuf.n0_2;

public interface PerfMetricOrBuilder extends n0_2 {
    boolean hasClientStartTime();
    f_2 getPerfSession();
    boolean hasDeviceInfo();
    i_2 getApplicationInfo();
    boolean hasNetworkRequest();
    NetworkRequestMetric getNetworkRequestMetric();}
