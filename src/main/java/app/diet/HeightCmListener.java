/*
 * Keeps a centimetre height label in step with a NumberPicker. On each change, it writes the
 * stored picker's value into the label through UiUtils with the " Cm " text.
 */
package app.diet;

import android.widget.NumberPicker;
import android.widget.TextView;

import app.ui.UiUtils;

public final class HeightCmListener implements NumberPicker.OnValueChangeListener {
    @Override
    public final void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Reads the stored picker rather than newVal.
        UiUtils.setTextWithPrefix(this.heightPicker.getValue(), " Cm ", this.heightLabel);
    }

    public HeightCmListener(TextView heightLabel, NumberPicker heightPicker) {
        this.heightLabel = heightLabel;
        this.heightPicker = heightPicker;
    }

    public final TextView heightLabel;
    public final NumberPicker heightPicker;
}
