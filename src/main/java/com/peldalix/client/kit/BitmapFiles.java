/*
 * Turns a picture file into a smaller JPEG in the cache folder. saveBitmap reads only the
 * picture's size, picks a power-of-two sample size, decodes at that size, and hands the bitmap to
 * saveBitmapToFile, which writes it to a new CacheFileFactory path.
 */
package com.peldalix.client.kit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes bitmaps to files as JPEG.
 */
public class BitmapFiles {

    /** Longest side of the copy that saveBitmap makes. */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality on the 0 to 100 scale that Bitmap.compress takes.
     */
    private static final int QUALITY = 80;

    /**
     * Decodes the picture at imagePath scaled down by a power of two until its longest side is at
     * most 1280 px, saves it as a JPEG (quality 80) in a new cache file and returns that file's
     * path. A 4000 x 3000 photo is decoded at 1000 x 750.
     */
    public static String saveBitmap(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first decode only fills outWidth and outHeight and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        int sampleSize = 1;
        // Doubles until the longest side over the sample size fits: for 4000 px, 4000/1, 4000/2
        // and 4000/4 give 4000, 2000 and 1000, so the sample size is 4.
        while (Math.max(options.outWidth, options.outHeight) / sampleSize > MAX_SIDE) {
            sampleSize *= 2;
        }
        // Clearing inJustDecodeBounds makes the second decode return pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        File file = saveBitmapToFile(bitmap, new CacheFileFactory().newCacheFile().getPath());
        // The bitmap is recycled once written and is not used after this call.
        bitmap.recycle();
        return file.getPath();
    }

    /**
     * Compresses bitmap as a JPEG (quality 80) into the file at path, replacing it, and returns
     * that file. A write error is printed and the file is returned as it stands.
     */
    public static File saveBitmapToFile(Bitmap bitmap, String path) {
        File file = new File(path);
        // FileOutputStream truncates an existing file, and try-with-resources closes the stream
        // even when writing throws.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
