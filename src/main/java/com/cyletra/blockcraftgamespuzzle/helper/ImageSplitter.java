/*
 * Cuts a bitmap into equal square tiles for the puzzle and tags each with its grid position. The
 * tile side comes from the shorter image edge, so the tiles always fit inside the bitmap, and a
 * pieceNumber of 0 fails with an ArithmeticException from the division.
 */
package com.cyletra.blockcraftgamespuzzle.helper;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class ImageSplitter {

    // Cuts a pieceNumber x pieceNumber grid of square tiles, starting at the top-left corner
    public static List<PuzzlePiece> splitImage(Bitmap bitmapMain, int pieceNumber) {
        int rows, cols;
        List<PuzzlePiece> pieces = new ArrayList<>(pieceNumber * pieceNumber);
        rows = cols = pieceNumber;
        // For a 1000x800 bitmap and pieceNumber 4 this gives 200, so only the top-left 800x800
        // square is used.
        int pieceLenght = Math.min(bitmapMain.getWidth(), bitmapMain.getHeight()) / pieceNumber;

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                PuzzlePiece piece = new PuzzlePiece();
                // Row-major index, valid because rows equals cols; with 3 per side, row 1 and col
                // 2 give 5.
                piece.setIndex(row * rows + col);
                Log.e("TAG","pieces index"+((row*rows)+col));
                piece.setBitmap(Bitmap.createBitmap(bitmapMain, col
                        * pieceLenght, row * pieceLenght, pieceLenght,
                        pieceLenght));

                pieces.add(piece);
            }
        }

        return pieces;
    }
}
