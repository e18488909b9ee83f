/*
 * Resolves the manifest's launcher activity and builds it with Robolectric, lets its main looper
 * run for about half a second, then draws its decor view into a PNG named after the activity
 * class. It then follows the next intent that activity started, and stops when an activity starts
 * none.
 */
package com.cyletra.blockcraftgamespuzzle;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README): starts the launcher activity as a launcher does, follows each
 * activity it starts and saves a picture of every screen reached under target/screens/.
 * Not part of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // The first matching activity is taken, and get(0) throws if the package declares none.
        ActivityInfo entry = context.getPackageManager().queryIntentActivities(intent, 0).get(0).activityInfo;
        intent.setClassName(entry.packageName, entry.name);
        File screens = new File("target/screens");
        screens.mkdirs();
        while (intent != null) {
            // asSubclass throws ClassCastException if the component named in the intent is not an
            // Activity.
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // Five rounds of 100 ms of looper time, each followed by a real 100 ms sleep, let
            // posted work run before the picture is taken.
            for (int i = 0; i < 5; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(100);
            }
            View screen = activity.getWindow().getDecorView();
            // Bitmap.createBitmap throws for a zero width or height, so the decor view must
            // already be laid out.
            Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(picture));
            // A second visit to the same activity class overwrites its picture.
            File file = new File(screens, activity.getClass().getSimpleName() + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screen " + activity.getClass().getSimpleName() + ": " + file);
            // Only the first intent an activity started is followed.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
