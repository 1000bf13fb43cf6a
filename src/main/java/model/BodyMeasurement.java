/*
 * The same fields as measurement.BodyMeasurement, reachable under the model package name.
 */
package model;

public class BodyMeasurement extends measurement.BodyMeasurement {
}
