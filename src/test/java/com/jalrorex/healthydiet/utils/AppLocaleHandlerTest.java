/*
 * Stores a nation in the library preferences and checks the recipe asset file name that
 * AppLocaleHandler returns for it.
 */
package com.jalrorex.healthydiet.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The stored nation picks the recipe file through its continent in country-by-continent.json. */
@RunWith(RobolectricTestRunner.class)
public class AppLocaleHandlerTest {

    @Test
    public void theNationsContinentPicksTheRecipeFile() {
        Context context = ApplicationProvider.getApplicationContext();
        Prefs.putString("nation", "Kenya");
        assertEquals("african.json", AppLocaleHandler.getContinentAssetFile(context));
        // The name here is in lower case and is still expected to give united_kingdom.json.
        Prefs.putString("nation", "germany");
        assertEquals("united_kingdom.json", AppLocaleHandler.getContinentAssetFile(context));
        Prefs.putString("nation", "India");
        assertEquals("indian_recipes.json", AppLocaleHandler.getContinentAssetFile(context));
        // The key is removed at the end so the stored nation does not carry over into other tests
        // that read the same preferences.
        Prefs.remove("nation");
    }
}
