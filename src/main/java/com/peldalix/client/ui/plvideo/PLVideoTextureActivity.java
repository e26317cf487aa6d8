/*
 * Plays the stream of one LiveListResults.LiveData entry passed in the intent, and wraps it with
 * chat, likes, follow, share and goods controls. initData reads the entry and the saved login user
 * and picks a layout variant. onCreate then fills the header views, configures and starts the
 * player, schedules the chat fragment and applies the portrait layout. The info listener schedules
 * ApiCalls.endLive if buffering lasts five seconds. Likes are counted on screen and sent in
 * batches, and any unsent rest goes out in onDestroy. For live streams from source 1, an
 * orientation listener switches between setPortraitLayout and setLandscapeLayout as the device
 * turns.
 */
package com.peldalix.client.ui.plvideo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.log.XLog;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;
import com.pili.pldroid.player.widget.PLVideoTextureView;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.BannerPicPreAdapter;
import com.peldalix.client.config.StorageConfig;
import com.peldalix.client.kit.ScheduledPool;
import com.peldalix.client.kit.ActivityHandler;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.kit.share.ShareHelper;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.busbean.HotCountBean;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.presenter.LiveCenterCallback;
import com.peldalix.client.tencentchat.a.LoginSession;
import com.peldalix.client.ui.hxchat.LiveTencentChatFragment;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.salesmanage.LiveGoodsalistFragment;
import com.peldalix.client.ui.salesmanage.LiveGoodslistFragment;
import com.peldalix.client.widget.bottomtabstrip.NoTouchViewPager;
import com.peldalix.client.widget.prizeview.PeriscopeLayout;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.thefinestartist.utils.log.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Most of the shared state lives in fields: liveData and loginUser come from initData, and
 * isfrom_cell is set by initLiveViews. onCreate, updateFollowState and the layout methods read all
 * three later.
 */
public class PLVideoTextureActivity extends XActivity {

    /**
     * Static, so any other class can read the classify id of the live entry opened most recently;
     * onCreate overwrites it on each launch.
     */
    public static String classifyId = "";
    private static final String TAG = PLVideoTextureActivity.class.getSimpleName();
    public static AtomicInteger counter = new AtomicInteger(0);
    @BindView(R.id.botoom_linear)
    LinearLayout botoomLinear;
    @BindView(R.id.count_peoper)
    protected TextView countPeoper;

    protected PLVideoTextureView videoView;

    protected ImageView coverView;

    protected MediaController mediaController;

    protected String playUrl = "http://vod.media-host.example/live6.m3u8";
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.setting)
    protected ImageView setting;
    @BindView(R.id.share)
    ImageView share;
    @BindView(R.id.adress)
    TextView adress;
    @BindView(R.id.head_linear)
    LinearLayout headLinear;
    @BindView(R.id.like)
    ImageView like;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.more_goods)
    protected ImageView moreGoods;
    @BindView(R.id.follow)
    TextView follow;
    @BindView(R.id.setting_a)
    protected ImageView setting_a;
    @BindView(R.id.share_a)
    ImageView share_a;
    @BindView(R.id.like_a)
    ImageView like_a;
    @BindView(R.id.head_bg)
    protected LinearLayout head_bg;
    @BindView(R.id.pc_bg)
    protected RelativeLayout pc_bg;
    @BindView(R.id.prize_count)
    TextView prizeCount;
    @BindView(R.id.prize_count_a)
    TextView prizeCount_a;
    @BindView(R.id.periscope_layout)
    protected PeriscopeLayout periscopeLayout;
    @BindView(R.id.requestscreen)
    protected ImageView requestscreen;
    @BindView(R.id.requestscreen_a)
    protected ImageView requestscreen_a;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.btn_delete)
    ImageView btnDelete;
    protected ImageView coverImageView;
    private PopupWindow popupWindow;
    private String sharePicPath;
    /**
     * Pending endLive call, scheduled when buffering starts; buffering end, a new buffering start
     * or onDestroy cancels it.
     */
    ScheduledFuture reconnectTask;
    AtomicInteger sequenceCounter = new AtomicInteger(1);

    private SVProgressHUD progressHud;
    protected LiveTencentChatFragment chatFragment;
    protected LiveListResults.LiveData liveData;
    protected LoginResults.ObjBean loginUser;

    /**
     * Created lazily in initChatFragment and cleared in onDestroy, so the delayed chat setup
     * cannot run after the activity is gone.
     */
    ActivityHandler delayHandler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ButterKnife.bind(this);
        // The goods popup's count arrives as a HotCountBean (onEventMainThread below).
        EventBus.getDefault().register(this);

        // liveData is assigned only in initData, so initData must have run before this point.
        // Without a play_url, the default playUrl is kept.
        if (liveData.getPlay_url() != null)
            playUrl = liveData.getPlay_url();

        String coverUrl = liveData.getLive_img();

        Intent intent = getIntent();
        // The extra defaults to 1, so a missing extra is treated as a live stream.
        isLiveStreaming = intent.getIntExtra("liveStreaming", 1) == 1;

        name.setText(liveData.getName());
        adress.setText(liveData.getAddress());
        ILFactory.getLoader().loadNet(ivAvatar, liveData.getImg(), App.loadingOptions);

        chatId = liveData.getChat_id();

        // A null or empty chat id is replaced by a fixed id, because the value is later parsed as
        // a number and passed to the chat fragment.
        if(StringFilter.nullToEmpty(chatId).length() == 0){
            chatId = "27967370625026";
        }

        // With no classify id the goods button starts hidden. updateMoreGoodsVisibility below may
        // still show it.
        classifyId = liveData.getClassify_id();
        if(StringFilter.nullToEmpty(classifyId).length() == 0){
            moreGoods.setVisibility(View.GONE);
        }else{
            moreGoods.setVisibility(View.VISIBLE);
        }

        videoView = (PLVideoTextureView) findViewById(R.id.VideoView);


        View loadingView = findViewById(R.id.LoadingView);
        loadingView.setVisibility(View.VISIBLE);
        // The loading view is shown at once and then handed to the player, which shows and hides
        // it while buffering.
        videoView.setBufferingIndicator(loadingView);

        coverView = (ImageView) findViewById(R.id.CoverView);

        coverImageView = (ImageView) findViewById(R.id.coverView_image);

        videoView.setCoverView(coverView);
        if (coverUrl != null)
            ILFactory.getLoader().loadNet(coverView, coverUrl, App.loadingOptions);

        // Set some listeners
        videoView.setOnInfoListener(infoListener);
        videoView.setOnVideoSizeChangedListener(videoSizeListener);
        videoView.setOnBufferingUpdateListener(bufferingListener);
        videoView.setOnCompletionListener(completionListener);
        videoView.setOnErrorListener(errorListener);

        // Set AVOptions
        int codec = intent.getIntExtra("mediaCodec", 0);
        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);

        // Decoder choice comes from the "mediaCodec" extra, which defaults to 0.
        options.setInteger("mediacodec", codec);
        options.setInteger("live-streaming", isLiveStreaming ? 1 : 0);
        boolean cache = intent.getBooleanExtra("cache", false);
        // A cache directory is set only for recorded playback that asked for it through the
        // "cache" extra; live streams never cache.
        if (!isLiveStreaming && cache) {
            options.setString("cache-dir", StorageConfig.playerCacheDir);
        }

        videoView.setAVOptions(options);

        // The controller gets seek controls only for recorded video, and it is attached to the
        // player only when the entry's status is not 1.
        mediaController = new MediaController(this, !isLiveStreaming, isLiveStreaming);


        if (liveData.getStatu() != 1) {
            mediaController.setOnClickSpeedAdjustListener(speedAdjustListener);
            videoView.setMediaController(mediaController);
        }

        videoView.setLooping(intent.getBooleanExtra("loop", false));
        videoView.setVideoPath(playUrl);
        // Playback starts here. onResume sets the same path and starts again, so the stream is
        // restarted whenever the activity comes back to the front.
        videoView.start();

        initChatFragment();


        // chatId must be a decimal string within long range, or parseLong throws here.
        LoginSession.getInstance().setLoginState(Long.parseLong(chatId));
        LoginSession.getInstance().setLoginToken(liveData.getTitle());


        updateMoreGoodsVisibility();

        // The count from the server is raised by one before display, so the current viewer is
        // included. A non-numeric audience value throws NumberFormatException here.
        audienceListener.onAudienceChanged(Long.parseLong(liveData.getAudience()) + 1);
        prizeCount.setText("" + liveData.getPoint_count());
        prizeCount_a.setText("" + liveData.getPoint_count());

        Glide.with(this).load(R.drawable.live_bag_white284).into(moreGoods);

        // Runs on a background thread and fills sharePicPath once the cover file is cached.
        downloadCoverImage();

        updateChatUserName();
        // Passing false only sets the follow label from the stored state and sends no request.
        updateFollowState(false);

        collectView = (ImageView) findViewById(R.id.shoucang);
        if (collectView != null) {
            LiveCenterCallback liveCenterCallback = new LiveCenterCallback();
            // A one-element array acts as a mutable flag that the anonymous listener can change. 0
            // means the next click calls enterLive, and 1 means it calls leaveLive.
            int[] followState = new int[]{0};
            collectView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks that ClickThrottle reports as too fast are ignored.
                    if (ClickThrottle.isFastClick() == false) {
                        if (followState[0] == 0) {
                            Function1 callback = new Function1() {
                                @Override
                                public Object invoke(Object o) {
                                    // The icon changes only when the callback reports true, but
                                    // the flag below flips at once. A failed call still switches
                                    // the next click to the other action.
                                    if ((boolean) o)
                                        collectView.setImageResource(R.drawable.ic_live_voice_copy);
                                    return null;
                                }
                            };
                            liveCenterCallback.enterLive(App.currentUser.getUid().toString(), "" + liveData.getId(), callback);
                            followState[0] = 1;
                        } else {
                            Function1 callback = new Function1() {
                                @Override
                                public Object invoke(Object o) {
                                    if ((boolean) o)
                                        collectView.setImageResource(R.drawable.ic_live_voice_copy0);
                                    return null;
                                }
                            };
                            liveCenterCallback.leaveLive(App.currentUser.getUid().toString(), "" + liveData.getId(), callback);
                            followState[0] = 0;
                        }

                    }
                }
            });
        }

        // Portrait is the starting layout for every source. The orientation listener may later
        // switch it to landscape.
        setPortraitLayout();
    }

    /**
     * Builds the chat fragment one second after onCreate. It is given chat type 3, the live entry
     * and chatId, which onCreate has already defaulted. Until this runs, chatFragment is null.
     */
    protected void initChatFragment() {

        if(delayHandler == null)
            delayHandler = new ActivityHandler(this);

        delayHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                chatFragment = new LiveTencentChatFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("chatType", 3);
                bundle.putParcelable("LiveData", liveData);
                bundle.putString("userId", chatId);
                chatFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
                // Hook for subclasses, called right after the fragment transaction is committed.
                onChatLoaded();
            }
        }, 1000);

    }

    protected void onChatLoaded(){

    }

    private void downloadCoverImage() {

        // Glide downloads the cover at 500 by 500 into its cache. get() blocks, so it is called on
        // a new thread, not on the UI thread.
        FutureTarget<File> futureTarget =
                Glide.with(this)
                        .load(liveData.getLive_img())
                        .downloadOnly(500, 500);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    File cacheFile = futureTarget.get();
                    // Only a successful download sets the path. If it fails, the path stays as it
                    // was, which is null unless a share click already replaced it.
                    sharePicPath = cacheFile.getAbsolutePath();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private void initLiveViews() {
        // For type 1 entries, the banner pager shows every image from img_list. The offscreen
        // limit of size minus one keeps all pages alive, for example 2 for three pictures.
        if (liveData.type == 1) {
            bannerPager = (NoTouchViewPager) findViewById(R.id.view_pager);
            bannerPics = new ArrayList<>();
            for (LiveListResults.Img_list item : liveData.img_list) {
                bannerPics.add(item.getImage());
            }
            bannerPager.setOffscreenPageLimit(bannerPics.size() - 1);
            bannerPager.setAdapter(new BannerPicPreAdapter(this, bannerPics));

        }
        pc_bg = (RelativeLayout) findViewById(R.id.pc_bg);
        // Status 1 entries pick a layout by source. Source 1 gets the orientation listener, and
        // source 2 gets the landscape control layout inside pc_bg. For other statuses, swiping on
        // the banner is enabled.
        if (liveData.getStatu() == 1) {
            if (liveData.getLive_source() == 1)// pc视频
            {
                isfrom_cell = false;
                //手机横竖屏监听器

                orientationListener = new OrientationListener(this);
                orientationListener.enable();
            } else if (liveData.getLive_source() == 2)//手机视频
            {
                isfrom_cell = true;
                XLog.d("isfrom_cell == " + isfrom_cell);
                // The existing children of pc_bg are removed first, so the inflated layout
                // replaces them and is not stacked on top.
                pc_bg.removeAllViews();
                View rootView_l = LayoutInflater.from(this).inflate(R.layout.pl_vedeo_texture_landa, null);
                pc_bg.addView(rootView_l);
                moreSettings = (CheckBox) rootView_l.findViewById(R.id.more_settings);
                moreSettings.setOnClickListener(moreSettingsClickListener);
            }
        } else {
            if (bannerPager != null)
                bannerPager.touchEnabled = true;
        }
    }

    /**
     * Picks the display name for chat. A mobile number longer than three characters gives "手机用户"
     * plus its last three digits, so "12345678" gives "手机用户678". A shorter or missing number gives
     * "游客". A non-empty real name overrides both. Nothing is set when loginUser is null.
     */
    private void updateChatUserName() {

        if (loginUser != null) {
            if (loginUser.getMobile() != null) {
                if (loginUser.getMobile().length() > 3) {
                    int len = loginUser.getMobile().length();
                    String suffix = loginUser.getMobile().substring(len - 3, len);

                    String userName = "手机用户" + suffix;

                    if (StringFilter.nullToEmpty(loginUser.getRealname()).length() != 0) {
                        userName = loginUser.getRealname();
                    }
                    LoginSession.getInstance().setUserSig(userName);
                } else {
                    String userName = "游客";
                    if (StringFilter.nullToEmpty(loginUser.getRealname()).length() != 0) {
                        userName = loginUser.getRealname();
                    }
                    LoginSession.getInstance().setUserSig(userName);
                }
            } else {
                String userName = "游客";
                if (StringFilter.nullToEmpty(loginUser.getRealname()).length() != 0) {
                    userName = loginUser.getRealname();
                }
                LoginSession.getInstance().setUserSig(userName);
            }
        }
    }

    /**
     * Shows the goods button when db_statu is "0" and the entry is live with status 1, or when a
     * mini-program app id is present. Otherwise it hides the button. Any exception leaves the
     * visibility that onCreate already set, for example when db_statu is null.
     */
    private void updateMoreGoodsVisibility() {
        try {
            if (liveData.getDb_statu().equals("0") && liveData.getStatu() == 1) {
                moreGoods.setVisibility(View.VISIBLE);
            } else if (StringFilter.nullToEmpty(liveData.wxc_appid).length() > 0) {
                moreGoods.setVisibility(View.VISIBLE);
            } else {
                moreGoods.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected void onPause() {
        // The controller is hidden before the activity is paused, so it is not left on screen.
        if (mediaController.isShowing())
            mediaController.hide();
        super.onPause();
        Log.e(TAG, "onPause");
        videoView.setCoverView(null);
        if (videoView != null) {
            if (videoView.isPlaying()) {
                videoView.pause();
            }
        }
        // isResumed keeps track of whether the activity is in the foreground; onResume sets it
        // back to true.
        isResumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (videoView != null) {
            videoView.setVideoPath(playUrl);
            videoView.start();
        }
        isResumed = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Likes not yet sent, ten or fewer, are reported before the activity goes away, so no tap
        // is lost.
        if(pendingPrizeCount != 0)
            HomePresenter2.pointPraise(pendingPrizeCount + "", loginUser.getId() + "",
                liveData.getId() + "", prizeCount,prizeCount_a,
                null);
        videoView.stopPlayback();
        // Cancelling the pending endLive call stops it from firing after this screen has closed.
        if (reconnectTask != null)
            reconnectTask.cancel(true);

        if(delayHandler != null)
            delayHandler.removeCallbacksAndMessages(null);
    }


    /**
     * Stores the new count and writes it into the viewer label; updateAudience below changes the
     * same field one step at a time.
     */
    private AudienceListener audienceListener = new AudienceListener() {
        @Override
        public void onAudienceChanged(long count) {
            audienceCount = count;
            countPeoper.setText(audienceCount + "人正在观看...");
        }
    };

    private PLOnInfoListener infoListener = new PLOnInfoListener() {
        @Override
        public void onInfo(int what, int extra) {
            // Codes 701 and 702 drive the reconnect timeout; every other handled code only logs,
            // and unlisted codes are ignored.
            switch (what) {
                case 701:
                    // buffering started: schedule the call after 5 seconds
                    if (reconnectTask != null)
                        reconnectTask.cancel(true);
                    // If buffering does not end within 5 seconds, endLive runs on the scheduler
                    // thread. Buffering end, a later buffering start or onDestroy cancels it.
                    reconnectTask = ScheduledPool.scheduler.schedule(new Runnable() {
                        @Override
                        public void run() {
                            ApiCalls.endLive(liveData.getId().toString(),PLVideoTextureActivity.this,PLVideoTextureActivity.this);
                        }
                    },5,TimeUnit.SECONDS);
                    break;
                case 702:
                    // buffering ended: the stream is back, so the call is dropped
                    if (reconnectTask != null)
                        reconnectTask.cancel(true);
                    break;
                case 200:
                    Log.i(TAG, "Connected !");
                    break;
                case 10004:
                    Log.i(TAG, "video frame rendering, ts = " + extra);
                    break;
                case 10005:
                    Log.i(TAG, "audio frame rendering, ts = " + extra);
                    break;
                case 10003:
                    Log.i(TAG, "Gop Time: " + extra);
                    break;
                case 802:
                    Log.i(TAG, "Hardware decoding failure, switching software decoding!");
                    break;
                case 340:
                    Log.i(TAG, videoView.getMetadata().toString());
                    break;
                case 20001:
                case 20002:
                    // video bitrate / fps updates
                    logStreamStats();
                    break;
                case 10001:
                    Log.i(TAG, "Rotation changed: " + extra);
                    break;
                case 10002:
                    Log.i(TAG, "First audio render time: " + extra + "ms");
                    break;
            }
        }
    };

    private PLOnErrorListener errorListener = new PLOnErrorListener() {
        @Override
        public boolean onError(int errorCode) {
            Log.e(TAG, "Error happened, errorCode = " + errorCode);
            // Codes -4 and -3 leave the activity open. Only -4 reports the error as handled, with
            // true. Any other code closes the screen and returns true.
            switch (errorCode) {
                case -4:
                    return true;
                case -3:
                    return false;
                default:
                    break;
            }
            finish();
            return true;
        }
    };

    private PLOnCompletionListener completionListener = new PLOnCompletionListener() {
        @Override
        public void onCompletion() {
            Log.i(TAG, "Play Completed !");
            // The end of playback closes the screen, so a recorded video does not stay on its last
            // frame.
            finish();
        }
    };

    private PLOnBufferingUpdateListener bufferingListener = new PLOnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(int percent) {
            Log.i(TAG, "onBufferingUpdate: " + percent);
        }
    };

    private PLOnVideoSizeChangedListener videoSizeListener = new PLOnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(int width, int height) {
            Log.i(TAG, "onVideoSizeChanged: width = " + width + ", height = " + height);
        }
    };

    private MediaController.OnClickSpeedAdjustListener speedAdjustListener = new MediaController.OnClickSpeedAdjustListener() {
        @Override
        public void onClickNormal() {

        }

        @Override
        public void onClickFaster() {

        }

        @Override
        public void onClickSlower() {

        }
    };

    /**
     * Receives an absolute viewer count, not a change.
     */
    public interface AudienceListener {
        void onAudienceChanged(long count);
    }

    int state = 1;
    protected long audienceCount = 0;

    /**
     * Reads the bitrate in bits per second and divides it by 1024 to give kbps, so 2,097,152 shows
     * as "2048kbps". The result is paired with the frame rate.
     */
    private void logStreamStats() {
        final String text = videoView.getVideoBitrate() / 1024 + "kbps, "
                + videoView.getVideoFps() + "fps";
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    /**
     * One handler for every bound control. Each "_a" id behaves the same as its plain twin from
     * the portrait layout.
     */
    @OnClick({R.id.share, R.id.bt_back_click, R.id.btn_delete, R.id.message, R.id.like, R.id.more_goods, R.id.follow, R.id.share_a, R.id.like_a})
    public void onViewClicked(View view) {
        LogUtil.d("onViewClicked");
        switch (view.getId()) {
            case R.id.share_a:
            case R.id.share:
                System.out.println("jiguang.share --bmp_path==  " + sharePicPath);
                // Live entries with status 1 share the app's local icon in place of the downloaded
                // cover.
                if(liveData.getStatu() == 1 )
                    sharePicPath = App.localIconPath;
                new ShareHelper(liveData.getTitle(), liveData.getContent(), liveData.getShare_url(),sharePicPath).share(this);

                break;
            case R.id.bt_back_click:
            case R.id.btn_delete:
                finish();
                break;
            case R.id.message:
                // chatFragment exists only once the one-second delay in initChatFragment has
                // passed.
                chatFragment.setInputVisible(true);
                break;
            case R.id.more_goods:
                // An entry with a mini-program app id opens that mini program; all others show the
                // goods popup.
                if (StringFilter.nullToEmpty(liveData.wxc_appid).length() > 0) {
                    launchMiniProgram();
                } else
                    showProvincePop();
                break;
            case R.id.like_a:
                clickprize_a(view);
                periscopeLayout.addHeart();
                break;
            case R.id.like:
                clickprize(view);
                periscopeLayout.addHeart();
                break;
            case R.id.follow:
                if (!ClickThrottle.isFastClick())
                    updateFollowState(true);
                break;
        }
    }

    /**
     * Opens a WeChat mini program in its release build. The entry's app id and path override the
     * default user name and path when they are non-empty.
     */
    private void launchMiniProgram() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        if (StringFilter.nullToEmpty(liveData.wxc_appid).length() > 0)
            req.userName = liveData.wxc_appid;
        if (StringFilter.nullToEmpty(liveData.wxc_path).length() > 0)
            req.path = liveData.wxc_path;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
        api.sendReq(req);
    }


    private CheckBox moreSettings;
    boolean isPlaying = true;
    protected boolean isPortrait = true;                                                             //判断是否是竖屏
    protected boolean isPreviewing = false;
    boolean isResumed = true;
    boolean isfrom_cell = false;
    private ImageView collectView;
    protected NoTouchViewPager bannerPager;
    protected List<String> bannerPics;

    private boolean isLiveStreaming;

    protected String chatId;


    /**
     * Labels and toggles the follow button, using SharedPrefsUtil key "follow_user" plus the host
     * user id. The stored value "1" means followed, and "0" or no value means not followed. With
     * checkClick true, the state flips, followUser is sent with 1 to follow or 0 to unfollow, and
     * the new value is stored. Screens that are not from the phone source hide the button.
     */
    private void updateFollowState(boolean checkClick) {

        if (!isfrom_cell) {
            follow.setVisibility(View.GONE);
            return;
        }

        if (SharedPrefsUtil.getValue("follow_user" + liveData.getUser_id(), "0") == null || SharedPrefsUtil.getValue("follow_user" + liveData.getUser_id(), "0").toString().equals("0")) {
            if (checkClick) {
                HomePresenter2.followUser(loginUser.getId() + "", null, 1, liveData.getId() + "", null, 11);
                SharedPrefsUtil.putValue("follow_user" + liveData.getUser_id(), "1");
                follow.setText("已关注");
            } else {
                //未关注
                follow.setText("+关注");
            }
        } else {
            if (checkClick) {
                HomePresenter2.followUser(loginUser.getId() + "", null, 0, liveData.getId() + "", null, 11);
                SharedPrefsUtil.putValue("follow_user" + liveData.getUser_id(), "0");
                follow.setText("+关注");
            } else {
                follow.setText("已关注");
            }
        }
    }


    /**
     * A checked box hides the settings, share and full-screen buttons, and an unchecked box shows
     * them again.
     */
    protected View.OnClickListener moreSettingsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (!moreSettings.isChecked()) {
                setting.setVisibility(View.VISIBLE);
                share.setVisibility(View.VISIBLE);
                requestscreen.setVisibility(View.VISIBLE);
            } else {

                share.setVisibility(View.GONE);
                setting.setVisibility(View.GONE);
                requestscreen.setVisibility(View.GONE);
            }

        }
    };

    private int aspectRatioIndex = 1;
    private int rotationDegrees = 0;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Steps through five display modes and wraps to 0. From index 4 the next click gives 5, and 5
     * % 5 is 0. The field starts at 1, so the first click selects mode 2.
     */
    public void onClickSwitchScreen(View v) {
        aspectRatioIndex++;
        aspectRatioIndex = aspectRatioIndex % 5;
        videoView.setDisplayAspectRatio(aspectRatioIndex);
        switch (videoView.getDisplayAspectRatio()) {
            default:
                break;
        }

    }

    /**
     * Turns the picture by 90 degrees each click. From 270 the next click gives 360, and % 360
     * gives 0.
     */
    public void onClickRotate(View v) {
        rotationDegrees += 90;
        rotationDegrees = rotationDegrees % 360;
        videoView.setDisplayOrientation(rotationDegrees);
    }

    private OrientationListener orientationListener;

    @Override
    public void initData(Bundle view) {
        progressHud = new SVProgressHUD(this);
        liveData = getIntent().getParcelableExtra("LiveData");

        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        if(loginUser == null){
            MainActivity.launchOut(this);
            finish();
        }

        // This must run before onCreate's body, because isfrom_cell and the source-2 control
        // layout set here are used by updateFollowState and the layout methods.
        initLiveViews();

    }



    @Override
    public int getLayoutId() {
        return R.layout.activity_pl_video_texture;
    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * true adds one viewer and false removes one. The label is rewritten either way.
     */
    public void updateAudience(boolean b) {
        if (b) {
            audienceCount++;
            countPeoper.setText(audienceCount + "人正在观看...");

        } else {
            audienceCount--;
            countPeoper.setText(audienceCount + "人正在观看...");
        }
    }

    private void showProvincePop() {

        // Both ids go into static fields of the goods list fragments. A non-numeric user id or
        // chat id throws NumberFormatException before the popup opens.
        LiveGoodslistFragment.roomId = Integer.parseInt(liveData.getUser_id());//直播userId
        LiveGoodsalistFragment.roomId = LiveGoodslistFragment.sourceType = Integer.parseInt(liveData.getChat_id());//直播roomId
        // The popup is built once and reused. Its layout is chosen by isfrom_cell on the first
        // call only, and its height comes from the y1140 dimension.
        if (popupWindow == null) {

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            View view;
            if (isfrom_cell)
                view = layoutInflater.inflate(R.layout.live_goods_container, null);
            else
                view = layoutInflater.inflate(R.layout.live_goods_containerpre, null);
            int w = getWindowManager().getDefaultDisplay().getWidth();
            int h = getWindowManager().getDefaultDisplay().getHeight();
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.y1140), true);
            popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xFFFFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        View rootview = getWindow().getDecorView();
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The window is dimmed to 0.95 while the popup is open, and the dismiss listener restores
        // full opacity.
        setWindowAlpha(0.95f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

    }


    /**
     * Changes the alpha of the whole activity window. FLAG_DIM_BEHIND is added each time and is
     * never cleared here.
     */
    public void setWindowAlpha(float bgAlpha) {
		/* 设置透明度 */
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    /**
     * Shared by both like buttons. One second after a tap, the shown count goes up by one in both
     * labels, and the pending count goes up too. The batch is sent once more than ten taps are
     * pending, so the eleventh tap sends 11 and resets to 0. A non-numeric label makes parseInt
     * throw.
     */
    public void clickprize_a(View view) {
        Handler handler_delay = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int count_like = Integer.parseInt(prizeCount.getText().toString()) + 1;
                prizeCount.setText(count_like + "");
                prizeCount_a.setText(count_like + "");
                pendingPrizeCount++;
                if(pendingPrizeCount > 10){
                    HomePresenter2.pointPraise(pendingPrizeCount + "", loginUser.getId() + "",
                            liveData.getId() + "", prizeCount,prizeCount_a,
                            null);
                    pendingPrizeCount = 0;
                }
            }
        };
        handler_delay.postDelayed(runnable, 1000);
    }

    /**
     * Same delayed count and batching as clickprize_a; the two methods share pendingPrizeCount.
     */
    public void clickprize(View view) {
        Handler handler_delay = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int count_like = Integer.parseInt(prizeCount.getText().toString()) + 1;
                prizeCount.setText(count_like + "");
                prizeCount_a.setText(count_like + "");
                pendingPrizeCount++;
                if(pendingPrizeCount > 10){
                    HomePresenter2.pointPraise(pendingPrizeCount + "", loginUser.getId() + "",
                            liveData.getId() + "", prizeCount,prizeCount_a,
                            null);
                    pendingPrizeCount = 0;
                }
            }
        };
        handler_delay.postDelayed(runnable, 1000);
    }

    /**
     * Likes counted on screen but not yet sent to the server; reset after each batch and flushed
     * in onDestroy.
     */
    int pendingPrizeCount = 0;

    /**
     * For source 2, the video fills the screen and is centred, and the full-screen button is
     * hidden. The settings and share buttons are hidden too, and the landscape-style like count is
     * shown. Other sources show the video below a 190dp top margin, with the portrait count,
     * settings and share buttons.
     */
    protected void setPortraitLayout() {
        XLog.d("setvideoportrait" + isfrom_cell);

        setting_a.setVisibility(View.GONE);
        share_a.setVisibility(View.GONE);
        like_a.setVisibility(View.GONE);
        like.setVisibility(View.VISIBLE);
        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        if (liveData.getLive_source() == 2) {
            layout.gravity = Gravity.CENTER;
            prizeCount_a.setVisibility(View.VISIBLE);
            prizeCount.setVisibility(View.GONE);
            setting.setVisibility(View.GONE);
            share.setVisibility(View.GONE);
            requestscreen.setVisibility(View.GONE);
        } else {
            layout.gravity = Gravity.CENTER_HORIZONTAL;
            layout.topMargin = CommonUtils.dp2px(this, 190);
            prizeCount_a.setVisibility(View.GONE);
            prizeCount.setVisibility(View.VISIBLE);
            setting.setVisibility(View.VISIBLE);
            share.setVisibility(View.VISIBLE);
        }
        videoView.setLayoutParams(layout);

        isPortrait = true;
        updateLayoutMode(1);
    }

    LiveLayoutHelper layoutHelper;
    /**
     * Only type 1 entries are affected. The mode is 1 for portrait and 2 for landscape. Since &&
     * binds before ||, the helper runs for status 1 entries that are previewing or for any entry
     * whose status is not 1. Status 1 entries that are not previewing get their banner hidden.
     */
    private void updateLayoutMode(int orientation_mode) {
        if (liveData.type == 1) {
            if(liveData.getStatu() == 1 && isPreviewing || liveData.getStatu()!= 1) {
                // The helper is created on the first layout change and reused after that.
                if(layoutHelper == null)
                    layoutHelper = new LiveLayoutHelper(this);
                layoutHelper.layoutForOrientation(getWindow().getDecorView(), orientation_mode, liveData.getLive_source());
            }else{
                bannerPager.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Centres the video full screen and swaps the portrait like, settings and share controls for
     * their "_a" twins.
     */
    protected void setLandscapeLayout() {

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.gravity = Gravity.CENTER;
        videoView.setLayoutParams(layout);
        prizeCount_a.setVisibility(View.VISIBLE);
        prizeCount.setVisibility(View.GONE);
        setting_a.setVisibility(View.VISIBLE);
        share_a.setVisibility(View.VISIBLE);
        prizeCount_a.setVisibility(View.VISIBLE);

        setting.setVisibility(View.GONE);
        share.setVisibility(View.GONE);

        like.setVisibility(View.GONE);
        like_a.setVisibility(View.VISIBLE);

        isPortrait = false;
        updateLayoutMode(2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        chatFragment.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each callback is sorted by angle band into portrait, landscape, reverse landscape or reverse
     * portrait. The exact band edges 45, 135, 225 and 315, and the unknown value -1, match no band
     * and leave the layout alone.
     */
    class OrientationListener extends OrientationEventListener {

        public OrientationListener(Context context) {
            super(context);
        }

        @Override
        public void onOrientationChanged(int rotation) {

            // Reads the current configuration so a layout call is made only when the requested
            // orientation is to change.
            int orientation = getResources().getConfiguration().orientation;

            if ((rotation >= 0 && rotation < 45) || rotation > 315) {//如果当前为竖屏方向

                if (orientation != Configuration.ORIENTATION_PORTRAIT && rotation != 9) {//确保orientation为竖屏
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    setPortraitLayout();

                }
            } else if (rotation > 225 && rotation < 315) {//如果当前为横屏模式

                if (orientation != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {//确保orientation为横屏模式
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    setLandscapeLayout();

                }
            } else if (rotation > 45 && rotation < 135) {//如果当前为反向横屏模式

                if (orientation !=ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    setLandscapeLayout();

                }
            } else if (rotation > 135 && rotation < 225) {//如果当前为反向竖屏模式

                if (orientation != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    setPortraitLayout();

                }
            }
            // Hook called with every angle, whether or not the layout changed.
            onRotationAngle(rotation);
        }
    }

    /**
     * Empty here so that subclasses can react to the raw angle.
     */
    protected void onRotationAngle(int rotation){

    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotCountBean event) {
        try {
            // Only events from source 3 update the popup title. If the popup has not been built
            // yet, the exception is swallowed and the count is dropped.
            if (event.from == 3)
                ((TextView) popupWindow.getContentView().findViewById(R.id.count_title)).setText("全部宝贝 " + event.count);
        } catch (Exception e) {

        }

    }
}
