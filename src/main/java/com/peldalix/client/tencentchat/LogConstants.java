/*
 * The prefix and separator of the IM chat's structured log lines ("IM|user|event|detail").
 */
package com.peldalix.client.tencentchat;

public class LogConstants {

    public static final String PREFIX = "IM";
    /**
     * A value placed in a field must not contain this character, or the line's parts can't be
     * split apart again.
     */
    public static final String SEPARATOR = "|";
}
