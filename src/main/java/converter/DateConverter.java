package converter;

import java.util.Date;

/**
 * Room type converter for dates stored as epoch milliseconds.
 */
public class DateConverter {

    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }
}
