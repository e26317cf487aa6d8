/*
 * Exercises RSA encryption through RSAUtils and Base64Utils, using key text loaded from app
 * assets. test reads both keys into the static fields, logs the public key and a long sample
 * message, encrypts the message bytes with the public key and returns the ciphertext as Base64.
 * encodeRequest builds a 1000-entry JSON object, encrypts it with the public key, decrypts it with
 * the private key and prints both results. encodeRequest reads the same static key fields, which
 * keep their initial literals until test overwrites them.
 */
package cn.droidlover.xdroidmvp.rsa;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

public class RSATest {
    /**
     * Overwritten by test with the contents of rsa_public_key.pem; test and encodeRequest both
     * encrypt with whatever value is current.
     */
    private static String DEFAULT_PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDosvH1gCpQTTZLXGMcSeeqDjWuDVY0+Aab1VbtGJqWdkPd32D4hEUwFjVJ+FJbq7UpvFFDQ3k2y2n/1rzxWapFk/e+BNNCSKP9e6+Of1SLs83So27dgiAeAKmdQoxwfXrgvP1/QRMJJ0i6m3CRRyTlXO+cMGbYqRv1iTT9uaRolQIDAQAB";
    /**
     * Overwritten by test with pkcs8_private_key.pem; encodeRequest decrypts with it.
     */
    private static String DEFAULT_PRIVATE_KEY = "YOUR_RSA_PRIVATE_KEY";


    /**
     * main has an empty body, so running the class directly does nothing.
     */
    public static void main(String[] args) throws Exception {


    }


    public static String test(Context context) throws Exception {


        Log.e("RSATest", "公钥加密——私钥解密");
        // If the asset cannot be read, readAssetsTxt returns its fallback message, and that
        // message becomes the key text.
        DEFAULT_PUBLIC_KEY = readAssetsTxt(context,"rsa_public_key.pem");


        DEFAULT_PRIVATE_KEY = readAssetsTxt(context,"pkcs8_private_key.pem");


        Log.e("RSATest", "\r" + "公钥：\r\n" + DEFAULT_PUBLIC_KEY);

        System.out.println();
        String source = "mesg=\u8fd9\u662f\u4e00\u884c\u6ca1\u6709\u4efb\u4f55\u610f\u4e49\u7684\u6587\u5b57\uff0c\u4f60\u770b\u5b8c\u4e86\u7b49\u4e8e\u6ca1\u770b\u58eb\u5927\u592b\u53cd\u53cd\u590d\u590d\u53cd\u53cd\u590d\u590d\u53cd\u53cd\u590d\u590d\u53cd\u53cd\u590d\u590d\u591a\u53d1\u65f6\u6bb5\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\u7684\u53d1\u751f\uff0c\u4e0d\u662f\u5417\uff1f\u8fd9\u662f\u4e00\u884c\u6ca1\u6709\u4efb\u4f55\u610f\u4e49\u7684\u6587\u5b57\uff0casdfsdafsdafsfasdfdfsa\u4f60\u770b\u5b8c\u4e86\u7b49\u4e8e\u6ca1\u770b\uff0c\u4e0d\u662f\u5417\uff1f\u8fd9\u662f\u4e00\u884c\u6ca1\u6709\u4efb\u4f55\u610f\u4e49\u7684\u6587\u5b57\uff0c\u4f60\u770b\u5b8c\u4e86\u7b49\u4e8e\u6ca1\u770b\uff0c\u4e0d\u662f\u5417\uff1f\u8fd9\u662f\u4e00\u884c\u6ca1\u6709\u4efb\u4f55\u610f\u4e49\u7684\u6587\u5b57\uff0c\u4f60\u770b\u5b8c\u4e86\u7b49\u4e8e\u6ca1\u770b\uff0c\u4e0d\u662f\u5417\uff1f\u8fd9\u662f\u4e00\u884c\u6ca1\u6709\u4efb\u4f55\u610f\u4e49\u7684\u6587\u5b57\uff0c\u4f60\u770b\u5b8c\u4e86\u7b49\u4e8e\u6ca1\u770b\uff0c\u4e0d\u662f\u5417\uff1f\u8fd9\u662f\u4e00\u884c\u6ca1\u6709\u4efb\u4f55\u610f\u4e49\u7684\u6587\u5b57\uff0c\u4f60\u770b\u5b8c\u4e86\u7b49\u4e8e\u6ca1\u770b\uff0c\u4e0d\u662f\u5417\uff1f\u8fd9\u662f\u4e00\u884c\u6ca1\u6709\u4efb\u4f55\u610f\u4e49\u7684\u6587\u5b57\uff0c\u4f60\u770b\u5b8c\u4e86\u7b49\u4e8e\u6ca1\u770b\uff0c\u4e0d\u662f\u5417\uff1f";

        Log.e("RSATest", "\r" + "加密前文字：\r\n" + source);

        // getBytes uses the default charset, so the decrypted bytes must be decoded with that same
        // charset to recover the text.
        byte[] data = source.getBytes();
        byte[] encodedData = RSAUtils.encryptByPublicKey(data, DEFAULT_PUBLIC_KEY);

        Log.e("RSATest", "加密后文字：\r\n" + Base64Utils.encode(encodedData));
        // Returned as Base64 because the raw ciphertext is arbitrary binary and cannot be carried
        // safely as a String.
        return Base64Utils.encode(encodedData);
    }

    static void encodeRequest(JSONObject requestObj) throws Exception {

        String str = "value";
        //生成1000个key
        JSONObject json = new JSONObject();
        // Keys run from "0" to "999", with values "value0" to "value999".
        for (int i = 0; i < 1000; i++) {
            json.put(i + "", str + i);
        }
        //加密
        byte[] bytes = RSAUtils.encryptByPublicKey(json.toString().getBytes(), DEFAULT_PUBLIC_KEY);
        // Decoding ciphertext with new String gives unreadable text; it is printed for display
        // only.
        System.out.println("加密后文字：\r\n" + new String(bytes));

        //解密
        byte[] decodedData = RSAUtils.decryptByPrivateKey(bytes, DEFAULT_PRIVATE_KEY);
        // Decrypting should restore the exact JSON bytes, so target should equal json.toString().
        String target = new String(decodedData);
        System.out.println("解密后文字: \r\n" + target);

    }

    /**
     * 读取asset目录下文件。
     *
     * @return content
     */
    public static String readAssetsTxt(Context context, String fileName) {
        // Returned unchanged when opening or reading fails, so callers receive this message
        // instead of an exception.
        String content = "读取错误，请检查文件名";
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            // The buffer is sized from available() and filled by a single read call, then decoded
            // as UTF-8.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            // Convert the buffer into a string.
            content = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return content;
    }
}
