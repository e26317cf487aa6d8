/*
 * The helper draws and ScreenshotTask saves: start sizes the view, allocates the bitmap, paints
 * white and then the view, and hands the bitmap to a new task. view, listener and savePath all
 * need to be set before start, which uses each of them.
 */
package com.peldalix.client.kit.bitmap;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ScrollView;

/**
 * Captures a view into a bitmap and saves it, built with Builder:
 * {@code new ScreenshotHelper.Builder(activity).setView(v).setCaptureAll(true).setSavePath(p)
 * .setListener(l).build().start()}. With captureAll the whole content of a WebView or ScrollView
 * is drawn, not only the part on screen.
 */
public class ScreenshotHelper {

    private final Activity activity;
    private final View view;
    private final boolean captureAll;
    private final String savePath;
    private final ScreenshotTask.ImageLoadListener listener;

    private ScreenshotHelper(Builder builder) {
        activity = builder.activity;
        view = builder.view;
        captureAll = builder.captureAll;
        savePath = builder.savePath;
        listener = builder.listener;
    }

    /**
     * Draws the view now, on the calling (main) thread, then saves the bitmap in the background;
     * the listener hears the outcome.
     */
    public void start() {
        listener.onStart();
        int width = view.getWidth();
        // Width is always the view's own; with captureAll only the height grows to fit the
        // content.
        int height = captureAll ? contentHeight() : view.getHeight();
        // A view not yet laid out measures 0 and stops here with ERROR_EMPTY_VIEW, before any
        // memory is taken.
        if (width <= 0 || height <= 0) {
            listener.onError(ScreenshotTask.ERROR_EMPTY_VIEW, "view has no size");
            return;
        }
        Bitmap bitmap;
        try {
            // ARGB_8888 takes 4 bytes a pixel, so 1080x3000 needs 12,960,000 bytes; that size is
            // why OutOfMemoryError is caught here.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            listener.onError(ScreenshotTask.ERROR_OUT_OF_MEMORY, "not enough memory for " + width + "x" + height);
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        // White goes on first, so transparent parts of the view come out white in the JPEG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        new ScreenshotTask(bitmap, savePath, listener).execute();
    }

    private int contentHeight() {
        if (view instanceof WebView) {
            WebView webView = (WebView) view;
            // getContentHeight is in CSS pixels, so it is scaled by density: 1000 at density 3.0
            // gives 3000 px.
            return (int) (webView.getContentHeight() * activity.getResources().getDisplayMetrics().density);
        }
        if (view instanceof ScrollView && ((ViewGroup) view).getChildCount() > 0) {
            // A ScrollView's first child holds the scrollable content, so its height is the full
            // height; an empty ScrollView falls back to its own height.
            return ((ViewGroup) view).getChildAt(0).getHeight();
        }
        return view.getHeight();
    }

    public static class Builder {
        private final Activity activity;
        private View view;
        private boolean captureAll;
        private String savePath;
        private ScreenshotTask.ImageLoadListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCaptureAll(boolean captureAll) {
            this.captureAll = captureAll;
            return this;
        }

        public Builder setSavePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder setListener(ScreenshotTask.ImageLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public ScreenshotHelper build() {
            return new ScreenshotHelper(this);
        }
    }
}
