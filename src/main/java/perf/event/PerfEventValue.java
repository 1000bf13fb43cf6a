/*
 * Combines PerfEvent and common.Marker into one type, declaring no members itself.
 */
package perf.event;

public interface PerfEventValue extends PerfEvent, common.Marker {
}
