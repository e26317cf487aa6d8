/*
 * Stand-in for the TIMChat demo's InitBusiness (not served): it would start the Tencent IM SDK.
 * The stand-in TIMManager needs no start, so start() sets nothing up.
 */
package com.tencent.qcloud.presentation.business;

import android.content.Context;

public class InitBusiness {

    public static void start(Context context, int logLevel) {
    }
}
