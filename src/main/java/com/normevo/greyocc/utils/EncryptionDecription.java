/*
 * Encrypts and decrypts strings with triple DES in ECB mode with PKCS7 padding. The key and the
 * cipher text both travel as Base64 text: getSecreteKey decodes the key string into raw DESede key
 * bytes, _encrypt turns UTF-8 plaintext into Base64 cipher text, and _decrypt reverses this with
 * the same key string.
 */
package com.normevo.greyocc.utils;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionDecription {

    public static String ALGO = "DESede/ECB/PKCS7Padding";

    public static String _encrypt(String text, String keyString) throws Exception {
        try {

            Cipher c = null;
            c = Cipher.getInstance(ALGO);
            c.init(Cipher.ENCRYPT_MODE, getSecreteKey(keyString));
            byte[] plainTextBytes = text.getBytes("UTF-8");
            byte[] cipherText = c.doFinal(plainTextBytes);
            // Base64.DEFAULT inserts line breaks, so the returned string ends with a newline
            // character.
            byte[] encode = Base64.encode(cipherText, Base64.DEFAULT);
            return new String(encode);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    public static String _decrypt(String text, String key) {
        try {
            byte[] message = Base64.decode(text.getBytes(), Base64.DEFAULT);
            Cipher decipher = null;
            decipher = Cipher.getInstance(ALGO);
            decipher.init(Cipher.DECRYPT_MODE, getSecreteKey(key));
            byte[] plainText = decipher.doFinal(message);
            return new String(plainText, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any failure in Base64 decoding, key setup or padding checks ends here, so the caller
        // gets its input string back instead of an exception.
        return text;
    }


    public static SecretKey getSecreteKey(String keyString) throws Exception {
        byte[] message = Base64.decode(keyString.getBytes(), Base64.DEFAULT);
        // The decoded byte count must be a length DESede accepts, such as 24 bytes; otherwise
        // Cipher.init rejects the key and the calling method falls into its catch block.
        SecretKey key = new SecretKeySpec(message, 0, message.length, "DESede");
        return key;
    }

}
