package formatting;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

/**
 * Value labels of the report bar charts, with the given number of decimals (6 gives 12.500000).
 */
public class ChartValueFormatter extends ValueFormatter {

    private final DecimalFormat format;

    public ChartValueFormatter(int digits) {
        StringBuilder decimals = new StringBuilder();
        for (int i = 0; i < digits; i++) {
            decimals.append('0');
        }
        format = new DecimalFormat("###,###,###,##0" + (digits > 0 ? "." + decimals : ""));
    }

    @Override
    public String getFormattedValue(float value) {
        return format.format(value);
    }
}
