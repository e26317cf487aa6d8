/*
 * Validates two kinds of card numbers with checksum arithmetic. isValidIdCard accepts only 18
 * characters whose first 17 are digits. It converts those digits to ints, sums them against
 * WEIGHTS, and maps the sum modulo 11 to an expected final character, which must equal the 18th
 * character ignoring case. isValidBankCard applies the Luhn rule to strings of 16 to 19 digits.
 * Both methods return false on wrong input, but a null argument is not accepted.
 */
package com.peldalix.client.kit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CardNumberValidator {


    /** 加权因子 */
    private final static int[] WEIGHTS = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };

    /**
     * Example: "11111111111111111" weighted by WEIGHTS sums to 100. Since 100 % 11 = 1, checkCode
     * gives "0", so "111111111111111110" passes.
     */
    public static boolean isValidIdCard(String str) {
        boolean result = false;
        // Any other length, including 15, returns false without further work.
        if (str.length() == 18) {
            // 获得前17位
            String cardNumber17 = str.substring(0, 17);
            // 获得第18位
            String checkCode18 = str.substring(17, 18);
            // 是否都为数字
            if (isDigits(cardNumber17)) {
                char[] cardNumberArray = cardNumber17.toCharArray();
                if (cardNumberArray != null) {
                    int[] cardNumbers = toDigits(cardNumberArray);
                    int weightedSum = weightedSum(cardNumbers);
                    String checkCode = checkCode(weightedSum);
                    if (checkCode.length() > 0) {
                        // The case-insensitive compare lets a final "X" match the lowercase "x"
                        // that checkCode produces for remainder 2.
                        if (checkCode.equalsIgnoreCase(checkCode18)) {
                            result = true;
                        }
                    }
                }
            }

        }
        return result;
    }

    /**
     * 验证所有的数字
     */
    private static boolean isDigits(String cardNumber17) {
        boolean result = false;
        if (cardNumber17 != null) {
            Pattern pattern = Pattern.compile("^[0-9]+$");
            Matcher matcher = pattern.matcher(cardNumber17);
            result = matcher.matches();
        }
        return result;
    }

    /**
     * 加权求和
     */
    private static int weightedSum(int[] cardNumbers) {
        int sum = 0;
        // Each digit i is multiplied only by WEIGHTS[i]. When the array is not 17 long, the sum
        // stays 0.
        if (WEIGHTS.length == cardNumbers.length) {

            // 权位值求和
            for (int i = 0; i < cardNumbers.length; i++) {
                for (int j = 0; j < WEIGHTS.length; j++) {
                    if (i == j) {
                        sum += cardNumbers[i] * WEIGHTS[j];
                    }
                }
            }
        }
        return sum;
    }

    /**
     * 18位身份证自检码当前面17位数字加权求和 除11取余所得的余数
     */
    private static String checkCode(int mode) {
        String checkCode = "";
        // The remainder 0..10 selects the expected 18th character. A negative input cannot occur
        // here because the digits and weights are non-negative.
        switch (mode % 11) {
            case 0:
                checkCode = "1";
                break;
            case 1:
                checkCode = "0";
                break;
            case 2:
                checkCode = "x";
                break;
            case 3:
                checkCode = "9";
                break;
            case 4:
                checkCode = "8";
                break;
            case 5:
                checkCode = "7";
                break;
            case 6:
                checkCode = "6";
                break;
            case 7:
                checkCode = "5";
                break;
            case 8:
                checkCode = "4";
                break;
            case 9:
                checkCode = "3";
                break;
            case 10:
                checkCode = "2";
                break;

        }
        return checkCode;
    }

    /**
     * 将字符数组转换成数字数组，遇到非数字字符时停止
     */
    private static int[] toDigits(final char[] number) {
        int[] result = null;
        result = new int[number.length];
        try {
            for (int i = 0; i < number.length; i++) {
                result[i] = Integer.parseInt(String.valueOf(number[i]));
            }
        } catch (NumberFormatException e) {

        }

        return result;
    }


    /**
     * Example: "4111111111111111" reversed is "1111111111111114". The even positions add 8. The
     * odd positions add seven doubled ones (14) plus 4 doubled (8), giving 22. The total is 30,
     * and 30 % 10 == 0, so the number is valid.
     */
    public static boolean isValidBankCard(String cardNumber) {
        boolean result = false;
        // The regex guarantees only digits and a length of 16 to 19, so parseInt below cannot
        // fail.
        if (cardNumber.matches("^\\d{16,19}$")) {

            // 获得倒序字符串
            StringBuffer newcardNumber = new StringBuffer(cardNumber);
            newcardNumber = newcardNumber.reverse();

            String newcard = newcardNumber.toString();

            char[] cs = newcard.toCharArray();

            int j = 0;// 偶数相加
            int l = 0;// 奇数相加

            for (int i = 0; i < newcard.length(); i++) {
                int n = Integer.parseInt(String.valueOf(cs[i]));// 转换成int 类型

                if (i % 2 == 0) {
                    // 偶数
                    j = j + n;
                } else {
                    // 奇数乘以2
                    int t = n * 2;
                    // A doubled digit is at most 18. Subtracting 9 equals adding its two digits,
                    // for example 7 → 14 → 5.
                    if (t > 9) {
                        // 如果大于9 减去9
                        t = t - 9;
                    }
                    // 奇数相加
                    l = l + t;
                }
            }

            if ((j + l) % 10 == 0) {
                result = true;
            }

        }
        return result;
    }

}
