/*
 * Pager adapter for goods-detail banners. Each entry is either an image URL or a video entry,
 * recognised by a file extension at the end of the string. Video entries show a video player.
 * Image entries hide it and load the picture into the page image. When built with a LoopViewPager,
 * instantiating a video page passes false to its setLooperPic. The page count is fixed at
 * construction, and each page is its own inflated view.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.widget.superbanner.LoopViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 *  商品详情页面商品图片适配器
 */

public class GoodsDetailBannerPicAdapter extends CommBannerPicAdapter {
    private Activity activity;
    private int count;
    /**
     * This initial list is replaced by both constructors, so it is never the one in use.
     */
    private List<String> pictures = new ArrayList<>();
    private ILoader.Options options = new ILoader.Options(R.mipmap.bg_default_square_img_loading, R.mipmap.bg_default_square_img_loading);
    private LoopViewPager viewPager;
    /**
     * A value of 0 selects the default page layout; nothing shown here assigns another value.
     */
    private int layoutResId = 0;

    public GoodsDetailBannerPicAdapter(Activity activity, List<String> pictures) {
        this.activity = activity;
        this.pictures = pictures;
        this.count = pictures.size();
    }

    public GoodsDetailBannerPicAdapter(LoopViewPager viewPager, Activity activity, List<String> pictures) {
        this.activity = activity;
        this.pictures = pictures;
        // The count is taken once from the list here, which must not be null.
        this.count = pictures.size();
        this.viewPager = viewPager;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int positionInList) {
        View view;
        if (layoutResId == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.banner_goods_details_page_item, container, false);
        } else
            view = LayoutInflater.from(activity).inflate(layoutResId, container, false);

        // The page image is looked up with the video library's resource id, not the app's.
        ImageView imageView = ((ImageView) view.findViewById(cn.jzvd.R.id.image));
        JZVideoPlayerStandard videoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(R.id.myvidio);
        // Only the index equal to positionInList is handled. A position outside the list gives a
        // page with nothing loaded.
        for (int i = 0; i < pictures.size(); i++) {
            if (positionInList == i) {
                // The extension must end the string and match case exactly. So "a.mp4" is a video,
                // while "a.MP4" and "a.mp4?x=1" are treated as images.
                Pattern pattern = Pattern.compile("(mp4|flv|avi|rm|rmvb|wmv)$");
                Matcher matcher = pattern.matcher(pictures.get(i));
                boolean isVideo = matcher.find();
                Log.d("instantiateItem", isVideo + " ==" + pictures.get(i));
                if (isVideo) {
                    if (videoPlayerStandard != null ) {
                        // A video entry has the form "thumbnail&video", so "t.jpg&v.mp4" gives
                        // thumbnail t.jpg and video v.mp4. Without an "&", the whole entry is the video
                        // and no thumbnail is loaded.
                        String[] link = pictures.get(i).split("&");
                        videoPlayerStandard.setVisibility(View.VISIBLE);
                        videoPlayerStandard.setUp(link[link.length - 1], 1, "");
                        if (link.length > 1) {
                            ILFactory.getLoader().loadNet(videoPlayerStandard.thumbImageView, link[0], App.loadingOptions);
                        }
                        // The player records which page it was built for.
                        videoPlayerStandard.positionInList = positionInList;
                        if (viewPager!=null){
                            viewPager.setLooperPic(false);
                        }
                    }
                } else {
                    // Image pages hide the player and load the picture with square placeholder
                    // options.
                    videoPlayerStandard.setVisibility(View.GONE);
                    ILFactory.getLoader().loadNet(imageView, pictures.get(i), options);
                }
            }
        }
        container.addView(view);
        return view;
    }
}
