/*
 * Stand-in for the TIMChat demo's InitBusiness (not served): it would start the Tencent IM SDK.
 * The served IMSDK needs its native library, which can't run here, so start() sets nothing up.
 */
package com.tencent.qcloud.presentation.business;

import android.content.Context;

public class InitBusiness {

    public static void start(Context context, int logLevel) {
    }
}
