package util;

/**
 * Comparison helper that SortComparator's rank mode uses to order equal ranks by position.
 */
public final class ComparatorUtils {

    private ComparatorUtils() {
    }

    /** Negative, zero or positive as first is less than, equal to or greater than second. */
    public static int compare(int first, int second) {
        return Integer.compare(first, second);
    }
}
