/*
 * Shows the VIP rules page in a WebView, inside a pull-to-refresh layout and a state controller
 * that switches between loading and content views. initData sets the page address first and then
 * wires the loading view, refresh and WebView, because the refresh listener and the first load
 * both use url. Cancel and the title bar's left action close the screen, while the join button
 * builds a parameter with the current user id and calls addVip. Presenter results come back
 * through onDataResult, which re-checks the token, and onLoginResult, which stores the new login
 * data and closes the screen.
 */
package com.peldalix.client.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.ui.base.BaseUserActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;

import org.greenrobot.eventbus.EventBus;

/**
 * VIP规则协议页面
 */

public class AgreementActivity extends BaseUserActivity implements View.OnClickListener, CustomTitlebar.OnActionClickListener {
    private static String TAG = "AgreementActivity";

    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_become_vip)
    Button btnBecomeVip;

    @BindView(R.id.ct_nav)
    CustomTitlebar ctNav;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(cn.droidlover.xdroidmvp.R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    /**
     * Address of the page being shown. It is set in initData and then replaced by the WebView's
     * actual URL each time a load finishes, so refresh reloads the page the user navigated to.
     */
    String url;
    /**
     * Built in onDataResult or on the join click and handed out by getUserParam; null until one of
     * those runs.
     */
    private UserParamter userParam;

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * Opens this screen with an empty extras bundle.
     */
    public static void start(Activity activity) {
        Router.newIntent(activity).to(AgreementActivity.class).data(new Bundle()).launch();
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        url = "https://api.app.example/resources/html/rules/viprules.html";
        initLoading();
        initRefresh();
        initWebView();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        ctNav.setAction(this);
        btnCancel.setOnClickListener(this);
        btnBecomeVip.setOnClickListener(this);

    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return swipeRefreshLayout;
    }

    /**
     * Inflates a fresh loading view on each call before returning the controller, which may be
     * null.
     */
    @Override
    public XStateController getStateController() {
        if (contentLayout != null)
            contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
        return contentLayout;
    }

    /**
     * Only switches the state controller back to content; the page itself is not fetched again.
     */
    @Override
    public void reload() {
        if (contentLayout != null) {
            contentLayout.showContent();
        }
    }

    @Override
    public UserParamter getUserParam() {
        return userParam;
    }

    @Override
    public void bindUI(View rootView) {
        super.bindUI(rootView);
        CommonUtils.setImmersiveBar(context, ctNav);
    }

    private void initLoading() {
        contentLayout.setLoadingView(View.inflate(context, R.layout.view_loading, null));
    }

    private void initRefresh() {
        swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light,
                android.R.color.holo_orange_light, android.R.color.holo_green_light);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads url, which by this point holds the last fully loaded address.
                webView.loadUrl(url);
            }
        });
    }

    private void initWebView() {
        webView.setWebChromeClient(new WebChromeClient() {
            /**
             * 这里用来获得加载进度
             */
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // At 100 the refresh spinner stops and content is shown 500 ms later. Any lower
                // progress shows the loading view, so each new navigation flips the screen back to
                // loading.
                if (newProgress == 100) {
                    swipeRefreshLayout.setRefreshing(false);
                    if (contentLayout != null)
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                contentLayout.showContent();
                            }
                        }, 500);

                    if (webView != null) {
                        // 获取 当前url地址, inOnPageStarted(view ,url) 回调url 不准确，这里获取url
                        url = webView.getUrl();
                    }
                } else {
                    if (contentLayout != null)
                        contentLayout.showLoading();
                }
            }
        });
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setBuiltInZoomControls(true);
        // 启用JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 启用或禁用使用WebView内部的本地存储功能
        webView.getSettings().setDomStorageEnabled(true);
        // 启用或禁用WebView内的数据库存储API API
        webView.getSettings().setDatabaseEnabled(true);
        // 设置缓存模式
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        // 启用或禁用缓存
        webView.getSettings().setAppCacheEnabled(true);
        // First load. The cache mode set above serves cached copies before going to the network.
        webView.loadUrl(url);
    }


    /**
     * Back walks the WebView history first and closes the screen only when there is no history
     * left. The key is consumed either way, and all other keys go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean dealResult = false;
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                context.finish();
            }
            dealResult = true;
        } else {
            dealResult = super.onKeyDown(keyCode, event);
        }
        return dealResult;
    }

    /**
     * Rebuilds the parameter from the stored user ID and password (empty strings when absent) and
     * the current user's login token, then runs checkToken.
     */
    @Override
    public void onDataResult(Object data) {
        userParam = new UserParamter();
        userParam.setUserPhone(SharedPrefsUtil.getString("userID", ""));
        userParam.setPwd(SharedPrefsUtil.getString("userPwd", ""));
        userParam.loginToken = MainActivity.currentUser.loginToken;
        checkToken();
    }

    @Override
    public void onLoginResult(LoginResults result) {
        //登录成功保存登录信息
        SharedPrefsUtil.putValue("saveLoginUserData", new Gson().toJson(result.getObj()));
        // loginBean is assigned before App.currentUser is built, because the UserInfo arguments
        // are read back from it.
        App.getInstance().loginBean = result.getObj();
        //缓存当前用户的信息
        App.currentUser = new UserInfo(App.getInstance().loginBean.getId(), App.getInstance().loginBean.getStoreid(), App.getInstance().loginBean.getFgViprules(), App.getInstance().loginBean.getFgVipgoods());
        // Posts the integer 5 on the EventBus, then closes the screen.
        EventBus.getDefault().post(5);
        context.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The WebView is detached from its parent and stripped of its children before
            // destroy(), so it is torn down while no longer in the view hierarchy.
            ViewGroup parent = (ViewGroup) webView.getParent();
            if (parent != null) {
                parent.removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.menu_web;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_agreement;
    }

    public DataPresenter createPresenter() {
        return new DataPresenter();
    }

    /**
     * Only the title bar's left icon is handled; it closes the screen.
     */
    @Override
    public void performAction(View view) {
        switch (view.getId()) {
            case R.id.iv_nav_left:
                context.finish();
                break;
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_cancel: //取消
                context.finish();
                break;
            case R.id.btn_become_vip: //同意加入VIP
                // A new parameter holding only the current user's id replaces any one built in
                // onDataResult, since getUserParam returns this field.
                userParam = new UserParamter();
                userParam.setUserID(App.currentUser.getUid());
                addVip();
                break;
        }
    }
}
