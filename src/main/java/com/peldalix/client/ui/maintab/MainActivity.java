/*
 * Hosts the five-page bottom-tab main screen and runs the post-login startup work. initData
 * restores the saved user from shared preferences, starts a background thread for push tags, the
 * version check and a statistics session, builds the tabs and their fragments, and queues two
 * delayed handler messages. Message 0 loads a notice, then shows the startup and login-activity
 * ads and follows any pending goods or live link stored in LitePal. Message 1 opens a pending
 * order, loads beauty settings and uploads buffered log rows. EventBus delivers the IM login
 * result, and onDestroy releases the receiver, handler messages, RTC manager and EventBus
 * registration that startup acquired.
 */
package com.peldalix.client.ui.maintab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.baidu.mobstat.StatService;
import com.lzy.okgo.model.HttpParams;
import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.demo.core.StreamUtils;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.BeautyPresenter;
import com.peldalix.client.presenter.NoticePresenter;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.presenter.CommonPresenter;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.presenter.EmptyTask;
import com.peldalix.client.kit.DeviceInfo;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.kit.UserSession;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.model.Get_noticeResults;
import com.peldalix.client.model.GoodsModel;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LoginActivitiesV2Results;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.busbean.ImLoginSuccesBean;
import com.peldalix.client.model.dbmodel.SwithGoodsBean;
import com.peldalix.client.model.singleton.Log_collectBean;
import com.peldalix.client.receiver.NetWorkReceiver;
import com.peldalix.client.services.CheckVersionServices;
import com.peldalix.client.ui.WebActivity;
import com.peldalix.client.ui.WelcomeActivity;
import com.peldalix.client.ui.articlelabel.HomeArticleFragment;
import com.peldalix.client.ui.base.BaseActivityPresenter;
import com.peldalix.client.ui.goods.GoodsDetailsActivity;
import com.peldalix.client.ui.liveplay.LiveMorehomeFragment;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.liveplay.advance.AdvanceShowActivity;
import com.peldalix.client.ui.order.OrderDetailsActivity;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;
import com.peldalix.client.ui.system.update.HttpMethod;
import com.peldalix.client.ui.system.update.VersionCheckRequest;
import com.peldalix.client.ui.user.LoginActivity;
import com.peldalix.client.ui.version243.LivemainV1Fragment;
import com.peldalix.client.widget.DialogActivity;
import com.peldalix.client.widget.bottomtabstrip.PageBottomTabLayout;
import com.peldalix.client.widget.bottomtabstrip.TabNavigation;
import com.peldalix.client.widget.bottomtabstrip.item.BaseTabItem;
import com.peldalix.client.widget.bottomtabstrip.item.NormalItemView;
import com.peldalix.client.widget.permissionhelper.PermissionsActivity;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserConfig;
import com.tencent.imsdk.TIMUserStatusListener;
import com.tencent.qcloud.presentation.event.FriendshipEvent;
import com.tencent.qcloud.presentation.event.GroupEvent;
import com.tencent.qcloud.presentation.event.MessageEvent;
import com.tencent.qcloud.presentation.event.RefreshEvent;
import com.tencent.qcloud.ui.NotifyDialog;
import com.uuch.adlibrary.AdManager;
import com.uuch.adlibrary.bean.AdInfo;
import com.uuch.adlibrary.transformer.DepthPageTransformer;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class MainActivity extends BaseTabActivity {

    @BindView(R.id.nt_viewPager)
    ViewPager viewPager;

    @BindView(R.id.tab)
    PageBottomTabLayout tab;


    /**
     * Page list in tab order; index i here must match the i-th item built in buildBottomTabs,
     * because the tab strip is bound to the ViewPager by position.
     */
    List<Fragment> fragments = new ArrayList<>();
    /**
     * Static, so it is read from other screens; set in initData from the saved login JSON and
     * checked for null before each delayed startup step.
     */
    public static LoginResults.ObjBean currentUser;

    XFragmentAdapter fragmentAdapter;
    /**
     * Built once per initData and kept static so its item count and state can be reached outside
     * this activity.
     */
    public static TabNavigation tabItems =null;
    /**
     * Loaded from the "tabBuycarCount" preference on each initData, with "0" as the default.
     */
    public static int buyCarCount=0;//购物车数量

    public ViewPager getViewPager() {
        return viewPager;
    }

    /**
     * Opens this activity through the Router with an empty Bundle, so neither "out" nor "item" is
     * set and onNewIntent does nothing extra.
     */
    public static void launch(Activity activity) {
        Router.newIntent(activity)
                .to(MainActivity.class)
                .data(new Bundle())
                .launch();
    }

    @Override
    public Object newP() {
        return createPresenter();
    }

    /**
     * Filled only by baseCallback for request code 11 and read by showPopupAds and its click
     * listener.
     */
    LoginActivitiesV2Results activitiesResult;

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void initData(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);//eventbus 注册
        Log.d("loginIm", "main launch");

        // This parse sits outside the try block, so a stored value that is not an integer throws
        // here rather than leading to the logout path below.
        buyCarCount=Integer.parseInt(SharedPrefsUtil.getValue("tabBuycarCount", "0").toString());
        try {
            // If no user is parsed, the getMobile call on the next line throws
            // NullPointerException, and the catch block logs out, opens login and finishes this
            // screen.
            currentUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
            StreamUtils.mUserId = currentUser.getMobile();

            // The key is the stored user ID, "--", then today's date in TimeFormatUtils format;
            // for user "42" it starts with "42--". It has to be set before initThread starts,
            // because that thread opens the statistics event with it and onDestroy closes it with
            // the same key.
            sessionKey= SharedPrefsUtil.getString("userID","")+"--"+ TimeFormatUtils.dateFormat.format(new Date());

            // Push tags, version check and statistics start run off the main thread so that layout
            // setup continues without waiting for them.
            initThread.start();

           int version= com.peldalix.client.kit.VersionUtil.getVersionCode(this);

            SharedPrefsUtil.putValue("lastVersion", String.valueOf(version));

            // Tabs are built before setupFragments because that method uses their item count as
            // the ViewPager offscreen limit.
            tabItems = buildBottomTabs();
            setupFragments(tabItems);


            // Opens the permission screen with request code 4 only when at least one required
            // permission is still missing.
            if (App.permissionHelper.lacksPermissions(App.requiredPermissions)) {//判断是否获得权限了
                PermissionsActivity.start(context, 4, App.requiredPermissions);
            }
            registerNetworkReceiver();

            // The two steps are staggered by one second, 0 at 1000 ms and 1 at 2000 ms, and both
            // are dropped in onDestroy if they have not run yet.
            if (currentUser != null) {
                messageHandler.sendEmptyMessageDelayed(0, 1000);
                messageHandler.sendEmptyMessageDelayed(1, 2000);
            }

            CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
            // Runs an EmptyTask with a null argument on the shared AsyncTask executor.
            android.os.AsyncTask.execute(new EmptyTask(null));
        }catch (Exception e){
            e.printStackTrace();
            Log.d("loginIm", "catch finish");

            // Any startup failure clears the session and sends the user back to login rather than
            // leaving a half-built main screen.
            new UserSession().logout2(this);
            LoginActivity.launch(this);
            finish();
        }
    }

    /**
     * Runs on the main thread and dispatches on msg.what: 0 does the notice, ad and pending-link
     * work, 1 does the order, beauty and log-upload work. Each case checks isFinishing and
     * currentUser first, so nothing runs for a closing screen or a missing user.
     */
    Handler messageHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    // Paired with RTCMediaStreamingManager.deinit in onDestroy.
                    RTCMediaStreamingManager.init(MainActivity.this, 0);
                    if (!MainActivity.this.isFinishing()) {
                        if (currentUser != null) {

                          NoticePresenter noticePresenter = new NoticePresenter(context, MainActivity.this);
                          // The raw Function1 callback's invoke(Object) casts the result and
                          // forwards to the typed overload below, which returns null in place of a
                          // Unit value.
                          noticePresenter.loadNotice("2", new Function1() {
                                @Override
                                public Object invoke(Object o) {
                                    return invoke((Get_noticeResults) o);
                                }

                                public Unit invoke(Get_noticeResults get_noticeresults) {
                                    // The ads are shown only after the notice request calls back,
                                    // so they appear once the notice has loaded, not at launch.
                                    showStartupAd();
                                    try {

                                        // Rows here are pending deep-link targets. Only the first
                                        // row is used, and every row is deleted before navigating,
                                        // so each stored link is followed at most once.
                                        List<SwithGoodsBean> switchGoods = LitePal.findAll(SwithGoodsBean.class);
                                    if(   switchGoods.size()>0) {

                                          LitePal.deleteAll(SwithGoodsBean.class);

                                        // A goods_id that is neither null nor "0" wins; live_id is
                                        // only checked when there is no goods target.
                                        if (switchGoods.get(0).goods_id!=null&&!switchGoods.get(0).goods_id.equals("0")) {

                                            GoodsDetailsActivity.launchById(MainActivity.this, switchGoods.get(0).goods_id);
                                        } else if (switchGoods.get(0).live_id!=null&&!switchGoods.get(0).live_id.equals("0")) {
                                            HomePresenter2.loadLiveList(new NetBaseCallBack() {
                                                @Override
                                                public void baseCallback(Object result, int paltForm) { LiveListResults o = (LiveListResults) result;
                                                    if (o == null) {//  返回为空处理.
                                                        return;
                                                    }
                                                    // Scans the loaded live list for the stored live id
                                                    // after trimming. A row with db_statu "0" and statu
                                                    // 1 opens the player and stops the scan; a row with
                                                    // db_statu "1" and pre_type 1 opens the preview
                                                    // page, and the scan then goes on.
                                                    for (LiveListResults.LiveData liveData : o.getData()) {
                                                        if(liveData.getId().toString().trim().equals(switchGoods.get(0).live_id)) {
                                                            if (liveData.getDb_statu().trim().equals("0") && liveData.getStatu() == 1) {
                                                           PLVideoTextureWrapActivity.start2(MainActivity.this,liveData);
                                                           return;
                                                            }else if(liveData.getDb_statu().trim().equals("1") && liveData.pre_type!=null&&liveData.pre_type==1){
                                                              AdvanceShowActivity.Companion.start(context,liveData.pre_html,liveData);
                                                          }
                                                        }


                                                    }
                                                }
                                            });

                                        }
                                    }

                                    }catch (Exception e){
                                        e.printStackTrace();
                                    }
                                    return null ;



                                }
                            });
                        }

                    }
                    break;
                case 1:

                    if (!MainActivity.this.isFinishing()) {
                        if (currentUser != null) {
                            // An order id left by WelcomeActivity opens the order details page on
                            // top of the main screen.
                            if (WelcomeActivity.orderId != null) {
                                GoodsModel goodsModel = new GoodsModel();
                                goodsModel.setIdorder(WelcomeActivity.orderId);
                                OrderDetailsActivity.start(MainActivity.this, goodsModel);
                            }
                            BeautyPresenter beautyPresenter = new BeautyPresenter();
                            beautyPresenter.loadBeauty(currentUser.getId().toString());
                            PackageInfo packageInfo = DeviceInfo.getPackageInfo(MainActivity.this);
                            // Device and app details are stored in the log singleton before the
                            // buffered rows are attached, so each upload carries them.
                            Log_collectBean.INSTANCE.getInstance().setApp_ver(packageInfo.versionName);
                            Log_collectBean.INSTANCE.getInstance().setSys_info(android.os.Build.VERSION.RELEASE);
                            Log_collectBean.INSTANCE.getInstance().setMobile(currentUser.getMobile());
                            Log_collectBean.INSTANCE.getInstance().setMobile_model(android.os.Build.MODEL);
                            // Buffered live rows are copied into the log singleton and uploaded;
                            // uploadLogCollect deletes them once the server accepts them. The
                            // upload runs only when rows existed.
                            List<Log_collectBean.Log_collect.LiveDataBean> liveDataList= LitePal.findAll(Log_collectBean.Log_collect.LiveDataBean.class);
                            if(liveDataList.size()>0){
                                Log_collectBean.INSTANCE.getInstance().getLive_data().clear();
                                Log_collectBean.INSTANCE.getInstance().getLive_data().addAll(liveDataList);
                                ApiCalls.uploadLogCollect(Log_collectBean.INSTANCE.getInstance());
                            }

                        }
                    }
                    break;
            }
        }
    };
/**
 * JPush alias and tag result handler: it logs result code 0 and code 6002 and ignores every other
 * code.
 */
private final TagAliasCallback tagAliasCallback =new TagAliasCallback() {
    @Override
    public void gotResult(int i, String s, Set<String> set) {
        switch (i) {
            case 0:
                Log.e("TagAliasCallback", "Push");
                break;
            case 6002:
                Log.e("TagAliasCallback", "Failed");
                break;
        }
    }
};

    /**
     * 启动页广告
     *
     */
    private void showStartupAd() {
        // The startup ad dialog opens only when WelcomeActivity left an ad with a non-empty image.
        // The login-activities request below is sent in both cases.
        if (WelcomeActivity.startupAd != null&&StringFilter.nullToEmpty(WelcomeActivity.startupAd.getImg()).length()>0) {
            showAdDialog();
        }


        String androidId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // Request code 11 routes the response to baseCallback, which stores it in activitiesResult
        // and calls showPopupAds.
        CommonPresenter.loadLoginActivities(currentUser.getId()+"",androidId,this,this,11);
    }


    /**
     * Shows a single-page ad dialog with the startup image; a tap opens WebActivity only when the
     * ad has a non-empty URL.
     */
    private void showAdDialog() {
        ArrayList<AdInfo> infos = new ArrayList<>();
        AdInfo adInfo = new AdInfo();
        adInfo.setActivityImg(WelcomeActivity.startupAd.getImg());
        infos.add(adInfo);
        AdManager adManager = new AdManager(this, infos);
        adManager.setOverScreen(true)
                .setPageTransformer(new DepthPageTransformer());
        adManager.showAdDialog(-11);
        adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
            @Override
            public void onImageClick(View view, AdInfo advertisement) {
                if(StringFilter.nullToEmpty(WelcomeActivity.startupAd.getUrl()).length()>0)
                startActivity(new Intent(MainActivity.this, WebActivity.class).putExtra("url",WelcomeActivity.startupAd.getUrl()));

            }
        });
    }

    /**
     * First opens the popup web page when is_popup is 1, then shows every ad in ad_list as one
     * paged dialog. Any exception here is swallowed, so a malformed response shows nothing.
     */
    private void showPopupAds(){
        try {
            if (activitiesResult.getData().getIs_popup() == 1) {
                WebActivity.start(this, activitiesResult.getData().getPopup_url(), activitiesResult.getData().popup_title);
            }
            if (activitiesResult.getData().getAd_list() == null || activitiesResult.getData().getAd_list().size() == 0) {
                return;
            }

            ArrayList<AdInfo> infos = new ArrayList<>();
            for (int i = 0; i < activitiesResult.getData().getAd_list().size(); i++) {
                AdInfo adInfo = new AdInfo();
                adInfo.setActivityImg(activitiesResult.getData().getAd_list().get(i).getAd_img());
                // The URL field holds the ad's list index rather than a link, so the third ad gets
                // "2", and the click handler parses it back to look up its AdListBean.
                adInfo.setUrl(i + "");
                infos.add(adInfo);
            }
            AdManager adManager = new AdManager(this, infos);
            adManager.setOverScreen(true)
                    .setPageTransformer(new DepthPageTransformer());
            adManager.showAdDialog(-11);

            adManager.setOnImageClickListener(new AdManager.OnImageClickListener() {
                @Override
                public void onImageClick(View view, AdInfo advertisement) {
                    try {
                        LoginActivitiesV2Results.DataBean.AdListBean adListBean = activitiesResult.getData().getAd_list().get(Integer.parseInt(advertisement.getUrl()));
                        // Type 1 opens ad_val as a web page, type 2 parses ad_val as an integer
                        // area id, and type 3 treats ad_val as a goods id; any other type does
                        // nothing.
                        switch (adListBean.getAd_type()) {
                            case 1://网页展示
                                WebActivity.start(MainActivity.this, adListBean.getAd_val(), "");
                                break;
                            case 2://商品专区
                                Goodsv1Activity.Companion.start(MainActivity.this,Integer.parseInt(adListBean.getAd_val()),"","");
                                break;
                            case 3://商品详情
                                GoodsDetailsActivity.launchById(MainActivity.this, adListBean.getAd_val());
                                break;
                        }
                    } catch (Exception e) {

                    }

                }
            });
        }catch (Exception e){

        }
    }

    /**
     * Started once from initData; it reads currentUser and sessionKey, which must already be set
     * when it starts.
     */
    Thread initThread=new Thread(new Runnable() {
        @Override
        public void run() {
            setPushTags();
            startVersionCheck();
            // 百度统计
            StatService.onEventStart(MainActivity.this,"101",sessionKey);
        }
    });

    /**
     * Counts calls to registerImNotification.
     */
    int imLoginCount=0;
    private void startVersionCheck() {
        // The check is a POST to WelcomeActivity.versionUrl with idapptype set to "1", passed to
        // CheckVersionServices inside the intent.
        HttpParams httpParams = new HttpParams("idapptype", String.valueOf(1));
        VersionCheckRequest versionCheckRequest = new VersionCheckRequest()
                .setRequestUrl(WelcomeActivity.versionUrl)
                .setRequestParams(httpParams)
                .setRequestMethod(HttpMethod.POST);

        Intent intent = new Intent(this, CheckVersionServices.class);
        intent.putExtra("VERSION_PARAMS_KEY", versionCheckRequest);
       // Stopping the service first means a check that is already running is replaced by one with
       // these parameters instead of being left running.
       stopService(intent);
        startService(intent);
    }

    /**
     * Exactly one role tag is set: admin gives "peldalix0", a code longer than one character gives
     * "peldalix1", otherwise "peldalix2". Nothing is sent when there is no user.
     */
    private void setPushTags() {
        String alias= SharedPrefsUtil.getString("userID","");
        Set<String> tag = new HashSet<>();

        if (currentUser != null){
            if(currentUser.getIsadmin().intValue()==1){
                tag.add("peldalix0");
            }else if(StringFilter.nullToEmpty(currentUser.getCode()).length()>1&&currentUser.getIsadmin().intValue()!=1){
                tag.add("peldalix1");
            }else {
                tag.add("peldalix2");
            }
            // Push delivery is resumed if it was stopped, so that the alias and tags set next take
            // effect.
            if(JPushInterface.isPushStopped(this)){
                JPushInterface.resumePush(this);
                Log.e("TagAliasCallback", "resumePush");
            }
            JPushInterface.setAliasAndTags(getApplicationContext(), alias,tag, tagAliasCallback);

        }
    }

    /**
     * Items are added in the same order as the fragments in setupFragments: home, articles, goods,
     * live and personal center.
     */
    private TabNavigation buildBottomTabs() {
        return tab.builder()
                .addItem(createTabItem(R.mipmap.ic_normal_homev1, R.mipmap.ic_active_homev1, getResources().getString(R.string.home_tab_home))) // 添加选项卡
                .addItem(createTabItem(R.mipmap.ic_normal_goodsv1, R.mipmap.ic_active_goodsv1, "魅力风尚"))
                .addItem(createTabItem(R.mipmap.ic_live_homev1, R.mipmap.ic_live_active_homev1, "立即选购"))
                .addItem(createTabItem(R.mipmap.ic_normal_buycarv1, R.mipmap.ic_found_activev1, "非常直播"))
                .addItem(createTabItem(R.mipmap.ic_normal_userv1, R.mipmap.ic_active_user,  "我的"))
                .build();
    }

    private void setupFragments(TabNavigation tabNavigation) {
        fragments.clear();
        fragments.add(new LivemainV1Fragment());//首页
        fragments.add(new HomeArticleFragment());//魅力风尚
        fragments.add(new GoodsBasev1Fragment());
        fragments.add(new LiveMorehomeFragment());//非常直播
        fragments.add(PersonalCenterFragment.newInstance());//我的
        // The adapter is created only on the first call; later calls refill the same fragments
        // list and reattach the existing adapter.
        if (fragmentAdapter == null) {
            fragmentAdapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, null);
        }

        viewPager.setAdapter(fragmentAdapter);
        // With the limit equal to the tab count, five here, every page stays alive and keeps its
        // state while the user switches tabs.
        viewPager.setOffscreenPageLimit(tabNavigation.getItemCount());
        tab.setupWithViewPager(viewPager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_tab;
    }


    public BaseActivityPresenter createPresenter() {
        return new BaseActivityPresenter();
    }

    /**
     * Each tab item gets its normal and active icons, a title, and shared text colours for the
     * normal and checked states.
     */
    private BaseTabItem createTabItem(int repResIdNormal, int repResIdActive, String title) {
        NormalItemView tabItemView = new NormalItemView(this);
        tabItemView.initialize(repResIdNormal, repResIdActive, title);
        tabItemView.setTextDefaultColor(ContextCompat.getColor(context, R.color.home_tab_normal_txt));
        tabItemView.setTextCheckedColor(ContextCompat.getColor(context, R.color.home_tab_active_txt));
        return tabItemView;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private NetWorkReceiver networkReceiver;
    String sessionKey;

    /**
     * Listens for connectivity changes while the activity lives; onDestroy unregisters the
     * receiver when it is non-null.
     */
    private void registerNetworkReceiver() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        networkReceiver = new NetWorkReceiver();
        this.registerReceiver(networkReceiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // 百度统计
            StatService.onEventEnd(this,"101", sessionKey);
            if (networkReceiver != null) {
                unregisterReceiver(networkReceiver);
            }
            // Drops any pending message 0 or 1, so the delayed startup work does not run against a
            // destroyed activity.
            messageHandler.removeCallbacksAndMessages(null);
            if (initThread != null) {
                initThread=null;
            }

            RTCMediaStreamingManager.deinit();
            EventBus.getDefault().unregister(this);//eventbus


        }catch (Exception e){
            System.out.println("主页发生异常");
        }
    }

    @Override
    public void baseCallback(Object result, int method) {
        super.baseCallback(result, method);
        if (method == 11) {
            try {
                activitiesResult = (LoginActivitiesV2Results) result;
                showPopupAds();
            } catch (Exception e) {

            }
            return;
        }
    }

    /**
     * Sends an intent with "out" set, which onNewIntent handles by opening login and finishing
     * this screen.
     */
    public static void launchOut(Activity activity) {
        activity.startActivity(
                new Intent(activity, MainActivity.class)
                         .putExtra("out", true)
        );
    }
    /**
     * index is the page to select, and categroyId is passed to that page's category selector in
     * onNewIntent.
     */
    public static void launchToItem(Activity activity,int index,int categroyId) {
        activity.startActivity(
                new Intent(activity, MainActivity.class)
                        .putExtra("item", index)
                        .putExtra("categroy_id", categroyId)
        );
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Both extras are checked independently, so an intent carrying "out" and "item" would act
        // on both.
        if (intent.getBooleanExtra("out", false)) {
            Log.d("loginIm", "onNewIntent finish");
            LoginActivity.launch(MainActivity.this);
            finish();
        }
        if (intent.getIntExtra("item",-1)!=-1) {
            // The fragment at the requested index is cast to LiveMorehomeFragment, so callers have
            // to pass the live page's index, 3 in setupFragments, for the cast to succeed.
            viewPager.setCurrentItem(intent.getIntExtra("item",0));
            ((LiveMorehomeFragment) fragments.get(intent.getIntExtra("item",-1))).selectTabByCategory(intent.getIntExtra("categroy_id",0));
        }
    }

    //region tim监听

    //注册Tim监听
    private void registerImNotification() {
        imLoginCount++;
        System.out.println("imislogin --=="+ PLVideoTextureActivity.counter.get());
        System.out.println("MainActivity.registImNotification");
        // The status listener handles two events: forced offline, which opens DialogActivity, and
        // an expired user signature, which shows a dialog that logs out when tapped.
        TIMUserConfig userConfig = new TIMUserConfig();
        userConfig.setUserStatusListener(new TIMUserStatusListener() {
            @Override
            public void onForceOffline() {
                //被其他终端踢下线
                System.out.println("MainActivity.onForceOffline");
                Intent intent = new Intent(MainActivity.this, DialogActivity.class);
                MainActivity.this.startActivity(intent);
            }

            @Override
            public void onUserSigExpired() {
                //用户签名过期了，需要刷新userSig重新登录IMSDK
                System.out.println("MainActivity.onUserSigExpired");
                new NotifyDialog().show(getString(R.string.tls_expire), getSupportFragmentManager(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new UserSession().logout2(MainActivity.this);
                    }
                });
            }
        });

        //设置刷新监听
        RefreshEvent.getInstance().init(userConfig);
        // Each event singleton gets the config in turn and returns the config used by the next
        // step; the final result is what TIMManager receives.
        userConfig = FriendshipEvent.getInstance().init(userConfig);
        userConfig = GroupEvent.getInstance().init(userConfig);
        userConfig = MessageEvent.getInstance().init(userConfig);

        TIMManager.getInstance().setUserConfig(userConfig);
    }


    /**
     * Receives the IM login result on the main thread through the EventBus registration made in
     * initData.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ImLoginSuccesBean bean){
        Log.d("loginIm", "onEventMainThread");

        // On success the IM listeners are registered. On failure the session is cleared and
        // launchOut sends the intent that opens login and finishes this screen.
        if(bean.suc){
            registerImNotification();
        }else {
            Log.d("loginIm", "onEventMainThread out");

            new UserSession().logout2(this);
            launchOut(this);
        }

    }
    // endregion



}
