/*
 * Stand-in for PictureSelector 2.x's PictureConfig (not served): the constants the app passes.
 */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** Pick images; the same as PictureMimeType.ofImage(). */
    public static final int TYPE_IMAGE = 1;

    /** Selection mode: more than one pick. */
    public static final int MULTIPLE = 2;

    /** The request code the app picks with. */
    public static final int CHOOSE_REQUEST = 188;
}
