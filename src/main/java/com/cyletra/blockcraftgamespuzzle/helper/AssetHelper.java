/*
 * Opens a file from the app's assets and decodes it into a Bitmap, and try-with-resources closes
 * the stream on both the success and the failure path.
 */
package com.cyletra.blockcraftgamespuzzle.helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class AssetHelper {

    // Decodes an asset, e.g. "puzzle/image_1.png"; null when it cannot be read.
    public static Bitmap getBitmapFromAssets(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // decodeStream itself returns null, without throwing, when the bytes are not a
            // decodable image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
