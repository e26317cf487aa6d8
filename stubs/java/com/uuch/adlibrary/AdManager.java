/*
 * Replacement for uuch adlibrary's AdManager (not served): shows the ad images in a dimmed dialog
 * with a ViewPager and a close button, and hands a tapped ad to the click listener. The listener
 * is read when the tap happens, so it may be set after the dialog is shown. The animation type
 * argument of showAdDialog / showAdDialogView is taken but not used: the dialog just appears.
 */
package com.uuch.adlibrary;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.uuch.adlibrary.bean.AdInfo;

import java.util.List;

/**
 * Fluent setters store options that showAdDialog reads when it builds the ViewPager of ad images.
 * showDialog then centres that view above a ring-shaped close button on a dimmed, full-screen
 * dialog. A tap on the backdrop or on the close button dismisses the dialog. setClickable on the
 * content keeps taps on the ads from reaching the backdrop's dismiss listener.
 */
public class AdManager {

    private final Activity context;
    private final List<AdInfo> adInfos;
    private OnImageClickListener onImageClickListener;
    private boolean overScreen;
    private ViewPager.PageTransformer pageTransformer;

    public AdManager(Activity context, List<AdInfo> adInfos) {
        this.context = context;
        this.adInfos = adInfos;
    }

    public AdManager setOverScreen(boolean overScreen) {
        this.overScreen = overScreen;
        return this;
    }

    public AdManager setPageTransformer(ViewPager.PageTransformer pageTransformer) {
        this.pageTransformer = pageTransformer;
        return this;
    }

    public AdManager setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        return this;
    }

    public void showAdDialog(int animType) {
        ViewPager viewPager = new ViewPager(context);
        viewPager.setAdapter(new AdPagerAdapter());
        if (pageTransformer != null) {
            viewPager.setPageTransformer(true, pageTransformer);
        }
        int width = context.getResources().getDisplayMetrics().widthPixels * 3 / 4;
        showDialog(viewPager, new LinearLayout.LayoutParams(width, width * 4 / 3));
    }

    public void showAdDialogView(int animType, View view) {
        showDialog(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void showDialog(View content, LinearLayout.LayoutParams contentParams) {
        float density = context.getResources().getDisplayMetrics().density;
        final Dialog dialog = new Dialog(context, android.R.style.Theme_Translucent_NoTitleBar);

        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(0x99000000);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        column.addView(content, contentParams);

        int closeSize = (int) (36 * density);
        TextView close = new TextView(context);
        close.setText("\u2715");
        close.setTextColor(Color.WHITE);
        close.setTextSize(18);
        close.setGravity(Gravity.CENTER);
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke((int) (2 * density), Color.WHITE);
        close.setBackground(ring);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(closeSize, closeSize);
        closeParams.topMargin = (int) (16 * density);
        column.addView(close, closeParams);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        View.OnClickListener dismiss = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        close.setOnClickListener(dismiss);
        root.setOnClickListener(dismiss);
        content.setClickable(true);

        dialog.setContentView(root);
        if (overScreen) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        dialog.show();
    }

    private class AdPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return adInfos.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final AdInfo adInfo = adInfos.get(position);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            Glide.with(context).load(adInfo.getActivityImg()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onImageClickListener != null) {
                        onImageClickListener.onImageClick(v, adInfo);
                    }
                }
            });
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    public interface OnImageClickListener {
        void onImageClick(View view, AdInfo advertisement);
    }
}
