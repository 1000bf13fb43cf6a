package app.nutrition;

import com.jalrorex.healthydiet.model.ManualSteps;

/**
 * A day's manually entered steps, the row of the ManualSteps table that the app.dao layer reads
 * and writes.
 */
public class ManualStep extends ManualSteps {
}
