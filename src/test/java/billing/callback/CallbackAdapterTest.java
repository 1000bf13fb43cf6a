/*
 * Feeds CallbackAdapter's purchase callback with hand-built billing results and purchases, using a
 * real buy page activity as its host. The app counts as paid only when two preference stores both
 * say so. Response code 0 with purchaseState 0 must mark the app paid, and so must code 7. Code 1,
 * and code 0 with purchaseState 4, must not. The stores are cleared around each test so one test's
 * payment cannot leak into another.
 */
package billing.callback;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.jalrorex.healthydiet.activities.BuyNowPageNonIndianActivity;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CallbackAdapterTest {

    /**
     * This runs both before and after each test, so paid() starts false whatever ran earlier in
     * the same process.
     */
    @Before
    @After
    public void unpaid() {
        // The app's Prefs keeps its SharedPreferences in a static field, which outlives a test.
        com.jalrorex.healthydiet.prefs.Prefs.getPrefs(ApplicationProvider.getApplicationContext()).edit().clear().commit();
    }

    private static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    /**
     * Both the library's "app_purchased" flag and the app's own purchase flag must be true; a
     * handler that set only one fails here.
     */
    private static boolean paid() {
        return Prefs.getBoolean("app_purchased", false)
                && com.jalrorex.healthydiet.prefs.Prefs.getIsAppPurchased(ApplicationProvider.getApplicationContext());
    }

    @Test
    public void onlyACompletedOrAlreadyOwnedPurchaseMarksTheAppPaid() throws Exception {
        // setup() takes the activity through create, start and resume, so the adapter gets a fully
        // started page.
        BuyNowPageNonIndianActivity page = Robolectric.buildActivity(BuyNowPageNonIndianActivity.class).setup().get();
        CallbackAdapter listener = new CallbackAdapter(page);

        // Both unpaid cases are sent before a single check, so neither of them may set the flag.
        listener.onPurchasesUpdated(result(1), null); // user cancelled
        listener.onPurchasesUpdated(result(0), Collections.singletonList(new Purchase("{\"purchaseState\":4}", "")));
        assertFalse(paid());

        // A purchase in state 0 that is already acknowledged and has a token; after it, paid()
        // must be true.
        listener.onPurchasesUpdated(result(0), Collections.singletonList(
                new Purchase("{\"purchaseState\":0,\"acknowledged\":true,\"purchaseToken\":\"t\"}", "")));
        assertTrue(paid());
    }

    @Test
    public void alreadyOwnedAnswerMarksTheAppPaid() {
        BuyNowPageNonIndianActivity page = Robolectric.buildActivity(BuyNowPageNonIndianActivity.class).setup().get();
        // Code 7 comes with no purchase list at all, so that code alone must mark the app paid.
        new CallbackAdapter(page).onPurchasesUpdated(result(7), null);
        assertTrue(paid());
    }
}
