/*
 * Checks the recipe tagging job that runs when AllFirebaseRecipeActivity starts. Setup empties the
 * static "pcos_indian" collection down to one recipe, r1, and teardown puts the earlier documents
 * back. Each test then starts the server, builds the activity and polls r1 until the written-back
 * "bengali_steps" field appears. After that it checks the meal, diet, id and query_array tags
 * derived from the recipe's labels, calories, yield and ingredient lines.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Recipe data tool: opening the screen reads "pcos_indian", tags each recipe and writes it back
 * with its steps translated (by the replacement server, which answers the text unchanged).
 */
@RunWith(RobolectricTestRunner.class)
public class AllFirebaseRecipeActivityTest {

    /**
     * Reads and writes go straight through getResult() with no waiting, so every test here relies
     * on this collection handing back tasks that are already complete.
     */
    private final CollectionReference pcos = FirebaseFirestore.getInstance().collection("pcos_indian");
    /**
     * A LinkedHashMap keeps the documents in their read order, so restore() writes them back in
     * that same order.
     */
    private final Map<String, Map<String, Object>> saved = new LinkedHashMap<>();

    @Before
    public void onlyOneUntaggedRecipe() {
        // The Firestore replacement is static: keep the set's documents aside and put them back after.
        for (DocumentSnapshot d : pcos.get().getResult().getDocuments()) {
            saved.put(d.getId(), d.getData());
            // Deleting every existing document leaves r1 as the only recipe the activity can find
            // and tag.
            pcos.document(d.getId()).delete();
        }
        // Yield 2 and calories 500 give 250 kcal a serving, and the two ingredientLines are what
        // the tests expect to map to the "0-5" bucket.
        pcos.document("r1").set(new Gson().fromJson("{uri:'http://x/o#recipe_r1',label:'Oats Upma',image:'',url:'',"
                + "yield:2,calories:500,dietLabels:['High-Fiber'],healthLabels:['Vegetarian'],cuisineType:['indian'],"
                + "mealType:['breakfast'],dishType:['main course'],ingredientLines:['1 cup oats','1 cup milk'],ingredients:[],"
                + "steps:['Boil the milk','Add oats'],totalNutrients:{protien:{quantity:10,unit:'g'}}}", Map.class));
    }

    @After
    public void restore() {
        // r1 is deleted before the saved set is rewritten, so if the collection held an r1 of its
        // own, that copy is the one left at the end.
        pcos.document("r1").delete();
        saved.forEach((id, data) -> pcos.document(id).set(data));
    }

    @Test
    public void openingTagsTheRecipesAndWritesThemBackWithTranslatedSteps() throws Exception {
        // The server has to be up before setup(), because the activity sends the steps out for
        // translation as soon as it starts.
        stubserver.StubServer.start();
        Robolectric.buildActivity(AllFirebaseRecipeActivity.class).setup();
        Map<String, Object> stored = pcos.document("r1").get().getResult().getData();
        // Polls for up to ten seconds. Idling the main looper runs queued callbacks, and the short
        // sleep gives background threads time to finish, until the tagged copy carries
        // bengali_steps.
        for (long end = System.currentTimeMillis() + 10000; stored.get("bengali_steps") == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            stored = pcos.document("r1").get().getResult().getData();
        }
        assertEquals(Arrays.asList("Boil the milk", "Add oats"), stored.get("bengali_steps"));
        assertEquals("BREAKFAST", stored.get("meal"));
        assertEquals("HIGH_FIBER", stored.get("diet"));
        assertEquals("r1", stored.get("document_id"));
        // 500 kcal over 2 servings and two ingredient lines give the "200-400" and "0-5" buckets.
        assertEquals(Arrays.asList("breakfast", "high-fiber", "balanced", "vegetarian", "indian", "main course", "0-5", "200-400"),
                stored.get("query_array"));
    }

    @Test
    public void aRecipeOfExactly200KcalAServingGetsTheCalorieBucket() throws Exception {
        Map<String, Object> recipe = pcos.document("r1").get().getResult().getData();
        // 400 kcal over a yield of 2 is exactly 200 a serving, and the assertion below expects
        // that to land in "100-200" rather than "200-400".
        recipe.put("calories", 400); // over 2 servings
        // The change must be stored before the activity is built, since the activity reads the
        // recipe when it opens.
        pcos.document("r1").set(recipe);
        stubserver.StubServer.start();
        Robolectric.buildActivity(AllFirebaseRecipeActivity.class).setup();
        Map<String, Object> stored = pcos.document("r1").get().getResult().getData();
        for (long end = System.currentTimeMillis() + 10000; stored.get("bengali_steps") == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            stored = pcos.document("r1").get().getResult().getData();
        }
        // This test checks only that the bucket is present, not the order of query_array.
        assertTrue(((List<?>) stored.get("query_array")).contains("100-200"));
    }
}
