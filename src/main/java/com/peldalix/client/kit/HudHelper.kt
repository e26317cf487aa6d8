/*
 * Shows a progress HUD with a status text. The HUD is created on the first call and the same
 * instance is reused afterwards.
 */
package com.peldalix.client.kit

import android.content.Context
import com.bigkoo.svprogresshud.SVProgressHUD

class HudHelper {
    var hud: SVProgressHUD? = null
        private set
    fun showLoading(context: Context, str: String) = showStatus(context, str)

    fun showStatus(context: Context, str: String) {
        if (hud == null) {
            hud = SVProgressHUD(context)
        }
        hud!!.showWithStatus(str)
    }
}
