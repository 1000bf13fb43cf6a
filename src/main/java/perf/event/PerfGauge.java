/*
 * Declares an empty interface with no members, inheriting only from common.Marker.
 */
package perf.event;

public interface PerfGauge extends common.Marker {
}
