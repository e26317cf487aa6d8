/*
 * Shows the current user's store (name, address, business hours and phone) and lets the user call
 * that phone after a confirmation. initData puts App.currentUser's store ID into a UserParamter
 * and calls loadStoreInfo; the result arrives in onDataResult, which fills the views and decides
 * whether the call icon shows. contentLayout is injected by StoreInfoActivity_ViewBinding, the
 * other views are looked up in bindUI. The call path asks for CALL_PHONE at runtime on API 23 and
 * later with request code 1001, finished in onRequestPermissionsResult.
 */
package com.peldalix.client.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.router.Router;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.model.StoreInfoResults;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.ui.base.BaseUserActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.ConfirmDialog;

public class StoreInfoActivity extends BaseUserActivity<StoreInfoResults> implements View.OnClickListener, CustomTitlebar.ActionListener {
    private static String TAG = "StoreInfoActivity";
    private CustomTitlebar titleBar;
    private TextView storeNameView, addressView, timeView, phoneView;
    private ImageView callIcon;
    private RelativeLayout phoneLayout;

    /**
     * Package-private so the generated binding class can assign it.
     */
    @BindView(R.id.contentLayout)
    XStateController contentLayout;
    private UserParamter userParam;
    /**
     * Empty until data arrives; onClick ignores the phone row while it is blank.
     */
    private String telNumber = "";

    @Override
    public Object newP() {
        return createPresenter();
    }

    public static void start(Activity context) {
        // Launches with an empty Bundle; the screen needs no extras because the store comes from
        // App.currentUser.
        Router.newIntent(context)
                .to(StoreInfoActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        CommonUtils.setImmersiveBar(context, titleBar);
        // userParam is built with the store ID before loadStoreInfo is called and is exposed
        // through getUserParam.
        userParam = new UserParamter();
        userParam.setStoreID(App.currentUser.getIdstore());
        loadStoreInfo();
        bindEvent();
    }

    @Override
    public void bindEvent() {
        titleBar.setAction(this);
        phoneLayout.setOnClickListener(this);
    }

    /**
     * 显示商户信息
     */
    @Override
    public void onDataResult(StoreInfoResults results) {
        // Only the store name is passed through nullToEmpty; address and hours are set as
        // received.
        storeNameView.setText(StringFilter.nullToEmpty(results.getObj().getStorename()));
        addressView.setText(results.getObj().getAddress());
        timeView.setText(results.getObj().getBusinesstime());

        telNumber = results.getObj().getTel();
        // With no number the call icon is hidden and phoneView keeps whatever it showed before.
        if (CommonUtils.isBlank(telNumber)) {
            CommonUtils.setViewVisible(callIcon, false);
        } else {
            CommonUtils.setViewVisible(callIcon, true);
            phoneView.setText(telNumber);
        }
    }

    @Override
    public void bindUI(View rootView) {
        // super.bindUI runs first; the remaining views are then looked up by ID.
        super.bindUI(rootView);

        titleBar = (CustomTitlebar) findViewById(R.id.titlebar);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        addressView = (TextView) findViewById(R.id.tv_store_address);
        timeView = (TextView) findViewById(R.id.tv_time);
        phoneView = (TextView) findViewById(R.id.tv_phone);
        callIcon = (ImageView) findViewById(R.id.iv_right);
        phoneLayout = (RelativeLayout) findViewById(R.id.rl_phone);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_info;
    }

    public DataPresenter createPresenter() {
        return new DataPresenter();
    }

    @Override
    public void performAction(View view) {
        // Only the title bar back button is handled; it closes the screen.
        switch (view.getId()) {
            case R.id.btn_back:
                context.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        return null;
    }

    @Override
    public XStateController getStateController() {
        // Each call inflates and shows a new loading view as a side effect of fetching the
        // controller.
        if (contentLayout != null) {
            View loadingView = View.inflate(context, R.layout.view_loading, null);
            contentLayout.showLoading(loadingView);
        }

        return contentLayout;
    }

    @Override
    public void reload() {
        // Ends the loading state started in getStateController.
        if (contentLayout != null) {
            contentLayout.hideLoading();
        }
    }

    @Override
    public UserParamter getUserParam() {
        return userParam;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_phone:
                if (!CommonUtils.isBlank(telNumber)) {
                    ConfirmDialog.show(context, getString(R.string.msg_call_beautysalor),
                            getString(R.string.msg_call_beautysalon_dialog_content),
                            getString(R.string.msg_cancel), getString(R.string.msg_call),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            }, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // From API 23 CALL_PHONE is checked at runtime; a missing
                                    // grant becomes a request under code 1001 and the call is
                                    // placed later in onRequestPermissionsResult. Below API 23 the
                                    // install-time grant is enough, so the call starts directly.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {   //  6.0 才用动态权限
                                        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                                            ActivityCompat.requestPermissions(context, new String[]{android.Manifest.permission.CALL_PHONE}, 1001);
                                        } else {
                                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNumber));
                                            startActivity(intent);
                                        }
                                    } else {    //  6.0 以下
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNumber));
                                        startActivity(intent);
                                    }
                                }
                            });
                }
                break;
            default:
                break;
        }
    }

    /**
     * 权限请求回调
     *
     * @param requestCode  请求码
     * @param permissions  请求的权限
     * @param grantResults 请求的结果 <--> 在给定请求码的情况下，第一个元素对应于第一个权限，第二个元素对应于第二个权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 1001 matches the call request in onClick; the call uses telNumber as it stands when
        // the result arrives. Other codes go to the superclass.
        switch (requestCode) {
            case 1001:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + telNumber)));
                } else {
                    CommonUtils.showToast(getString(R.string.permission_not_call));
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

}
