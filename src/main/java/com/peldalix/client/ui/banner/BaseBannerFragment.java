/*
 * Fragment showing a looping image banner with a circle indicator above two image tiles that open
 * other screens. initData fills the pager from getBannerUrls, enables looping and then attaches
 * the indicator to the already configured pager. The tile clicks reach onViewClicked through the
 * generated binding class.
 */
package com.peldalix.client.ui.banner;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldalix.client.R;
import com.peldalix.client.adapter.BannerPicAdapter;
import com.peldalix.client.ui.base.BaseFragment;
import com.peldalix.client.ui.maintab.SkincareActivity;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.superbanner.CircleIndicator;
import com.peldalix.client.widget.superbanner.LoopViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：项目bannerFragment
 */
public class BaseBannerFragment extends BaseFragment {
    @BindView(R.id.mLooperViewPager)
    LoopViewPager mLooperViewPager;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.imageView2)
    ImageView imageView2;

    @Override
    public void initData(Bundle savedInstanceState) {
        mLooperViewPager.setAdapter(new BannerPicAdapter(context, getBannerUrls()));
        mLooperViewPager.setLooperPic(true);
        indicator.setViewPager(mLooperViewPager);

    }

    @Override
    public int getLayoutId() {
        return R.layout.banner_skincare;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * Returns null, so this fragment offers no pull-to-refresh.
     */
    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return null;
    }

    /**
     * Banner image URLs
     * banner图片地址
     */
    private List<String> getBannerUrls() {
        // The list holds a single URL, so the banner has one page.
        List<String> list = new ArrayList<>();
        list.add("http://cdn.example/resource/attachment/images/1/2017/05/CCjJUUfL6mGm1mVJmfVWmWKcUZDcUC.jpg");

        return list;
    }

    @OnClick({R.id.imageView, R.id.imageView2})
    public void onViewClicked(View view) {
        // Each tile starts its screen with a plain Intent carrying no extras; other ids fall
        // through and do nothing.
        switch (view.getId()) {
            case R.id.imageView: {
                Intent intent =new Intent(getActivity(),SkincareActivity.class);
                startActivity(intent);

                break;

            }
            case R.id.imageView2: {
                // UnderwearTabActivity is resolved from this fragment's own package, hence no
                // import.
                Intent intent =new Intent(getActivity(),UnderwearTabActivity.class);
                startActivity(intent);
                break;

            }
        }
    }
}
