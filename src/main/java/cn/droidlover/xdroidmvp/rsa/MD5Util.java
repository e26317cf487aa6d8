/*
 * Computes the MD5 digest of a string and returns it as 32 lowercase hex characters, or null if
 * MD5 is unavailable.
 */
package cn.droidlover.xdroidmvp.rsa;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class MD5Util {
    public static String Md5(String plainText) {
        StringBuffer buf = null;
        String retStr = null;
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md5.update(plainText.getBytes());
            byte b[] = md5.digest();

            int i;

            buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 maps -1 to 255 ("ff"). Values under 16 get
                // a leading zero, so 10 becomes "0a".
                i = b[offset];
                if (i < 0)
                    i += 256;
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            // 32位十六进制字符串
            retStr = buf.toString().toLowerCase(Locale.getDefault());

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return retStr;
    }
}
