package com.cyletra.blockcraftgamespuzzle.helper;

import android.graphics.Bitmap;

/**
 * One tile of a split image: its place in the whole (row-major index) and its bitmap.
 */
public class PuzzlePiece {
    /**
     * For an n x n split, index i is the tile cut from row i / n, column i % n.
     */
    private int index;
    private Bitmap bitmap;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
