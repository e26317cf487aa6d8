/*
 * Renders a view into a new ARGB_8888 bitmap of the view's current width and height.
 */
package com.peldalix.client.kit

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

class ScreenshotUtils {
    companion object {
        fun captureView(view: View): Bitmap {
            view.isDrawingCacheEnabled = true
            // A view that has not been laid out has a width or height of 0, and createBitmap
            // throws for a zero size.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.isDrawingCacheEnabled = false
            view.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
