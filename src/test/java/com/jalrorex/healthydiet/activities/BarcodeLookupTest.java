/*
 * Tests the barcode flow from BarCodeScannerActivity to BarCodeScanFoodResultActivity against the
 * local server, using an in-memory database set on ServiceLocator. scan() hands a code to the
 * scanner, checks that the meal tag is forwarded, builds the lookup screen and idles until it
 * either finishes or shows its no-result panel. A known code leads to the food detail, and an
 * unknown one leaves the panel on screen.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.db.AppDatabase;
import com.jalrorex.healthydiet.utils.ServiceLocator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BarcodeLookupTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void server() {
        stubserver.StubServer.start();
        // Clears any static api handle an earlier test left behind before the lookup runs.
        ServiceLocator.api = null;
        // allowMainThreadQueries lets database calls made on the test's main thread go through
        // instead of being rejected by Room.
        ServiceLocator.appDatabase = Room.inMemoryDatabaseBuilder(context, AppDatabase.class).allowMainThreadQueries().build();
    }

    @After
    public void close() {
        ServiceLocator.appDatabase = null;
    }

    /** The scanner hands a code to the lookup screen, which runs the UPC lookup against the server. */
    private BarCodeScanFoodResultActivity scan(String code) throws InterruptedException {
        Intent start = new Intent(context, BarCodeScannerActivity.class).putExtra("tag", "2026-12-14$lunch");
        BarCodeScannerActivity scanner = Robolectric.buildActivity(BarCodeScannerActivity.class, start).setup().get();
        // handleResult is called directly, just as the camera would pass in a decoded code.
        scanner.handleResult(code);
        Intent lookup = shadowOf(scanner).getNextStartedActivity();
        assertEquals(BarCodeScanFoodResultActivity.class.getName(), lookup.getComponent().getClassName());
        assertEquals("2026-12-14$lunch", lookup.getStringExtra("tag"));
        BarCodeScanFoodResultActivity result = Robolectric.buildActivity(BarCodeScanFoodResultActivity.class, lookup).setup().get();
        // The loop ends on either outcome: finishing means a match was found, and a visible
        // place_holder_layout means none was. It gives up after 200 rounds of sleeping and idling.
        for (int i = 0; i < 200 && !result.isFinishing()
                && result.findViewById(R.id.place_holder_layout).getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result;
    }

    @Test
    public void aKnownCodeOpensTheFoodDetailOfItsFood() throws Exception {
        BarCodeScanFoodResultActivity result = scan("012345678905");
        assertTrue(result.isFinishing());
        Intent detail = shadowOf(result).getNextStartedActivity();
        assertEquals(AddFoodWithFatSeretAPIActivity.class.getName(), detail.getComponent().getClassName());
        // The expected food id is the one the server's UPC lookup returns for this code.
        assertEquals(1002L, detail.getLongExtra("food_id", 0L));
        assertEquals("2026-12-14$lunch", detail.getStringExtra("tag"));
        // is_upc tells the detail screen the food came from a barcode.
        assertTrue(detail.getBooleanExtra("is_upc", false));
    }

    @Test
    public void anUnknownCodeShowsTheNoResultPanel() throws Exception {
        BarCodeScanFoodResultActivity result = scan("000000000017");
        assertEquals(View.VISIBLE, result.findViewById(R.id.place_holder_layout).getVisibility());
        // For a miss, the panel shown first must be hidden so the no-result panel stands alone.
        assertEquals(View.GONE, result.findViewById(R.id.place_holder_layout_first).getVisibility());
    }
}
