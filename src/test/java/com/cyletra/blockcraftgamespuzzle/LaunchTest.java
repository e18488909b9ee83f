/*
 * Checks the launch path: Batu_04 starts Batu_01 and finishes itself, and Batu_01, built with that
 * same intent, starts Batu_03 when its play button is clicked.
 */
package com.cyletra.blockcraftgamespuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherOpensStartScreenWhosePlayButtonOpensTheGrid() {
        Activity entry = Robolectric.buildActivity(Batu_04.class).setup().get();
        // Robolectric records started intents instead of launching them, and this call takes the
        // next one, or null if none is left.
        Intent start = shadowOf(entry).getNextStartedActivity();
        assertEquals(Batu_01.class.getName(), start.getComponent().getClassName());
        assertTrue(entry.isFinishing());

        // Passing the recorded intent gives Batu_01 whatever extras Batu_04 put on it.
        Activity startScreen = Robolectric.buildActivity(Batu_01.class, start).setup().get();
        startScreen.findViewById(R.id.btn_play).performClick();
        assertEquals(Batu_03.class.getName(), shadowOf(startScreen).getNextStartedActivity().getComponent().getClassName());
    }
}
