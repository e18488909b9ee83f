/*
 * Robolectric tests of Batu_03's image grid. The tap helper drains the looper so the RecyclerView
 * has laid out its items, clicks one item's image and returns the intent Batu_03 started, or null
 * when the click started nothing. The tests show that locked items start nothing, that progress
 * written to SharedPreferences is read again after a pause and resume, and that Back finishes the
 * activity.
 */
package com.cyletra.blockcraftgamespuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GridTest {

    private final ActivityController<Batu_03> controller = Robolectric.buildActivity(Batu_03.class).setup();
    private final Batu_03 grid = controller.get();

    private Intent tap(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = (RecyclerView) grid.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.main_image).performClick();
        return shadowOf(grid).getNextStartedActivity();
    }

    @Test
    public void onlyTheFirstImageIsPlayableUntilProgressIsSaved() {
        assertNull(tap(1));
        Intent play = tap(0);
        assertEquals(Batu_02.class.getName(), play.getComponent().getClassName());
        assertEquals(0, play.getIntExtra("index", -1));
        assertEquals(1, play.getIntExtra("level", -1));
        assertEquals("puzzle/image_1.png", play.getStringExtra("image"));

        // The preferences file is the package name plus "PREF_KEY", with keys level_<index> and
        // lock_<index>; commit writes synchronously, before the resume.
        grid.getSharedPreferences(grid.getPackageName() + "PREF_KEY", 0).edit()
                .putInt("level_1", 3).putBoolean("lock_1", false).commit();
        // The test relies on the grid re-reading preferences between pause and resume.
        controller.pause().resume();
        Intent second = tap(1);
        assertEquals(1, second.getIntExtra("index", -1));
        assertEquals(3, second.getIntExtra("level", -1));
        // Only lock_1 was cleared, so image 2 stays locked.
        assertNull(tap(2));
    }

    @Test
    public void backShowsTheAdsAndLeaves() {
        grid.onBackPressed();
        assertTrue(grid.isFinishing());
    }
}
