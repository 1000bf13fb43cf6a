/*
 * Hosts the blood-pressure page in a bare AppCompatActivity and checks its recipe strip and its
 * call-request block. It also checks that its "learn more" sheet survives a recreate. Preferences
 * set before the fragment is added decide which blocks show.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.helpers.RecyclerViewSegmentView;
import com.pixplicity.easyprefs.library.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class BpFragmentTest {

    /**
     * Native graphics mode gives real text measurement, so the name's laid-out height reflects its
     * actual line wrapping.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // real text widths
    public void bloodPressureHomeListsItsHealthyRecipesAndOffersACallToUnpaidIndianUsers() {
        // Set before the fragment is created so the page reads this country when it builds its
        // views.
        Prefs.putString("nation", "India");
        AppCompatActivity host = Robolectric.setupActivity(AppCompatActivity.class);
        BpFragment page = new BpFragment();
        // commitNow adds the page synchronously, so getView() is ready on the lines below.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerViewSegmentView recipes = page.getView().findViewById(R.id.horizontal_segment_view_balenced);
        RecyclerView list = recipes.recyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("Ragi Dosa", recipes.recipes.get(0).getRecipe().getLabel());
        list.measure(0, 0);
        // 4000 px wide gives every card room; the check below then asks whether the second name's
        // text fits within its view's height.
        list.layout(0, 0, 4000, 2000);
        TextView name = list.getChildAt(1).findViewById(R.id.recipe_name);
        assertTrue(name.getLayout().getHeight() <= name.getHeight()); // the whole name, not one image wide
        assertEquals(View.VISIBLE, page.getView().findViewById(R.id.request_a_call_layout).getVisibility());
        View call = page.getView().findViewById(R.id.request_call_btn); // below the window: the page scrolls to it
        // Asks the scrolling parent to bring the button into view, with the immediate flag
        // skipping animation; getGlobalVisibleRect then returns true only if part of the button is
        // on screen.
        call.requestRectangleOnScreen(new Rect(0, 0, call.getWidth(), call.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(call.getGlobalVisibleRect(new Rect()));
    }

    /** A card's "learn more" sheet comes back for the same topic when its screen is rebuilt, as on rotation. */
    @Test
    public void theLearnMoreSheetComesBackAfterARotation() {
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        new MedicalConditionBottomSheetFragment("Bp").show(host.get().getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys and rebuilds the activity, and the fragment manager restores the
        // shown sheet from saved state.
        host.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = host.get().getSupportFragmentManager().findFragmentByTag("").getView().findViewById(R.id.title);
        // The title only reads "High Blood Pressure" if the "Bp" topic given to the constructor
        // outlives the rebuild.
        assertEquals("High Blood Pressure", title.getText().toString());
    }
}
