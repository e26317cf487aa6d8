/*
 * Stand-in for Tencent IM's TIMLogLevel (its SDK's native core can't run here): the log level the SDK
 * is started with.
 */
package com.tencent.imsdk;

public class TIMLogLevel {

    public static final int DEBUG = 3;
}
