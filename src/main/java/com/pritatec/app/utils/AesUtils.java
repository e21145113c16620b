/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding, and carries ciphertext as
 * Base64 text; decrypt reverses encrypt when both use the same key.
 */
package com.pritatec.app.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

public class AesUtils {


    public static String encrypt(final String value, final String key) {
        byte[] raw = null;
        try {
            // The key string's bytes in the platform charset are used directly as the AES key, so
            // they must be 16, 24 or 32 bytes long.
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);
            // Padding rounds up to whole 16-byte blocks, so a 5-byte value becomes one block,
            // which Base64 turns into 24 characters.
            raw = cipher.doFinal(value.getBytes());

        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

        return new String(Base64.encodeBase64(raw));
    }

    public static String decrypt(final String value, final String key) {
        byte[] original = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(key.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec);
            original = cipher.doFinal(Base64.decodeBase64(value.getBytes()));
        } catch (Exception ex) {
            System.out.println(ex.toString());
        }

        return new String(original);
    }
}
