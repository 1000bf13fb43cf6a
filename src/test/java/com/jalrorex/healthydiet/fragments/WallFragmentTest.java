/*
 * Checks that WallFragment, attached to a bare FragmentActivity, lists two posts in order. Tapping
 * the second post must start WallActivity with that post as a serializable "wall_obj" extra. The
 * test then builds WallActivity from the same intent to check that the screen shows the post's
 * title and description.
 */
package com.jalrorex.healthydiet.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrorex.healthydiet.R;
import com.jalrorex.healthydiet.activities.WallActivity;
import com.jalrorex.healthydiet.model.wall.WallModal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The content wall: the posts of "my_blogs" are listed, and a tapped post opens in WallActivity. */
@RunWith(RobolectricTestRunner.class)
public class WallFragmentTest {

    @Test
    public void listsThePostsAndOpensTheTappedOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WallFragment()).commitNow();
        // Runs anything the fragment posted while loading its posts before the list is read.
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = host.findViewById(R.id.medi_recyclerview);
        list.measure(0, 0);
        // Laying the list out by hand creates its child views, so getChildAt returns rows.
        list.layout(0, 0, 1080, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.title);
        assertEquals("Why protein keeps you full", firstTitle.getText().toString());

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(WallActivity.class.getName(), opened.getComponent().getClassName());

        WallActivity post = Robolectric.buildActivity(WallActivity.class, opened).setup().get();
        // The extra is read back from the started intent to confirm which post was passed.
        WallModal shown = (WallModal) opened.getSerializableExtra("wall_obj");
        assertEquals("Drink water before meals", shown.getTitle());
        assertEquals("Drink water before meals", ((TextView) post.findViewById(R.id.title)).getText().toString());
        // trim() drops any whitespace around the shown description before comparing.
        assertEquals("A glass of water before each meal helps you notice fullness earlier.",
                ((TextView) post.findViewById(R.id.desc)).getText().toString().trim());
    }
}
