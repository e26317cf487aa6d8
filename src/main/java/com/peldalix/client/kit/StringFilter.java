/*
 * Turns possibly-null strings into non-null ones; filter also trims, so "  ab " becomes "ab".
 */
package com.peldalix.client.kit;

public class StringFilter {

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }

    /**
     * null gives "", anything else is trimmed.
     */
    public static String filter(String value) {
        return nullToEmpty(value).trim();
    }
}
