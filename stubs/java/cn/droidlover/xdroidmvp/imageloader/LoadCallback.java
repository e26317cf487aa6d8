/*
 * Stand-in for XDroidMvp's LoadCallback (the library is not served): told the loaded bitmap, or
 * that the load failed.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.graphics.Bitmap;

public abstract class LoadCallback {

    public abstract void onLoadReady(Bitmap bitmap);

    public void onLoadFailed(Throwable e) {
    }
}
