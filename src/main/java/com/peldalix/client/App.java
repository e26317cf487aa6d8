/*
 * Application subclass that sets up process-wide state before any screen runs. attachBaseContext
 * installs multidex first. onCreate then fills screen metrics, publishes this instance and its
 * context through static fields, builds the order-status label table and opens LitePal. It also
 * registers the network provider and starts the push, share, IM and router SDKs. Copying the icon
 * asset and starting statistics run on a separate thread, so localIconPath may be set only after
 * onCreate returns. Static fields assigned in onCreate stay null until it has run.
 */
package com.peldalix.client;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.util.Log;

import cn.droidlover.xdroidmvp.AppInit;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.NetProvider;
import cn.droidlover.xdroidmvp.net.RequestHandler;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.jiguang.share.android.api.JShareInterface;
import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.peldalix.client.kit.AppEnvironment;
import com.peldalix.client.kit.ImUtils;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.UserInfo;
import com.peldalix.client.router.RouterModules;
import com.peldalix.client.ui.base.BaseActivity;
import com.peldalix.client.ui.system.update.VersionPathUtils;
import com.peldalix.client.widget.permissionhelper.PermissionHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.timchat.MyApplication;
import com.thefinestartist.Base;
import com.uuch.adlibrary.utils.DisplayUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import org.litepal.LitePal;

import brarevo.chengmei.com.arouter.ARouterInitializer;

public class App extends MultiDexApplication {

    /**
     * Assigned in onCreate; getAppContext returns null if called before that.
     */
    private static Context appContext;
    /**
     * Set in onCreate only after the display, WeChat and context setup; getInstance returns null
     * before then.
     */
    private static App instance;
    public static String userToken;
    //当前登录的用户
    public static UserInfo currentUser = null;
    // The signed-in user's session data, key and signature; logging out clears them.
    public static String userSessionData;
    public static String userSessionKey;
    public static String userSessionSig;
    //用户默认头像
    public static ILoader.Options headPhotoOptions = new ILoader.Options(R.drawable.normal_photo_head, R.drawable.normal_photo_head);
    //内容加载默认图片
    public static ILoader.Options loadingOptions = new ILoader.Options(R.mipmap.bg_default_img_loading, R.mipmap.bg_default_img_loading);

    //关键权限
    public static final String[] requiredPermissions = new String[]{
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE
    };

    //应用名称信息
    public static String appName;
    public static String versionName;
    public static String channelName;
    public static String deviceId;
    public static String localIconPath;//头像资源路径
    /**
     * Built in onCreate from the application itself, not from an activity.
     */
    public static PermissionHelper permissionHelper;
    public LoginResults.ObjBean loginBean=null;

    /**
     * 微信Api
     */
    public static IWXAPI wxApi;
    /**
     * Filled in onCreate by AppEnvironment.getDisplayMetrics, separately from the DisplayUtil
     * fields that initDisplayUtil copies from the resources.
     */
    public static DisplayMetrics displayMetrics;
    /**
     * Maps an order status code, held as text, to its display label. Lookups must use the string
     * form: "-1" finds 已取消, while the Integer -1 finds nothing. Being a HashMap, it does not
     * iterate in insertion order.
     */
    public static Map<String,String> orderStatusNames;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs first, so DisplayUtil's static screen sizes are set before the rest of onCreate.
        initDisplayUtil();
        // Both the xdroidmvp framework and this class's static accessor take this application as
        // their context.
        AppInit.context = this;
        appContext = this;
        wxApi = WXAPIFactory.createWXAPI(appContext, "YOUR_WECHAT_APP_ID");
        MyApplication.setContext(appContext);
        Base.initialize(appContext);
        instance = this;
        // Builds the status table before the database and SDKs start; it is rebuilt each time the
        // process starts.
        initOrderStatusNames();
        // LitePal must be initialised before any query, such as the live_id lookup the banner
        // adapters run on click.
        LitePal.initialize(this);
        // Each hook returns a neutral value: no interceptors, no cookie jar or request handler,
        // zero timeouts, unchanged HTTPS settings, logging switched on, and false from
        // handleError.
        XApi.registerProvider(new NetProvider() {
            @Override
            public Interceptor[] configInterceptors() {
                return new Interceptor[0];
            }

            @Override
            public CookieJar configCookie() {
                return null;
            }

            @Override
            public void configHttps(OkHttpClient.Builder builder) {

            }

            @Override
            public RequestHandler configHandler() {
                return null;
            }

            @Override
            public long configConnectTimeoutMills() {
                return 0;
            }

            @Override
            public long configReadTimeoutMills() {
                return 0;
            }


            @Override
            public boolean configLogEnable() {
                return true;
            }

            @Override
            public boolean handleError(NetError error) {
                return false;
            }
        });
        // 设置开启日志,发布时请关闭日志
        JPushInterface.setDebugMode(false);
        // 初始化 JPush
        JPushInterface.init(getApplicationContext());
        JShareInterface.setDebugMode(false);
        // 初始化分享SDK
        JShareInterface.init(getApplicationContext());
        //复制头像到本地目录
        new Thread() {
            @Override
            public void run() {
                // Asset copying and statistics start run off the main thread. Any exception is
                // printed and dropped, which leaves localIconPath unset.
                try {
                    // 0 selects the "peldalix" folder on external storage and 1 the app's private
                    // files directory, matching copyAssetToFile's pathFlag.
                    int pathFlag = VersionPathUtils.isExternalStorageMounted() ? 0 : 1;
                    File temp = App.this.copyAssetToFile("ic_launcher.png", "test_img1.png", pathFlag);
                    if (temp != null) {
                        // Written from this background thread, so code reading localIconPath soon
                        // after startup may still see null.
                        localIconPath = temp.getAbsolutePath();
                    }
                    //百度统计
                    StatService.start(App.this.getApplicationContext());
                    StatService.setDebugOn(false);
                    StatService.setSendLogStrategy(App.this.getApplicationContext(), SendStrategyEnum.APP_START, 1, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
        permissionHelper=new PermissionHelper(this);
        //屏幕适配
        displayMetrics=  AppEnvironment.getDisplayMetrics(this);
        // Logs the width, height and density of the metrics just read.
        Log.d("App","widthPixels=="+displayMetrics.widthPixels);
        Log.d("App","heightPixels=="+displayMetrics.heightPixels);
        Log.d("App","heightPixels=="+displayMetrics.density);
        // IM and router setup come last, after the context fields and LitePal are ready.
        ImUtils.Companion.init(this);
        ARouterInitializer.getInstance().init(this, RouterModules.modules);
    }

    /**
     * Creates a new map on every call, so no earlier entries linger. Codes run from -1 to 7, plus
     * "20", whose label 全部 means all orders.
     */
    private void initOrderStatusNames() {
        orderStatusNames=new HashMap<>();
        orderStatusNames.put("20", "全部");
        orderStatusNames.put("-1", "已取消");
        orderStatusNames.put("0", "待支付");
        orderStatusNames.put("1", "已支付");
        orderStatusNames.put("2", "待取货");
        orderStatusNames.put("3", "已收货");
        orderStatusNames.put("7", "已完成");
        orderStatusNames.put("4", "退货已申请");
        orderStatusNames.put("5", "待退款");
        orderStatusNames.put("6", "退换完成");
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static App getInstance() {
        return instance;
    }

    /**
     * 将assets中的头像文件保存到手机存储空间
     *
     * @param assetName assets下头像名字
     * @param fileName  存储时的文件名字
     * @param pathFlag  存储的路径 0sd卡上，1内存中
     * @return 返回缓存文件
     */
    private File copyAssetToFile(String assetName, String fileName, int pathFlag) {
        // Returned even when an IOException interrupts the copy, so a non-null result may point at
        // an empty or partial file.
        File file = null;
        try {
            if (pathFlag == 0) {
                // The external copy goes in a "peldalix" folder, which is created if missing.
                file = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + "/peldalix/" + fileName);
                File parentFile = file.getParentFile();
                if (!parentFile.exists()) {
                    // mkdirs creates the whole folder chain; its result is not checked, so a
                    // failure surfaces as an IOException from createNewFile.
                    parentFile.mkdirs();
                }
            } else {
                // getFilesDir gives the app's private directory, which already exists, so no
                // folder creation is needed.
                file = new File(getFilesDir(), fileName);
                Log.e("copyResurces", file.getAbsolutePath());
            }

            // Existence alone decides: a file already present is kept as is, so a later change to
            // the asset is not copied over it.
            if (!file.exists()) {

                file.createNewFile();

                // Copies in 4096-byte chunks. read may return fewer bytes and returns -1 at end of
                // stream, so only len bytes are written on each pass.
                byte[] bytes = new byte[4096];
                int len = 0;
                InputStream inputStream = getAssets().open(assetName);
                FileOutputStream output = new FileOutputStream(file);
                while ((len = inputStream.read(bytes)) != -1) {
                    output.write(bytes, 0, len);
                }
                inputStream.close();
                output.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 初始化屏幕信息
     */
    private void initDisplayUtil() {
        // Copies the resource display metrics into DisplayUtil's static fields; the dip sizes come
        // from DisplayUtil.px2dip applied to the pixel width and height.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        DisplayUtil.density = dm.density;
        DisplayUtil.densityDPI = dm.densityDpi;
        DisplayUtil.screenWidthPx = dm.widthPixels;
        DisplayUtil.screenhightPx = dm.heightPixels;
        DisplayUtil.screenWidthDip = DisplayUtil.px2dip(getApplicationContext(), dm.widthPixels);
        DisplayUtil.screenHightDip = DisplayUtil.px2dip(getApplicationContext(), dm.heightPixels);
    }

    private BaseActivity currentActivity = null;

}
