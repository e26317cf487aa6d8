/*
 * Checks an email's shape against one regular expression compiled once.
 */
package com.peldalix.client.kit;

import java.util.regex.Pattern;

public class EmailUtil {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /**
     * name@domain.tld, e.g. "li.na@example.com". A null email throws.
     */
    public static boolean isValidEmail(String email) {
        return EMAIL.matcher(email).matches();
    }
}
