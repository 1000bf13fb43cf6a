package numbers;

/**
 * Number text typed or formatted in the device locale, made readable by Float.parseFloat.
 */
public class NumberUtils {

    /**
     * Turns a decimal comma into a point and drops surrounding blanks: "2,5 " gives "2.5".
     */
    public static String normalizeNumber(String number) {
        return number.trim().replace(',', '.');
    }
}
