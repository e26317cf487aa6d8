/*
 * Part of the XDroidMvp stand-in (the library is not served): the ILoader that ILFactory hands out,
 * on Glide 3.7.
 */
package cn.droidlover.xdroidmvp.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

class GlideLoader implements ILoader {

    @Override
    public void loadNet(ImageView target, String url, Options options) {
        DrawableRequestBuilder<String> request = Glide.with(target.getContext()).load(url);
        if (options != null) {
            request = request.placeholder(options.loadingResId).error(options.loadErrorResId);
        }
        request.into(target);
    }

    @Override
    public void loadNet(Context context, String url, Options options, final LoadCallback callback, ImageView target) {
        BitmapRequestBuilder<String, Bitmap> request = Glide.with(context).load(url).asBitmap();
        if (options != null) {
            request = request.placeholder(options.loadingResId).error(options.loadErrorResId);
        }
        request.into(new BitmapImageViewTarget(target) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                callback.onLoadReady(resource);
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                callback.onLoadFailed(e);
            }
        });
    }
}
