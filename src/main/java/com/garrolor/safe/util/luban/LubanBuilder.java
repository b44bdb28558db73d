/*
 * Holds the settings for one compression job: size limits, output format (JPEG by default), gear 3
 * and the cache directory.
 */
package com.garrolor.safe.util.luban;

import android.graphics.Bitmap;

import java.io.File;

class LubanBuilder {

    int maxWidth;
    int maxHeight;
    Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;
    int gear = 3;
    File cacheDir;
    int maxSize;

    LubanBuilder(File cacheDir) {
        this.cacheDir = cacheDir;
    }
}
