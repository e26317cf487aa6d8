/*
 * Displays one notice image downloaded from a URL passed in the launching Intent, with an optional
 * title for the custom title bar. initData reads both extras, wires pull-to-refresh, starts the
 * first load and then binds the title bar and reload button, and each of these paths leads back
 * into loadContent. loadContent switches the state controller to its loading view and hands the
 * URL to the image loader. The loader's callback restores the content view and stops the refresh
 * spinner. start puts only the URL, so a screen opened through it keeps the title bar's own text.
 */
package com.peldalix.client.ui.adv;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;
import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.ui.base.BaseUserActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

public class NoticeDetailsActivity extends BaseUserActivity implements CustomTitlebar.OnActionClickListener {

    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    @BindView(R.id.iv_page)
    ImageView ivPage;

    private String imageUrl;
    private String title;

    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.btn_reload)
    Button btnReload;

    @BindView(R.id.ct_nav)
    CustomTitlebar ctNav;


    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, ctNav);
        Intent intent = getIntent();
        // The URL is keyed by the class's simple name, the same key start writes, so an Intent
        // built any other way leaves imageUrl null.
        imageUrl = intent.getStringExtra(NoticeDetailsActivity.class.getSimpleName());
        title = intent.getStringExtra("title");
        initSwipeRefresh();
        loadContent();
        bindEvent();
    }

    private void loadContent() {
        // getStateController is called twice here, and each call inflates and installs a new
        // loading view before returning the controller.
        if (getStateController() != null) {
            getStateController().showLoading();
        }
        if (title != null) {
            ctNav.setTilte(title);
        }
        // Success and failure both leave the loading state and stop the refresh spinner; a failure
        // leaves the reload button to try again.
        ILFactory.getLoader().loadNet(NoticeDetailsActivity.this, imageUrl, App.loadingOptions, new LoadCallback() {
            @Override
            public void onLoadReady(Bitmap bitmap) {
                ivPage.setImageBitmap(bitmap);
                reload();
                stopRefresh();
            }

            @Override
            public void onLoadFailed(Throwable e) {
                reload();
                stopRefresh();
            }
        }, ivPage);
        CommonUtils.setImageWidthRatio(context, ivPage, 1.00);

    }

    /**
     * @param act
     * @param url image url
     */
    public static void start(Activity act, String url) {
        // Opens this screen with the image URL under the key initData reads; no title extra is
        // added.
        Router.newIntent(act)
                .to(NoticeDetailsActivity.class)
                .putString(NoticeDetailsActivity.class.getSimpleName(), url)
                .launch();
    }
    @Override
    public void bindEvent() {
        ctNav.setAction(this);
        // The reload button repeats loadContent, the same path as a pull-down refresh.
        btnReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadContent();
            }
        });

    }

    private void initSwipeRefresh() {
        if (getRefreshLayout() != null) {
            // 设置颜色
            getRefreshLayout().setColorSchemeResources(
                    android.R.color.holo_blue_light, android.R.color.holo_red_light,
                    android.R.color.holo_orange_light, android.R.color.holo_green_light);
            // 设置监听。
            getRefreshLayout().setOnRefreshListener(
                    new SwipeRefreshLayout.OnRefreshListener() {
                        @Override
                        public void onRefresh() {
                            loadContent();
                        }
                    });


        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_details;
    }

    /**
     * No presenter is used; the screen loads its image directly.
     */
    @Override
    public Object newP() {
        return null;
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public void stopRefresh() {
        if (getRefreshLayout() != null) {
            getRefreshLayout().setRefreshing(false);
        }
    }

    @Override
    public XStateController getStateController() {
        // The loading view is replaced with a freshly inflated one on every call, not only the
        // first.
        if (contentLayout != null) {
            contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        }
        return contentLayout;
    }

    /**
     * Despite its name, this only switches the state controller to its content view; it does not
     * start a new load.
     */
    @Override
    public void reload() {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
    }

    @Override
    public UserParamter getUserParam() {
        return null;
    }

    @Override
    public void performAction(View view) {
        // Only the title bar's left action is handled, closing the screen; other actions are
        // ignored.
        switch (view.getId()) {
            case R.id.tv_action_left:
                context.finish();
                break;
            default:
                break;
        }
    }
}
