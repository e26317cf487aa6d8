/*
 * ScreenshotHelper.start runs this task once the bitmap is drawn. The listener interface also
 * carries the helper's onStart and onError calls, while this task calls only onResult. The bitmap
 * is passed by reference, so the listener gets the very bitmap that was drawn.
 */
package com.peldalix.client.kit.bitmap;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a captured bitmap to a file as JPEG off the main thread, then reports to the listener
 * on the main thread.
 */
public class ScreenshotTask extends AsyncTask<Void, Void, Boolean> {

    /** The view has no size, so there is nothing to capture. */
    public static final int ERROR_EMPTY_VIEW = 1;
    /** The bitmap for the capture could not be allocated. */
    public static final int ERROR_OUT_OF_MEMORY = 2;

    public interface ImageLoadListener {
        /** Called before the capture. */
        void onStart();

        /** The capture could not be made; errorCode is one of the ERROR_ constants. */
        void onError(int errorCode, String msg);

        /** The captured bitmap, and whether it was written to the save path. */
        void onResult(Bitmap bitmap, boolean isSuccess);
    }

    private final Bitmap bitmap;
    private final String savePath;
    private final ImageLoadListener listener;

    public ScreenshotTask(Bitmap bitmap, String savePath, ImageLoadListener listener) {
        this.bitmap = bitmap;
        this.savePath = savePath;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        // A folder that does not exist makes the stream throw, and the result is then false.
        try (FileOutputStream out = new FileOutputStream(savePath)) {
            // compress returns false when encoding fails, which also reaches onResult as isSuccess
            // false.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        // Runs on the main thread, so the listener may update views here.
        listener.onResult(bitmap, saved);
    }
}
