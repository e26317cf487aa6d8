/*
 * Turns a bitmap into a photo in the shared gallery; the write happens on the calling thread, so a
 * large bitmap blocks its caller until it is saved.
 */
package com.peldalix.client.kit;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoSaver {

    /**
     * Saves bitmap as a JPEG in the public Pictures/peldalix folder, asks the media scanner to add
     * it to the gallery and returns the file's path. Returns null when there is no bitmap or the
     * file cannot be written.
     */
    public static String saveBitmapToGallery(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        File directory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "peldalix");
        // The mkdirs result is unchecked; if the folder cannot be made, opening the stream throws
        // and null is returned.
        directory.mkdirs();
        File file = new File(directory, "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 100 is the top JPEG setting; only an IOException leads to null, and a false
            // compress result does not.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getAbsolutePath();
    }
}
