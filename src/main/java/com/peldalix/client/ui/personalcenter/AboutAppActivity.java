/*
 * Shows the about screen: it fills in the installed version name, shows the update label only when
 * the welcome screen's update flag passes CommonUtils.isOne, and asks the server for about data
 * using the saved login user's id and store id. The reply arrives in baseCallback, which loads a
 * QR code image and builds one clickable row per agreement, each opening a web page. Tapping the
 * version text starts the version-check service, and tapping feedback opens the feedback screen.
 * Views are bound in onCreate before any of this happens, and onDestroy releases that binding.
 */
package com.peldalix.client.ui.personalcenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.lzy.okgo.model.HttpParams;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.kit.DeviceInfo;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.share.ShareHelper;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.AboutPeldalixResults;
import com.peldalix.client.model.ConsultationResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.services.CheckVersionServices;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.WelcomeActivity;
import com.peldalix.client.ui.system.update.HttpMethod;
import com.peldalix.client.ui.system.update.VersionCheckRequest;
import com.peldalix.client.ui.user.UserFeedBackActivity;
import com.peldalix.client.widget.CustomTitlebar;
import com.thefinestartist.utils.preferences.PreferencesUtil;

/**
 * 个人中心 ——>关于app
 */
public class AboutAppActivity extends AppCompatActivity implements NetBaseCallBack {

    @BindView(R.id.nav)
    CustomTitlebar nav;
    @BindView(R.id.feed_back)
    LinearLayout feedBack;
    @BindView(R.id.version_code)
    TextView versionCode;
    @BindView(R.id.update)
    TextView update;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.image)
    ImageView image;
    /**
     * Binding returned by ButterKnife.bind in onCreate and released in onDestroy.
     */
    Unbinder unbinder;
    ConsultationResults consultationResults;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        unbinder = ButterKnife.bind(this);
        // The left title bar icon closes this screen; the right icon shares a download link,
        // together with the app's local icon, through ShareHelper.
        nav.setAction(new CustomTitlebar.OnActionClickListener() {
            @Override
            public void performAction(View view) {
                switch (view.getId()) {
                    case R.id.iv_nav_left:
                        finish();
                        break;
                    case R.id.iv_nav_right:
                        new ShareHelper("花漾",
                                "下载花漾，寻找最美的你", "http://live.huayang.example/index/index/zhibo_down.html",
                                App.localIconPath)
                                .share(AboutAppActivity.this);
                        break;
                }
            }
        });
        versionCode.setText("花漾 Version " + (DeviceInfo.getVersionName(this)));
        // The null check comes first so isOne never receives a null flag; any flag that fails
        // either test hides the update label.
        if (WelcomeActivity.updateFlag != null && CommonUtils.isOne(WelcomeActivity.updateFlag)) {
            update.setVisibility(View.VISIBLE);
        } else {
            update.setVisibility(View.GONE);
        }
          consultationResults = JSONUtil.fromJson(PreferencesUtil.get("ConsultationResults", ""), ConsultationResults.class);


        // The logged-in user is stored as JSON under saveLoginUserData; its id and store id select
        // the about data, and this activity is passed as the callback so the reply reaches
        // baseCallback.
        LoginResults.ObjBean userData = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);

        ApiCalls.getAboutPeldalix(userData.getId(), userData.getStoreid(), 1, this);
    }

    @OnClick({R.id.version_code, R.id.feed_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //检查更新
            case R.id.version_code:
                // The check sends app type 1 by POST to the URL held in
                // WelcomeActivity.versionUrl, and the request object travels to the service as an
                // intent extra.
                HttpParams params = new HttpParams("idapptype", String.valueOf(1));
                VersionCheckRequest versionRequest = new VersionCheckRequest().setRequestUrl(WelcomeActivity.versionUrl)
                        .setRequestParams(params)
                        .setRequestMethod(HttpMethod.POST);
                Intent i = new Intent(this, CheckVersionServices.class);
                i.putExtra("VERSION_PARAMS_KEY", versionRequest);
                // Stopping before starting ends any check service that is already running, so this
                // tap begins a new check with the request just built.
                stopService(i);
                startService(i);
                break;
            //功能反馈
            case R.id.feed_back:
                startActivity(new Intent(this, UserFeedBackActivity.class));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void baseCallback(Object o, int tag) {
        // A failure while casting or reading the reply stops processing here; any rows added
        // before the failure stay on screen.
        try {
            final AboutPeldalixResults aboutResults= (AboutPeldalixResults) o;
            ILFactory.getLoader().loadNet(image, aboutResults.getData().getApk_qrcode(), App.loadingOptions);
            // Clearing first keeps rows from piling up if the callback runs more than once.
            container.removeAllViews();
            int position=0;
            for (final AboutPeldalixResults.DataBean.AgreementBean agreement : aboutResults.getData().getAgreement()) {
                View view = LayoutInflater.from(this).inflate(R.layout.abountapp_item, null);
                TextView suggestText = (TextView) view.findViewById(R.id.text_item);
                suggestText.setText(agreement.getName());
                container.addView(view);
                // The loop counter changes on each pass, so a final copy is captured for the click
                // handler.
                final int finalPosition = position;
                // Only the last agreement opens with its own name as the page title, and the
                // others use the xieyi_zhence string. For example, with three agreements,
                // positions 0 and 1 get the fixed title and position 2 gets its own name.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //判断是否最后一项
                        if (finalPosition == aboutResults.getData().getAgreement().size() - 1) {
                            WebActivity.start(AboutAppActivity.this, agreement.getUrl(), agreement.getName());
                        } else {
                            WebActivity.start(AboutAppActivity.this, agreement.getUrl(), getString(R.string.xieyi_zhence));
                        }
                    }
                });
                position++;
            }

        } catch (Exception e) {

        }
    }
}
