package com.brarotro.micoe.applibrary.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES encryption in CBC mode.
 */
public class DESUtils {

    /**
     * Encrypts data with an 8-byte key and an 8-byte initialisation vector and returns base64 on
     * one line; keys or vectors of another length throw.
     */
    public static String encryptDES(String data, String key, String iv) throws Exception {
        // Length counts UTF-8 bytes, so a non-ASCII character takes two or more of the 8.
        SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DES");
        // CBC needs an 8-byte IV, the DES block size.
        IvParameterSpec ivSpec = new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        // PKCS5 padding always adds 1 to 8 bytes: 5 bytes of input give 8, and 8 give 16.
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
