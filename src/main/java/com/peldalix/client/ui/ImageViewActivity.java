/*
 * Photo viewer: pages through the photos of extra "selectList" (LocalMedia, path = image URL) from the
 * one at "position"; a tap closes it.
 */
package com.peldalix.client.ui;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.luck.picture.lib.entity.LocalMedia;
import com.peldalix.client.App;

import java.util.List;

/**
 * The pager is built in code and set as the whole content view, so no layout file is used.
 */
public class ImageViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list comes back from the Intent as a Serializable and is cast unchecked; the adapter
        // reads it for its page count and for each page's image URL.
        final List<LocalMedia> images = (List<LocalMedia>) getIntent().getSerializableExtra("selectList");
        ViewPager pager = new ViewPager(this);
        pager.setBackgroundColor(Color.BLACK);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page belongs
                // to a view exactly when they are the same object.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ImageViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Each page loads its image only when the pager builds that page, using the shared
                // App.loadingOptions.
                ILFactory.getLoader().loadNet(imageView, images.get(position).getPath(), App.loadingOptions);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view undoes the addView in instantiateItem, so pages the pager
                // drops give up their ImageView.
                container.removeView((View) object);
            }
        });
        // This must follow setAdapter, since the pager ignores a current item while it has no
        // adapter; a position past the end moves to the last page, e.g. 7 with 5 photos shows page
        // 4.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
        setContentView(pager);
    }
}
