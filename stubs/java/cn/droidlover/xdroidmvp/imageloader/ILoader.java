/*
 * Stand-in for XDroidMvp's ILoader (the library is not served): loads network images into views.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.widget.ImageView;

public interface ILoader {

    /** Shows the image at url in target; options may be null (no placeholder, no error image). */
    void loadNet(ImageView target, String url, Options options);

    /** Shows the image at url in target as a bitmap and hands the bitmap to callback once loaded. */
    void loadNet(Context context, String url, Options options, LoadCallback callback, ImageView target);

    class Options {

        public int loadingResId;
        public int loadErrorResId;

        public Options(int loadingResId, int loadErrorResId) {
            this.loadingResId = loadingResId;
            this.loadErrorResId = loadErrorResId;
        }
    }
}
