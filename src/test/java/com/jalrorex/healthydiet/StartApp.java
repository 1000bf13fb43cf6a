/*
 * Finds the first intent with firstIntent, either the named activity or the first launcher entry.
 * start() then repeatedly builds the activity for the current intent, lets the main looper run for
 * 5 s of clock time and takes the next activity that screen started. A screen that starts nothing,
 * or only an implicit intent, ends the chain, and the loop stops after 10 hops in any case.
 * write() then saves the last activity, drawing its decor view to a bitmap and collecting texts
 * depth-first with collectTexts.
 */
package com.jalrorex.healthydiet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test suite): starts the app under Robolectric from its
 * launcher, or from the activity named by -Dstart.activity, follows the activities it starts until one
 * stays, and writes that screen's visible texts and a PNG to target/start/. The replacement web server
 * (stubs/server) is started first and the app's base URL setting points at it.
 *   mvn -o test -Dtest=StartApp [-Dstart.activity=com.jalrorex.healthydiet.activities.SplashActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        stubserver.StubServer.start(); // the replacement web server the app's base URL setting points at
        Intent intent = firstIntent();
        Activity activity = null;
        // The 10-hop cap stops screens that start each other in a cycle; the activity built last
        // is the one written.
        for (int hop = 0; hop < 10 && intent != null; hop++) {
            System.out.println("start: " + intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity(activityClass(intent), intent).setup();
            activity = controller.get();
            // Advancing the clock 5 s lets delayed posts such as splash timers fire and start the
            // next screen before the check below.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            // This returns the earliest activity start that has not been taken yet, or null when
            // the screen stayed put.
            intent = shadowOf(activity).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                intent = null; // an implicit intent (browser, share ...) leaves the app: stay here
            }
        }
        // firstIntent either returns an intent or throws, so at least one hop runs and activity is
        // set here.
        write(activity);
    }

    private static Intent firstIntent() {
        // An empty or absent property means starting from the launcher.
        String name = System.getProperty("start.activity", "");
        android.content.Context app = ApplicationProvider.getApplicationContext();
        if (!name.isEmpty()) {
            return new Intent().setClassName(app, name);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        if (found.isEmpty()) {
            throw new IllegalStateException("no launcher activity in the manifest");
        }
        // When several launcher entries match, the first one the package manager lists is used.
        return main.setClassName(app, found.get(0).activityInfo.name);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // Class.forName throws when the named class does not exist; a class that is not an
        // Activity gets through this unchecked cast and fails in buildActivity.
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }

    private static void write(Activity activity) throws Exception {
        File dir = new File("target/start");
        dir.mkdirs();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder("screen: " + activity.getClass().getName() + "\n");
        collectTexts(root, texts);
        try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
            out.print(texts);
        }
        System.out.print(texts);
        // Bitmap.createBitmap rejects a width or height of 0, so an unmeasured root still gets a 1
        // by 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // PNG is lossless, so the quality value 100 has no effect.
        try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("start: wrote " + new File(dir, "screen.png").getAbsolutePath());
    }

    private static void collectTexts(View view, StringBuilder out) {
        // isShown is false when this view or any ancestor is not visible, so hidden subtrees
        // contribute no text.
        if (!view.isShown()) {
            return;
        }
        // Buttons and edit fields are TextView subclasses, so their labels and contents are
        // collected too.
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.append(text).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), out);
            }
        }
    }
}
