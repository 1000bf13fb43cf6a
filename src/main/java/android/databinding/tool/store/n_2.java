package android.databinding.tool.store;

/**
 * The clock read of the non-Indian buy page's offer-expiry check and of the fasting home screen,
 * which the app's files call under this name. It stays here: it is an input of an expiry check.
 */
public final class n_2 {
    private n_2() {
    }

    public static long d() {
        return System.currentTimeMillis();
    }
}
