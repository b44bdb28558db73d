/*
 * Encrypts a string with AES in ECB mode under the fixed key in KEY, then returns the ciphertext
 * as one line of Base64 text.
 */
package com.garrolor.safe.mvp.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Description: 密码上传前的 AES 加密（AES/ECB/PKCS5Padding，与服务端约定的 16 字节密钥，结果 Base64）
 */
public class AesUtil {

    private static final String KEY = "azbapp2019070000";

    public static String aesEncrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // The key bytes are the UTF-8 bytes of KEY. AES accepts only 16, 24 or 32 byte keys,
            // so a replacement KEY of any other length makes init throw.
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] bytes = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            // NO_WRAP leaves out the line breaks and the trailing newline that Base64.DEFAULT
            // would add to the value.
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return content;
        }
    }
}
