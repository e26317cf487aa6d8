/*
 * Each public method parses its Base64 key, works out the modulus size k in bytes, and hands the
 * data to doFinal in fixed-size chunks, joining the results of all chunks. Encryption takes
 * plaintext chunks of k - 11 bytes and gets k bytes back for each one. Decryption therefore cuts
 * the ciphertext into whole k-byte blocks.
 */
package cn.droidlover.xdroidmvp.rsa;

import java.io.ByteArrayOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA (PKCS#1 v1.5 padding) with keys given as Base64 text: an X.509 public key or a PKCS#8
 * private key. Data longer than one block is handled block by block, so a payload of any size
 * can be encrypted and decrypted again.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    public static byte[] encryptByPublicKey(byte[] data, String publicKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64Utils.decode(publicKey)));
        // PKCS#1 padding takes 11 bytes of each block.
        return doFinal(Cipher.ENCRYPT_MODE, key, data, blockSize(key) - 11);
    }

    public static byte[] decryptByPrivateKey(byte[] encryptedData, String privateKey) throws Exception {
        Key key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Base64Utils.decode(privateKey)));
        return doFinal(Cipher.DECRYPT_MODE, key, encryptedData, blockSize(key));
    }

    private static int blockSize(Key key) {
        // Rounds the modulus bit length up to whole bytes. For example, 1024 bits give 128, so
        // encryption chunks are 117 bytes and 300 bytes of plaintext become 117 + 117 + 66, which
        // is three blocks or 384 bytes of ciphertext.
        return (((RSAKey) key).getModulus().bitLength() + 7) / 8;
    }

    private static byte[] doFinal(int mode, Key key, byte[] data, int chunk) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input skips the loop and yields an empty array; the last chunk is whatever is
        // left, and it may be shorter than chunk.
        for (int offset = 0; offset < data.length; offset += chunk) {
            out.write(cipher.doFinal(data, offset, Math.min(chunk, data.length - offset)));
        }
        return out.toByteArray();
    }
}
