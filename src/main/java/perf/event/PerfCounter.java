/*
 * Declares an empty interface whose only content is extending common.Marker.
 */
package perf.event;

public interface PerfCounter extends common.Marker {
}
