/*
 * Stand-in for PictureSelector 2.x's PictureMimeType (not served): the media kinds (1 image,
 * 2 video, 3 audio) and their mime types.
 */
package com.luck.picture.lib.config;

import java.util.Locale;

public final class PictureMimeType {

    public static int ofImage() {
        return PictureConfig.TYPE_IMAGE;
    }

    public static int ofVideo() {
        return 2;
    }

    /** The kind of a mime type: 2 for video/..., 3 for audio/..., otherwise 1 (image). */
    public static int isPictureType(String pictureType) {
        if (pictureType.startsWith("video")) {
            return ofVideo();
        }
        if (pictureType.startsWith("audio")) {
            return 3;
        }
        return ofImage();
    }

    /** The same kind as isPictureType: 1 image, 2 video, 3 audio. */
    public static int pictureToVideo(String pictureType) {
        return isPictureType(pictureType);
    }

    /** The image mime type of a path from its extension, image/jpeg when it has none known. */
    public static String createImageType(String path) {
        String name = path.toLowerCase(Locale.ROOT);
        String extension = name.substring(name.lastIndexOf('.') + 1);
        switch (extension) {
            case "png":
            case "gif":
            case "webp":
            case "bmp":
                return "image/" + extension;
            default:
                return "image/jpeg";
        }
    }
}
