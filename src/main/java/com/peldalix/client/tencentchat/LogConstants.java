/*
 * Missing class of the app, written from its caller TencentChatManager: the prefix and separator of
 * its structured log lines ("IM|user|event|detail").
 */
package com.peldalix.client.tencentchat;

public class LogConstants {

    public static final String PREFIX = "IM";
    public static final String SEPARATOR = "|";
}
