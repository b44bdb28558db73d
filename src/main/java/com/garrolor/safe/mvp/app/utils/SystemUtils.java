/*
 * Reads a whole file into memory and returns its bytes as one line of Base64 text.
 */
package com.garrolor.safe.mvp.app.utils;

import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 系统工具类 (mvp side).
 */
public class SystemUtils {

    /** The file's bytes as Base64 (no line breaks); null when it cannot be read. */
    public static String imageToBase64(String path) {
        InputStream is = null;
        try {
            File file = new File(path);
            byte[] data = new byte[(int) file.length()];
            is = new FileInputStream(file);
            int off = 0;
            int n;
            // read may return fewer bytes than requested, so the loop repeats until the buffer is
            // full or the stream ends. Only the off bytes actually read are encoded, so a file
            // that shrank after its length was taken yields no trailing zeros.
            while (off < data.length && (n = is.read(data, off, data.length - off)) > 0) {
                off += n;
            }
            return Base64.encodeToString(data, 0, off, Base64.NO_WRAP);
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
