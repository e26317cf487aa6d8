/*
 * Test screen that loads one network image into the tv_single image view through the library's
 * image-loader factory. It logs the bitmap's hash code once the loader reports it ready. The
 * layout comes from getLayoutId, and ButterKnife binds this activity after the superclass onCreate
 * has run.
 */
package com.peldalix.client.ui.liveplay;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.peldalix.client.R;

public class ImageLoaderTest  extends XActivity {
    @Override
    public void initData(Bundle savedInstanceState) {
        ImageView tvSingle = (ImageView)findViewById(R.id.tv_single);
        // Arguments are the context, the image address, a null third argument, the ready callback
        // and the target view; the callback only logs and does not touch the view itself.
        ILFactory.getLoader().loadNet(
                context,
                "https://upload-images.jianshu.io/upload_images/4614633-087a8d67d3a21dda.gif?imageMogr2/auto-orient/strip%7CimageView2/2/w/560",
                null,
                new LoadCallback() {
                    @Override
                    public void onLoadReady(Bitmap bitmap) {
                        Log.d("ImageLoaderTest", "onLoadReady" + bitmap.hashCode());
                    }
                },
                tvSingle);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_single;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
