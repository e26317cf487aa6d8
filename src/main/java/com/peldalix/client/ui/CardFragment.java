/*
 * Inflates a card layout showing one banner image loaded from imageUrl, and opens the notice
 * details screen for noticeUrl when the image is tapped. The view is built fresh in each
 * onCreateView, so the image is loaded again whenever the fragment's view is recreated.
 */
package com.peldalix.client.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.ui.adv.NoticeDetailsActivity;

/**
 * Lint's ValidFragment check is suppressed for this class.
 */
@SuppressLint("ValidFragment")
public class CardFragment extends Fragment {

    private String imageUrl = "";
    private String noticeUrl = "";

    public int bannerIndex = 0;
    public int bannerCount = 0;
    private Context activity = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {


        View contentView = inflater.inflate(R.layout.fragment_card, container, false);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_home_banner);
        ILFactory.getLoader().loadNet(imageView, imageUrl, null);
        imageView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // A blank notice address makes the tap do nothing, so banners without a notice do
                // not respond.
                if (!CommonUtils.isBlank(noticeUrl))
                    NoticeDetailsActivity.start((Activity) activity, noticeUrl);
            }
        });

        return contentView;
    }
}
