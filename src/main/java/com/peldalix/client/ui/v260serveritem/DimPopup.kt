/*
 * Shows a given content view as a full-width popup and dims the host activity's window while it is
 * open. The PopupWindow is built on the first show and reused afterwards. Each show lowers the
 * window alpha to 0.7, and dismissing restores it to 1 and resets index, text and selection to
 * their initial values.
 */
package com.peldalix.client.ui.v260serveritem

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.peldalix.client.R

class DimPopup(private val activity: Activity, private val contentView: View) {

    var popupWindow: PopupWindow? = null
        private set
    var index = -1
    private var text = ""
    private var selection = -1
    private var dismissable = true

    fun setText(text: String) {
        this.text = text
    }

    fun setSelection(selection: Int) {
        this.selection = selection
    }

    fun setDismissable(dismissable: Boolean) {
        this.dismissable = dismissable
    }

    fun show(gravity:Int, parent:View) {
        if (popupWindow == null) {
            contentView.measure(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // Width fills the parent and height is the content's measured height; the final true
            // makes the popup focusable.
            popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, contentView.measuredHeight, true)
            popupWindow!!.animationStyle = R.style.popwin_anim_style
        }
        popupWindow!!.isFocusable = true
        popupWindow!!.isOutsideTouchable = true
        popupWindow!!.showAtLocation(parent, gravity, 0, 0)
        setBackgroundAlpha(0.7f)
        // Registered again on every show, replacing the previous listener, so every dismissal
        // undoes the dim and clears the state.
        popupWindow!!.setOnDismissListener {
            setBackgroundAlpha(1f)
            reset()
        }
    }

    private fun reset() {
        index = -1
        text = ""
        selection = -1
    }

    /**
     * Alpha applies to the whole activity window; 1 is fully opaque.
     */
    fun setBackgroundAlpha(bgAlpha: Float) {
        val lp = activity.window.attributes
        lp.alpha = bgAlpha
        activity.window.attributes = lp
    }


}
