/*
 * Adds up the bytes of every file under the internal and external cache folders, going into
 * subfolders, then divides the total by 1024 while it is at least 1024, up to GB, and prints it
 * with that unit.
 */
package com.garrolor.safe.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size of the app's cache folders (internal and external), as text such as "0B", "12.5KB" or
 * "3.02MB".
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long cacheSize = getFolderSize(context.getCacheDir());
        // getExternalCacheDir can return null when external storage is unavailable, and
        // getFolderSize counts null as 0.
        cacheSize += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(cacheSize);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        while (size >= 1024 && unit < units.length - 1) {
            size /= 1024;
            unit++;
        }
        if (unit == 0) {
            return (long) size + units[0];
        }
        // Rounds to two decimals, half up, with trailing zeros stripped: 12800 bytes become 12.5
        // and print as 12.5KB. Plain bytes print as a whole number, so 0 gives 0B.
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
