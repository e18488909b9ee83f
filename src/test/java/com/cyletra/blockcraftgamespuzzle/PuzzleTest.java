/*
 * Drives Batu_02 with Robolectric on image 0 at level 1, a 3 x 3 board, reading each tile's piece
 * from its PuzzlePiece tag and swapping tiles with two clicks. The tests cover solving a board and
 * moving on to a 4 x 4 one, running out of time and retrying, and both a second tap on the same
 * tile and the reset button. The text helper drains the main looper before it reads a label, so
 * posted updates such as the starting values are already shown.
 */
package com.cyletra.blockcraftgamespuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyletra.blockcraftgamespuzzle.helper.PuzzlePiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PuzzleTest {

    /**
     * The same extras Batu_03 sends when an image is tapped, as GridTest checks.
     */
    private final Batu_02 puzzle = Robolectric.buildActivity(Batu_02.class, new Intent()
            .putExtra("index", 0).putExtra("level", 1).putExtra("image", "puzzle/image_1.png")).setup().get();
    private final ViewGroup board = (ViewGroup) puzzle.findViewById(R.id.puzzle_view);

    private String text(int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) puzzle.findViewById(id)).getText().toString();
    }

    private List<Integer> pieces() {
        List<Integer> pieces = new ArrayList<>();
        for (int i = 0; i < board.getChildCount(); i++) {
            // A tag's index is the position where that piece belongs.
            pieces.add(((PuzzlePiece) board.getChildAt(i).getTag()).getIndex());
        }
        return pieces;
    }

    private void swap(int a, int b) {
        board.getChildAt(a).performClick();
        board.getChildAt(b).performClick();
    }

    private Dialog confirmDialog(String message, String confirm) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(message, ((TextView) dialog.findViewById(R.id.text_view)).getText().toString());
        assertEquals(confirm, ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        return dialog;
    }

    @Test
    public void solvingSavesProgressAndNextLevelPlaysALargerBoard() {
        assertEquals("Level 1", text(R.id.current_level));
        int moves = 0;
        // Sorts the board by selection: for each position i it finds where piece i lies and swaps
        // it in. If piece 0 lies at position 4, swap(0, 4) fixes position 0, and at most 8 swaps
        // are needed for 9 tiles.
        for (int i = 0; i < 9; i++) {
            int at = pieces().indexOf(i);
            if (at != i) {
                swap(i, at);
                moves++;
            }
        }
        // The move count is shown in three digits, so 5 moves read "005".
        assertEquals(String.format("%03d", moves), text(R.id.move_count));
        Dialog dialog = confirmDialog("Awesome!\nBack to Main Menu to see Unlock Image", "Next Level");
        // Solving image 0 at level 1 stores level_0 = 2 and unlocks image 1.
        assertEquals(2, puzzle.getSharedPreferences(puzzle.getPackageName() + "PREF_KEY", 0).getInt("level_0", 0));
        assertFalse(puzzle.getSharedPreferences(puzzle.getPackageName() + "PREF_KEY", 0).getBoolean("lock_1", true));

        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Level 2", text(R.id.current_level));
        // Level 2 uses 4 x 4 = 16 tiles.
        assertEquals(16, board.getChildCount());
    }

    @Test
    public void runningOutOfTimeOffersToTryAgain() {
        assertEquals("60", text(R.id.time_left));
        // The countdown starts with the first frame, a moment after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("00", text(R.id.time_left));
        List<Integer> before = pieces();
        swap(0, 1);
        // After the time-out taps are ignored, so the tiles stay in place and no move is counted.
        assertEquals(before, pieces());
        assertEquals("000", text(R.id.move_count));

        confirmDialog("Game Over! Time is out", "Try Again!").findViewById(R.id.btn_confirm).performClick();
        // Try Again restarts the same level with a full 60 seconds, and taps count again.
        assertEquals("60", text(R.id.time_left));
        swap(0, 1);
        assertEquals("001", text(R.id.move_count));
    }

    @Test
    public void aSecondTapOnTheSelectedTileIsNoMoveAndResetReshuffles() {
        // The second tap on the selected tile only deselects it.
        swap(0, 0);
        assertEquals("000", text(R.id.move_count));
        swap(0, 1);
        assertEquals("001", text(R.id.move_count));

        List<Integer> before = pieces();
        puzzle.findViewById(R.id.btn_reset).performClick();
        assertEquals("000", text(R.id.move_count));
        // Reset clears the move count and builds a newly shuffled board.
        assertNotEquals(before, pieces());
    }
}
