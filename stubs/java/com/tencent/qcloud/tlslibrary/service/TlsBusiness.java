/*
 * Stand-in for the TLS demo library's TlsBusiness (not served): it would start and sign out of
 * Tencent's account service, which can't run here. No account is ever signed in, so there is
 * nothing to set up or sign out.
 */
package com.tencent.qcloud.tlslibrary.service;

import android.content.Context;

public class TlsBusiness {

    public static void init(Context context) {
    }

    public static void logout(String identifier) {
    }
}
