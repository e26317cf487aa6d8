/*
 * Shows a given view as a full-width popup of a chosen height, at a gravity position over a
 * parent. While it is open the activity window is at alpha 0.8, and full alpha returns when it is
 * dismissed. The PopupWindow is built on the first show and reused by later calls.
 */
package com.peldalix.client.kit

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import com.peldalix.client.R

class PopupHelper(mcontext: Activity, val view: View) {
    private val activity = mcontext
    var popupWindow: PopupWindow? = null
        private set

    fun show(gravity: Int, parent: View, height: Int) {
        if (popupWindow == null) {
            popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, height, true)
            popupWindow!!.animationStyle = R.style.popwin_anim_style
        }
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.showAtLocation(parent, gravity, 0, 0)
        setWindowAlpha(0.8f)
        // Set again on every show, so each dismiss restores alpha 1.
        popupWindow!!.setOnDismissListener {
            setWindowAlpha(1f)
        }
    }

    fun setWindowAlpha(alpha: Float) {
        val window = activity.window
        val layoutParams = window.attributes
        layoutParams.alpha = alpha
        activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        activity.window.attributes = layoutParams
    }
}
