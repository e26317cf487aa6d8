/*
 * Stateless static wrappers over the platform codec; RSAUtils passes every key string through
 * decode before building its key specs, and encode always writes one unbroken line.
 */
package cn.droidlover.xdroidmvp.rsa;

import android.util.Base64;

/**
 * Base64 text for the RSA keys and ciphertext of RSATest and RSAUtils, on android.util.Base64
 * (no line breaks when encoding).
 */
public class Base64Utils {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String base64) {
        return Base64.decode(base64, Base64.DEFAULT);
    }
}
