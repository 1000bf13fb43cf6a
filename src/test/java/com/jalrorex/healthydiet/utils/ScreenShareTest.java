/*
 * Checks that ScreenShare.share starts nothing for a null view. For a laid-out view it must start
 * a chooser whose inner send intent carries a PNG from the app's FileProvider at the view's pixel
 * size.
 */
package com.jalrorex.healthydiet.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** ScreenShare (the fasting window's share) saves the view as a PNG and shares it; no view, no share. */
@RunWith(RobolectricTestRunner.class)
public class ScreenShareTest {

    /** FileProvider keeps its roots in a static map: drop the previous test's (its files dir differs). */
    @org.junit.Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of the androidx FileProvider, reached by reflection; if
        // the library renames it, this setup throws NoSuchFieldException before any test runs.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    @Test
    public void sharesTheDrawnViewAndNothingWithoutAView() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ScreenShare.share(null, activity);
        assertNull(shadowOf(activity).getNextStartedActivity());

        TextView window = new TextView(activity);
        window.setText("16:8 fast, 12 h done");
        activity.setContentView(window);
        // Without measure and layout the view has zero size; laying it out at 400 by 100 gives the
        // bitmap the size asserted below.
        window.measure(0, 0);
        window.layout(0, 0, 400, 100);
        ScreenShare.share(window, activity);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the send intent itself under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.jalrorex.healthydiet.provider", uri.getAuthority());
        // Decoding through the content resolver checks that the file behind the uri can be opened
        // and read as an image, not only that a uri was built.
        Bitmap png = BitmapFactory.decodeStream(activity.getContentResolver().openInputStream(uri));
        assertEquals(400, png.getWidth());
        assertEquals(100, png.getHeight());
    }
}
