package com.garrolor.safe.mvp.app.utils.filereader;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Names cache files after their url.
 */
public class Md5Tool {

    /** The MD5 of the text, as 32 lower-case hex digits; the text's hashCode if MD5 is missing. */
    public static String hashKey(String key) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(key.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : md) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return String.valueOf(key.hashCode());
        }
    }
}
