/*
 * Computes the MD5 digest of a byte array and writes it out as 32 lower-case hex characters.
 */
package com.garrolor.safe.util;

import java.security.MessageDigest;

/**
 * MD5 摘要, as lower-case hex (the signers upper-case it).
 */
public class MD5 {

    public static String getMessageDigest(byte[] buffer) {
        try {
            byte[] md = MessageDigest.getInstance("MD5").digest(buffer);
            StringBuilder sb = new StringBuilder(md.length * 2);
            for (byte b : md) {
                // High nibble first, masked so that negative bytes do not sign-extend: the byte
                // 0xA5 (-91) becomes "a5".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives null rather than an exception, so callers must check the result.
            return null;
        }
    }
}
