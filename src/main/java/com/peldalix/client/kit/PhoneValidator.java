/*
 * Checks that a string is an 11-digit mobile number: 1, then a character from the listed class,
 * then nine digits. For example, 13812345678 passes and 10012345678 fails.
 */
package com.peldalix.client.kit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator
{
        public static boolean isValidPhone(String str)
        {
            Pattern pattern = null;
            Matcher matcher = null;
            boolean validStatus = false;
            String expression = "^[1][2,3,4,5,8,7,6,9][0-9]{9}$";
            pattern = Pattern.compile(expression);
            matcher = pattern.matcher(str);
            if (matcher.matches()) {
                validStatus = true;
            }
            return validStatus;
        }
}
