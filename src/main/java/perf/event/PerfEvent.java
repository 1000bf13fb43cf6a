/*
 * Declares an empty interface adding no members beyond those of common.Marker.
 */
package perf.event;

public interface PerfEvent extends common.Marker {
}
