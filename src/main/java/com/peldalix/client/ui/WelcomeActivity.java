/*
 * Runs the launch screen. It starts the token and page-list requests, saves any deep-link target,
 * and then decides where the user goes next. Notices arrive in onNoticeResult, which either shows
 * a maintenance dialog or requests the version check. Either the version result or onResume,
 * driven by the static updateStatus, then leads to showNoticePage, which shows an advertisement
 * with a three-second countdown or moves on at once. jumpToNextPage is the single exit: it picks
 * the guide, login or main screen and finishes this activity. jumpClicked keeps it from running
 * again once the skip button has navigated.
 */
package com.peldalix.client.ui;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.LoadCallback;

import com.google.gson.Gson;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.config.ServerConfig;
import com.peldalix.client.config.StorageConfig;
import com.peldalix.client.kit.ActivityLauncher;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.VersionUtil;
import com.peldalix.client.model.Get_switchResults;
import com.peldalix.client.model.Home_imgResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.NoticeResults;
import com.peldalix.client.model.TokenResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.model.VersionResults;
import com.peldalix.client.model.dbmodel.SwithGoodsBean;
import com.peldalix.client.model.parameter.UserParamter;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.ui.base.BaseUserActivity;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.user.LoginActivity;
import com.peldalix.client.widget.XStateController;
import com.peldalix.client.widget.dialog.ConfirmDialog;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.LitePal;

public class WelcomeActivity extends BaseUserActivity {

    /**
     * Static, so it outlives this activity. It is overwritten from the deep link's "orderid"
     * parameter and becomes null when a link lacks that parameter.
     */
    public static String orderId;
    /**
     * Compared against fixed status strings in onResume and reset to "" in onDestroy, so a later
     * launch does not act on an old status.
     */
    public static String updateStatus = "";
    public static String versionUpdateTitle = "版本更新";
    public static String updateContent = "";
    public static String versionUrl = ServerConfig.url("https://api-app.example/app/version");
    public static Home_imgResults.DataBean startupAd;
    public static Integer updateFlag = new Integer(1);
    @BindView(R.id.rl_adv)
    RelativeLayout rlAdv;
    @BindView(R.id.rl_system_maintenance)
    RelativeLayout rlSystemMaintenance;
    @BindView(R.id.iv_adv)
    ImageView ivAdv;
    @BindView(R.id.btn_jump_out_adv)
    Button btnJumpOutAdv;
    @BindView(R.id.empty_iv_icon)
    ImageView emptyIvIcon;
    @BindView(R.id.empty_tv_msg)
    TextView emptyTvMsg;
    @BindView(R.id.rl_not_permission)
    RelativeLayout rlNotPermission;
    /**
     * Created in initData and handed to the request code through getUserParam.
     */
    private UserParamter userParam;
    private NoticeResults notice;
    /**
     * Set by the skip button. It turns later jumpToNextPage calls, such as one from the countdown
     * timer, into no-ops so the next screen is not opened twice.
     */
    private boolean jumpClicked = false;
    /**
     * Keeps the current countdown timer so that onDestroy can cancel it.
     */
    private Timer advTimer;

    @Override
    public Object newP() {
        return createPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        userParam = new UserParamter();
        userParam.setPageID("0002");

        requestToken();
        loadPageList();
        HomePresenter2.loadHomeImages();
        // Only present when the activity is started from a link. Each query parameter that is
        // absent reads as null.
        Uri uri = getIntent().getData();
        if(uri != null) {
            orderId = uri.getQueryParameter("orderid");
            String liveID = uri.getQueryParameter("liveID");
            String type = uri.getQueryParameter("type");
            String store_id = uri.getQueryParameter("store_id");
            String mobile = uri.getQueryParameter("mobile");
            String goods_id = uri.getQueryParameter("goods_id");
            // Each deep-link target first deletes all saved SwithGoodsBean rows, so at most one
            // target is kept. When both goods_id and liveID are present, the live bean is saved
            // second and is the one left.
            if(goods_id != null) {
                LitePal.deleteAll(SwithGoodsBean.class);
                SwithGoodsBean bean = new SwithGoodsBean(type,store_id,mobile,goods_id);
                bean.save();
                System.out.println("WelcomeActivity--bean ==" + bean.toString());

            }
            if(liveID != null) {
                LitePal.deleteAll(SwithGoodsBean.class);
                SwithGoodsBean bean = new SwithGoodsBean(type,store_id,mobile, liveID,true);
                bean.save();
                System.out.println("WelcomeActivity--bean ==" + bean.toString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // "noUpdateVersion" or "agreeUpdateVersion" continues to the notice page, and
        // "mustUpdateVersion" closes the screen. "notPermissionUpdateVersion" shows the
        // storage-permission message. Any other value, including "", does nothing here.
        if (updateStatus.equals("noUpdateVersion") || updateStatus.equals("agreeUpdateVersion")) {
            //检测版本无更新 或 同意版本更新（返回后）
            showNoticePage();
        } else if (updateStatus.equals("mustUpdateVersion")) {
            //版本强制更新
            finish();
        } else if(updateStatus.equals("notPermissionUpdateVersion")){
            emptyIvIcon.setImageResource(R.drawable.ic_no_save_permission);
            emptyTvMsg.setText(getText(R.string.permission_not_read_or_write_external_storage));
            CommonUtils.setViewVisible(emptyIvIcon,true);
            CommonUtils.setViewVisible(emptyTvMsg,true);
            CommonUtils.setViewVisible(rlNotPermission,true);
        }
    }

    @Override
    protected void onDestroy() {
        // Reset before super.onDestroy so the next launch starts without an update status.
        updateStatus = "";
        if (advTimer != null) {
            // Stops the countdown, so a pending tick cannot call jumpToNextPage after the activity
            // is gone.
            advTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void bindEvent() {
        super.bindEvent();
        btnJumpOutAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpClicked = true;
                Gson gson=new Gson();
                // If login JSON is saved, it is turned back into App.loginBean and App.currentUser
                // before MainActivity opens. A blank value sends the user to login instead.
                String us=SharedPrefsUtil.getString("saveLoginUserData","");
                if (!CommonUtils.isBlank(us)){
                    App.getInstance().loginBean =gson.fromJson(us,LoginResults.ObjBean.class);
                    App.currentUser = new UserInfo(App.getInstance().loginBean.getId(), App.getInstance().loginBean.getStoreid(), App.getInstance().loginBean.getFgViprules(),
                            App.getInstance().loginBean.getFgVipgoods());
                    ActivityLauncher.launch(WelcomeActivity.this, MainActivity.class);
                }else{
                    ActivityLauncher.launch(WelcomeActivity.this, LoginActivity.class);
                }


                // Closes this screen whichever target was chosen. jumpClicked, set above, keeps
                // the timer from navigating again.
                finish();
            }
        });
    }

    private void jumpToNextPage() {
        if(!jumpClicked) {
            //第一次安装app 或 App有新版本 首先进入宣传页引导页
            if (!(SharedPrefsUtil.getString("lastVersion", "")).equals(String.valueOf(VersionUtil.getVersionCode(context)))
            ) {
                SharedPrefsUtil.putValue("saveLoginUserData","");
                App.currentUser = null;
                ActivityLauncher.launch(this, GuideActivity.class);

            } else {
                //第二次进入页面,并且没有登陆过进入登陆界面,如果登陆过进入主界面
                if(CommonUtils.isBlank(SharedPrefsUtil.getString("saveLoginUserData","")))
                {
                    ActivityLauncher.launch(this, LoginActivity.class);
                } else {
                    Gson gson=new Gson();
                    String us=SharedPrefsUtil.getString("saveLoginUserData","");
                    // The pref was just checked as non-blank, so this branch normally restores the
                    // login and opens MainActivity.
                    if (!CommonUtils.isBlank(us)){
                        App.getInstance().loginBean =gson.fromJson(us,LoginResults.ObjBean.class);
                        App.currentUser = new UserInfo(App.getInstance().loginBean.getId(), App.getInstance().loginBean.getStoreid(), App.getInstance().loginBean.getFgViprules(),
                                App.getInstance().loginBean.getFgVipgoods());
                        ActivityLauncher.launch(this, MainActivity.class);
                    }else{
                        ActivityLauncher.launch(this, LoginActivity.class);
                    }
                }
            }
            // Runs for every branch, so the launch screen never stays under the next screen.
            finish();
        }
    }

    @Override
    public void onVersionResult(VersionResults ver) {
        showNoticePage();
    }

    /**
     * Does nothing until onNoticeResult has stored a notice. It prefers the first item whose
     * display type is "page" and otherwise falls back to the first item. An empty list goes
     * straight to the next page.
     */
    private void showNoticePage() {
        if (notice != null) {
            NoticeResults.ObjBean noticeBean = null;
            for (NoticeResults.ObjBean item : notice.getObj()) {
                if (item.getIdDispaytype().equals("page")) {
                    noticeBean = item;
                    showAdvertisement(noticeBean);
                    break;
                }
            }

            if (noticeBean == null) {
                if (notice.getObj().isEmpty()) {
                    jumpToNextPage();
                    return;
                }
                noticeBean = notice.getObj().get(0);
                showAdvertisement(noticeBean);
            }
        }
    }

    @Override
    public void onComplete() {
        jumpToNextPage();
    }

    @Override
    public void onTokenResult(TokenResults token) {

        // Stores the token response's access token in App.deviceId for later use by the app.
        App.deviceId = token.getObj().getAccesstoken();
    }

    @Override
    public void recreate() {
        super.recreate();
    }

    public DataPresenter createPresenter() {
        return new DataPresenter();
    }


    @Override
    public SwipeRefreshLayout getRefreshLayout() {
        // This screen has no pull-to-refresh layout or state controller, so both getters return
        // null.
        return null;
    }

    @Override
    public XStateController getStateController() {
        return null;
    }

    @Override
    public void reload() {

    }

    @Override
    public void baseCallback(Object obj, int pageSize) {
        // Expects a Get_switchResults. A data flag of exactly 1 turns StorageConfig.enabled on and
        // any other flag turns it off. A wrong type or a null field is swallowed and leaves the
        // setting as it was.
        try{
            Get_switchResults bean = (Get_switchResults)obj;
            StorageConfig.enabled = bean.getData().getFlag() == 1;
        }catch (Exception e) {
        }

    }

    @Override
    public UserParamter getUserParam() {
        return userParam;
    }

     @Override
    public void onNoticeResult(NoticeResults value) {
        Log.e("showNoticeResultsData", "showNoticeResultsData");
        // A null result sends the user straight to login. Otherwise the notice is kept for
        // showNoticePage.
        if (value!=null) {
            this.notice = value;
            final List<NoticeResults.ObjBean> list = notice.getObj();
            boolean isShowPage = true;
            for (NoticeResults.ObjBean item : list) {
                // Each item with item type "ntmt" shows the maintenance layout and a dialog. A
                // blank content falls back to the default maintenance text.
                if (item.getIdItemtype().equals("ntmt")) {
                    //系统维护
                    CommonUtils.setViewVisible(rlSystemMaintenance,true);
                    setTheme(R.style.LaunchThemeForTransparent);
                    String noticeContent = CommonUtils.isBlank(item.getStContent()) ?
                            getString(R.string.msg_system_maintenance_content) : item.getStContent();
                    // When isOne(fgSysuse) is true the dialog has two buttons: close finishes the
                    // activity, and enter continues to the version check. Otherwise the dialog
                    // only offers close.
                    if (CommonUtils.isOne(item.getFgSysuse())) {
                        ConfirmDialog.showConfirm(context, getString(R.string.msg_system_maintenance_titile),
                                noticeContent,
                                getString(R.string.msg_close),
                                getString(R.string.msg_into),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                },
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        showMaintenance(list);
                                    }
                                }
                        );
                        isShowPage = false;
                    } else {
                        ConfirmDialog.showAlert(context,
                                getString(R.string.msg_system_maintenance_titile),
                                noticeContent,
                                getString(R.string.msg_close),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        finish();
                                    }
                                }
                        );
                        isShowPage = false;
                    }
                }
            }
            // The version check starts here only when no maintenance item was found. Otherwise it
            // waits for the user's choice in the dialog.
            if (isShowPage) {
                showMaintenance(list);
            }
        }else{
            LoginActivity.launch(WelcomeActivity.this);
        }
    }

    /**
     * list is not used. The method only starts the version request, whose answer comes back
     * through onVersionResult and then showNoticePage.
     */
    private void showMaintenance(List<NoticeResults.ObjBean> list) {
        requestVersion();
    }

    private void showAdvertisement(final NoticeResults.ObjBean item) {
        // A notice type of "1" skips the advertisement and goes straight to the next page.
        if(notice.type.equals("1")){
            jumpToNextPage();
        }
        else{
            ILFactory.getLoader().loadNet(this, item.getStRespath(), App.loadingOptions,
                    new LoadCallback() {
                        @Override
                        public void onLoadReady(Bitmap bitmap) {
                            Log.d("WelcomeActivity", "onLoadReady" + bitmap.hashCode());
                            ivAdv.setImageBitmap(bitmap);

                            // 广告倒计时 3 秒后进入下一页
                            final int[] s = {3};
                            final Timer st = new Timer();
                            advTimer = st;
                            TimerTask ts = new TimerTask() {
                                @Override
                                public void run() {
                                    if (s[0] == 0) {
                                        st.cancel();
                                        // This call runs on the Timer's own thread, not the UI
                                        // thread.
                                        jumpToNextPage();
                                    } else {
                                        runOnUiThread(new TimerTask() {
                                            @Override
                                            public void run() {
                                                btnJumpOutAdv.setText(getText(R.string.welcome_jump_out_adv) + "(" + s[0] + ")");
                                                s[0]--;
                                            }
                                        });
                                    }
                                }
                            };
                            // Starts immediately, with no delay, and repeats every 1000 ms until
                            // cancelled.
                            st.schedule(ts, 0, 1000);
                            // The advertisement layout is shown and the maintenance layout hidden
                            // only once the image has loaded.
                            CommonUtils.setViewVisible(rlAdv, true);
                            CommonUtils.setViewVisible(rlSystemMaintenance, false);
                        }
                    }, ivAdv);
        }
    }

}
