package com.example.lf.applibrary.view.personalutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Image decoding for previews.
 */
public final class ImageUtil {

    private ImageUtil() {
    }

    /**
     * Decodes the file at a reduced resolution (a power-of-two step down) that is still at least
     * width x height; a size of 0 or less decodes it whole. Null when the file can't be decoded.
     */
    public static Bitmap getScaledBitmap(String path, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The bounds-only pass fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);
        int sampleSize = 1;
        if (width > 0 && height > 0) {
            // Doubles while the next halving still meets both targets: a 4000 x 3000 file for 1000
            // x 700 stops at 4, giving 1000 x 750.
            while (options.outWidth / (sampleSize * 2) >= width && options.outHeight / (sampleSize * 2) >= height) {
                sampleSize *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
