/*
 * Mutable pair of a float value and a long timestamp; the no-argument constructor leaves both
 * zero.
 */
package app.chart;

public class TimedValue {
	public float value;
	public long timestamp;
	
	public TimedValue() {
	}
	
	public TimedValue(float value, long timestamp) {
		this.value = value;
		this.timestamp = timestamp;
	}
}
