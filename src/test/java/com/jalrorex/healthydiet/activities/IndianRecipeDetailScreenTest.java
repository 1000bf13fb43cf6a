/*
 * Clicks the screen's get button with System.out redirected into a buffer, then polls until the
 * printed text contains "sys[" or ten seconds pass. It then checks that both translated steps were
 * printed together in one bracketed line. System.out is restored in a finally block, so a failure
 * or timeout in the loop still leaves later output going to the console.
 */
package com.jalrorex.healthydiet.activities;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalrorex.healthydiet.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Recipe data tool: "get" sends two cooking steps to the translation service (the replacement
 * server) and prints the translated steps in order.
 */
@RunWith(RobolectricTestRunner.class)
public class IndianRecipeDetailScreenTest {

    @Test
    public void getTranslatesTheStepsAndPrintsThem() throws Exception {
        stubserver.StubServer.start();
        IndianRecipeDetailScreen screen = Robolectric.buildActivity(IndianRecipeDetailScreen.class).setup().get();
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            screen.findViewById(R.id.get).performClick();
            long end = System.currentTimeMillis() + 10000;
            // Each round idles the main looper and sleeps 20 ms, so a reply produced on another
            // thread can be delivered.
            while (!printed.toString("UTF-8").contains("sys[") && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString("UTF-8").contains("sys[Heat oil in a pan then add green chillies, onion saute for 2 minutes on medium flame, "
                + "Add ginger garlic paste and mix well, fry until the raw smell disappears]"));
    }
}
