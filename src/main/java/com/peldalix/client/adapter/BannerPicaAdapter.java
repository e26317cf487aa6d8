/*
 * Builds a banner pager whose pages are inflated views, one per picture URL, each showing its
 * picture. When a non-empty video URL was given, every page also shows a video player set up with
 * that same URL. Otherwise the player is hidden. Because each page object is its view,
 * isViewFromObject compares identity and destroyItem simply removes the view.
 */
package com.peldalix.client.adapter;

import android.app.Activity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.jzvd.JZVideoPlayerStandard;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.StringFilter;

import java.util.List;

public class BannerPicaAdapter extends CommBannerPicAdapter {
    private List<String> pictures;
    private Activity activity;
    private int count;
    private String videoUrl;//banner-item-videoUrl

    public BannerPicaAdapter(Activity activity, List<String> pictures, String videoUrl) {
        this.activity = activity;
        this.pictures = pictures;
        this.videoUrl = videoUrl;
        // The page count is taken once here, so later changes to the list do not change it, and
        // the list must not be null.
        this.count = pictures.size();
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
    public Object instantiateItem(ViewGroup container, int position) {
        Log.d("instantiateItemaa",position+"");
        View view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.psharecomments_banner, container, false);
        ImageView imageView = ((ImageView) view.findViewById(R.id.banner_image_item));
        JZVideoPlayerStandard videoPlayerStandard = (JZVideoPlayerStandard) view.findViewById(com.qiniu.pili.droid.rtcstreaming.demo.R.id.VideoView);
        ILFactory.getLoader().loadNet(imageView, pictures.get(position), App.loadingOptions);
        // videoUrl belongs to the whole adapter, not to a position, so the player shows on every
        // page or on none.
        if (StringFilter.nullToEmpty(videoUrl).length()!=0){
            videoPlayerStandard.setVisibility(View.VISIBLE);
            videoPlayerStandard.setUp(videoUrl, 1, "");
            // The thumbnail is requested from the video URL itself, with the same loading options
            // as the picture.
            ILFactory.getLoader().loadNet(videoPlayerStandard.thumbImageView, videoUrl, App.loadingOptions);
        }else{
            videoPlayerStandard.setVisibility(View.GONE);
        }
        // The view must be added to the container before it is returned, since the pager later
        // matches it against this returned object.
        container.addView(view);
        return view;
    }
}
