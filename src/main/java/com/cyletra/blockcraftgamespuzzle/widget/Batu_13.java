/*
 * Runs one puzzle game inside a custom ViewGroup. reset builds shuffled ImageView tiles from
 * ImageSplitter, and tap swaps two tiles by exchanging their tags and bitmaps rather than moving
 * the views. Two posted Runnables drive the start report and the once-a-second countdown. All
 * progress goes out through GameListener, which start, tick and tap call without a null check, so
 * it must be set before the posted start runs. Set the bitmap and the time flag before setLevel,
 * because setLevel calls reset, which splits the current bitmap.
 */
package com.cyletra.blockcraftgamespuzzle.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.cyletra.blockcraftgamespuzzle.helper.PuzzlePiece;
import com.cyletra.blockcraftgamespuzzle.helper.ImageSplitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The puzzle board: the bitmap cut into (level + 2) x (level + 2) tiles, shuffled. A tap selects a
 * tile, a tap on another swaps the two; the board is solved when every position shows its own
 * piece. With time enabled a level has 60 seconds per level number.
 */
public class Batu_13 extends ViewGroup {

    private Bitmap bitmap;
    private boolean timeEnable;
    private int level = 1;
    /**
     * Seconds left: reset sets it to 60 * level, and tick lowers it by one each second.
     */
    private int time;
    /**
     * Counts only real swaps; a tap that selects or deselects a tile is not counted.
     */
    private int moves;
    /**
     * Set false on a win or a time-out, after which tap ignores every click until reset.
     */
    private boolean playing;
    /**
     * First tapped tile, drawn at half alpha, waiting for a second tap.
     */
    private ImageView selected;
    private GameListener listener;

    // Posted, so that a listener set right after setLevel still gets the starting values.
    private final Runnable start = new Runnable() {
        @Override
        public void run() {
            if (timeEnable) {
                listener.timeChanged(time);
                // The first tick runs one second after start, so the listener has seen the full
                // time for a whole second.
                postDelayed(tick, 1000);
            }
            // Moves are reported whether or not time is enabled.
            listener.disGameCount(moves);
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // Pre-decrement, so the listener gets the new value: at level 1 the reports are 60
            // (from start), then 59 down to 0, and at 0 the game ends and tick is not posted
            // again.
            listener.timeChanged(--time);
            if (time > 0) {
                postDelayed(this, 1000);
            } else {
                playing = false;
                listener.gameOver();
            }
        }
    };

    private final OnClickListener tap = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!playing) {
                return;
            }
            if (selected == null) {
                selected = (ImageView) v;
                v.setAlpha(0.5f);
                return;
            }
            // Alpha is restored before the identity check, so a second tap on the same tile only
            // deselects it.
            selected.setAlpha(1f);
            if (selected != v) {
                // v's piece is read before its tag is overwritten; afterwards each tile shows the
                // other's piece while the views keep their places.
                PuzzlePiece piece = (PuzzlePiece) v.getTag();
                show((ImageView) v, (PuzzlePiece) selected.getTag());
                show(selected, piece);
                listener.disGameCount(++moves);
                if (isSolved()) {
                    playing = false;
                    // Stops the countdown so that a solved board can't later report gameOver.
                    destroy();
                    // Only reports the next level; the board advances only when a caller uses
                    // nextLevel(true) or setLevel.
                    listener.nextLevel(level + 1);
                }
            }
            selected = null;
        }
    };

    public Batu_13(Context context) {
        super(context);
    }

    public Batu_13(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTimeEnable(boolean timeEnable) {
        this.timeEnable = timeEnable;
    }

    public void setLevel(int level) {
        this.level = level;
        reset();
    }

    public int getLevel() {
        return level;
    }

    public void setOnGameListener(GameListener listener) {
        this.listener = listener;
    }

    public void nextLevel(boolean next) {
        // nextLevel(false) replays the same level on a freshly shuffled board.
        setLevel(next ? level + 1 : level);
    }

    // Starts a new shuffled board at the current level, with moves and time cleared.
    public void reset() {
        // Pending callbacks go first so an old countdown can't lower the new time.
        destroy();
        removeAllViews();
        selected = null;
        moves = 0;
        // For example, level 3 gets 180 seconds.
        time = 60 * level;
        playing = true;
        // Level 1 gives a 3 x 3 split (9 pieces) and level 2 a 4 x 4 split (16).
        List<PuzzlePiece> pieces = ImageSplitter.splitImage(bitmap, level + 2);
        List<PuzzlePiece> shuffled = new ArrayList<>(pieces);
        // PuzzlePiece does not override equals, so this compares the pieces by identity and
        // reshuffles until the order differs from the one splitImage returned.
        do {
            Collections.shuffle(shuffled);
        } while (shuffled.equals(pieces));
        for (PuzzlePiece piece : shuffled) {
            ImageView tile = new ImageView(getContext());
            tile.setScaleType(ImageView.ScaleType.FIT_XY);
            tile.setOnClickListener(tap);
            show(tile, piece);
            addView(tile);
        }
        post(start);
    }

    public void destroy() {
        removeCallbacks(start);
        removeCallbacks(tick);
    }

    private void show(ImageView tile, PuzzlePiece piece) {
        tile.setTag(piece);
        tile.setImageBitmap(piece.getBitmap());
    }

    private boolean isSolved() {
        for (int i = 0; i < getChildCount(); i++) {
            // Tiles never move, so the board is solved when the tag index of each child equals
            // that child's position.
            if (((PuzzlePiece) getChildAt(i).getTag()).getIndex() != i) {
                return false;
            }
        }
        return true;
    }

    // The tiles fill a square over the board's shorter side, in board order, row by row.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example: a 900 x 1200 board at level 1 gets 300 px tiles.
        int spec = MeasureSpec.makeMeasureSpec(tileSize(getMeasuredWidth(), getMeasuredHeight()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int tile = tileSize(r - l, b - t);
        for (int i = 0; i < getChildCount(); i++) {
            // At level 1 with 300 px tiles, child 4 is in column 1 and row 1, so it is laid out at
            // (300, 300).
            int x = i % (level + 2) * tile;
            int y = i / (level + 2) * tile;
            getChildAt(i).layout(x, y, x + tile, y + tile);
        }
    }

    private int tileSize(int width, int height) {
        // Integer division can leave a strip unused at the right or bottom: 1000 / 3 gives 333 px
        // tiles with 1 px left over.
        return Math.min(width, height) / (level + 2);
    }

    public interface GameListener {
        void nextLevel(int next);

        void timeChanged(int time);

        void gameOver();

        /**
         * Receives the current move count after each swap, and 0 from start.
         */
        void disGameCount(int count);
    }
}
