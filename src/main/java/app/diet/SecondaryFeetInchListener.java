/*
 * Keeps a second feet-and-inch label in step with its own pair of NumberPickers. On any value
 * change it receives, it rebuilds the label from both pickers' current values, whichever one
 * fired.
 */
package app.diet;

import android.widget.NumberPicker;
import android.widget.TextView;

public final class SecondaryFeetInchListener implements NumberPicker.OnValueChangeListener {
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Both pickers are read fresh on each call. Feet 6 and inch 0 give "6 Feet 0 Inch".
        this.feetInchLabel.setText(this.feetPicker.getValue() + " Feet " + this.inchPicker.getValue() + " Inch");
    }

    public SecondaryFeetInchListener(TextView feetInchLabel, NumberPicker feetPicker, NumberPicker inchPicker) {
        this.feetInchLabel = feetInchLabel;
        this.feetPicker = feetPicker;
        this.inchPicker = inchPicker;
    }

    public final TextView feetInchLabel;
    public final NumberPicker feetPicker;
    public final NumberPicker inchPicker;
}
