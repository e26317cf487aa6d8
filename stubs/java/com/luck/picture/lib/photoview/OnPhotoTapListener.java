/*
 * Stand-in for PictureSelector 2.x's photoview OnPhotoTapListener (not served). A Java interface,
 * so Kotlin callers can pass a lambda.
 */
package com.luck.picture.lib.photoview;

import android.widget.ImageView;

public interface OnPhotoTapListener {

    /** x and y: where the tap was, as fractions (0 to 1) of the view's width and height. */
    void onPhotoTap(ImageView view, float x, float y);
}
