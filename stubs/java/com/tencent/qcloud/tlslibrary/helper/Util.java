/*
 * Stand-in for the TLS demo library's helper Util (not served): the toast helper the app calls.
 */
package com.tencent.qcloud.tlslibrary.helper;

import android.content.Context;
import android.widget.Toast;

public class Util {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
