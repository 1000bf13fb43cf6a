/*
 * Keeps a feet-and-inch label in step with two NumberPickers. Any change the listener receives
 * rewrites the whole label from both pickers' current values, so it can serve both pickers.
 */
package app.diet;

import android.widget.NumberPicker;
import android.widget.TextView;

public final class HeightFeetInchListener implements NumberPicker.OnValueChangeListener {
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // The firing picker and its old and new values are ignored. Feet 5 and inch 7 give "5 Feet
        // 7 Inch".
        this.feetInchLabel.setText(this.feetPicker.getValue() + " Feet " + this.inchPicker.getValue() + " Inch");
    }

    public HeightFeetInchListener(TextView feetInchLabel, NumberPicker feetPicker, NumberPicker inchPicker) {
        this.feetInchLabel = feetInchLabel;
        this.feetPicker = feetPicker;
        this.inchPicker = inchPicker;
    }

    public final TextView feetInchLabel;
    public final NumberPicker feetPicker;
    public final NumberPicker inchPicker;
}
