package com.peldalix.client.kit;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blur the bitmap
 */

public class BitmapBlur {
    /**
     * Returns a blurred copy at 40% of the input size, e.g. 1000x500 becomes 400x200. A caller
     * showing it at full size has to scale it up.
     */
    public static Bitmap blur(Context context, Bitmap sentBitmap) {

        final float BITMAP_SCALE = 0.4f;
        // 25 is the largest radius ScriptIntrinsicBlur accepts.
        final float BLUR_RADIUS = 25f;

        // 指定尺寸，进行缩放
        int width = Math.round(sentBitmap.getWidth() * BITMAP_SCALE);
        int height = Math.round(sentBitmap.getHeight() * BITMAP_SCALE);

        sentBitmap = Bitmap.createScaledBitmap(sentBitmap, width, height, false);

        // The output bitmap has the same size and config as the scaled input, so the out
        // allocation matches the in allocation.
        final Bitmap bitmap = Bitmap.createBitmap(sentBitmap);

        // Build renderscript
        RenderScript rs = RenderScript.create(context);
        // Create an Intrinsic Blur Script using the Renderscript
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // Create the Allocations (in/out) with the Renderscript and the in/out bitmaps
        Allocation allIn = Allocation.createFromBitmap(rs, sentBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, bitmap);

        // Set the radius of the blur
        blurScript.setRadius(BLUR_RADIUS);
        // Perform the Renderscript
        blurScript.setInput(allIn);
        blurScript.forEach(allOut);
        // Copy the final bitmap created by the out Allocation to the outBitmap
        allOut.copyTo(bitmap);

        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return bitmap;
    }
}
