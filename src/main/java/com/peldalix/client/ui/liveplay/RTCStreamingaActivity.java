/*
 * Runs the host side of a live stream on top of RTCStreamingActivity: it adds an overlay where the
 * host names a new room or continues an earlier live, and it starts pushing the stream only once a
 * room exists. Server answers come back through baseCallback, which branches on a type code;
 * fetchingLiveInfo decides whether a store-info answer (type 1) continues an existing live or
 * starts requestChatId for a new room. Once chatId, roomId and liveId are known, startChatFragment
 * attaches the chat, heartbeatTask is scheduled every minute, and setTitleBarVisible(false)
 * reveals the streaming controls. During streaming, statecallback samples rates and memory to warn
 * about a weak network, and EventBus events show, announce or count hot goods.
 */
package com.peldalix.client.ui.liveplay;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.net.NetBaseCallBack;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.bumptech.glide.Glide;
import com.qiniu.pili.droid.rtcstreaming.demo.activity.streaming.RTCStreamingActivity;
import com.qiniu.pili.droid.rtcstreaming.demo.activity.streaming.RTCStreamingEntryActivity;
import com.qiniu.pili.droid.rtcstreaming.demo.core.StreamUtils;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.push.StreamPusher;
import com.peldalix.client.kit.ActivityHandler;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.DeviceInfo;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.KeyboardUtils;
import com.peldalix.client.kit.LiveStats;
import com.peldalix.client.kit.PopupHelper;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.TabPagerHelper;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.Continue_liveResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.StoreInfoResults;
import com.peldalix.client.model.StoregoodslistResults;
import com.peldalix.client.model.Whether_continueResults;
import com.peldalix.client.model.busbean.HotCountBean;
import com.peldalix.client.model.busbean.HotRefreshBean;
import com.peldalix.client.model.singleton.Log_collectBean;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.presenter.DataPresenter;
import com.peldalix.client.presenter.HomePresenter2;
import com.peldalix.client.tencentchat.a.LoginSession;
import com.peldalix.client.ui.base.BaseRecyclerAdapter;
import com.peldalix.client.ui.base.BaseRecyclerHolder;
import com.peldalix.client.ui.hxchat.LiveTencentChatFragment;
import com.peldalix.client.ui.liveplay.hotgoods.HotSettingFragment;
import com.peldalix.client.ui.liveplay.hotgoods.HotSettingaFragment;
import com.peldalix.client.ui.liveplay.livedialog.ContextHolder;
import com.peldalix.client.ui.liveplay.livedialog.CopyRoomPopup;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;
import com.peldalix.client.widget.PagerSlidingTabStrip;
import com.peldalix.client.widget.StrokeColorText;
import com.peldalix.client.widget.dialog.DialogUtil;
import com.peldalix.client.widget.permissionhelper.PermissionHelper;
import com.peldalix.client.widget.permissionhelper.PermissionsActivity;

import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;
import org.litepal.LitePal;

/**
 * Fills in the superclass hooks (getRoomid, getmoblie, addotherView, statecallback, clickcontrol,
 * onClickExitcomfir and others). It is also the NetBaseCallBack passed to DataPresenter, and the
 * editor-action listener for both the room-title field and the visitor search field.
 */
public class RTCStreamingaActivity extends RTCStreamingActivity implements TextView.OnEditorActionListener, NetBaseCallBack {

    private final String TAG = RTCStreamingaActivity.class.getSimpleName();
    public PermissionHelper permissionHelper;
    /**
     * Tracks which beauty slider is selected: -1 none, 0 the whiten slider (beautyLevelSeekBar), 1
     * the mopi slider, 2 the honrun slider. It is read and changed only by the three click
     * handlers in the show-more dialog.
     */
    AtomicInteger beautyMode = new AtomicInteger(-1);
    Continue_liveResults continueLiveResults;
    StoreInfoResults storeInfoResults;
    /**
     * Stays null unless the intent has HAS_COPYROOM equal to 1. When it is not null, the begin
     * button and requestChatId both take the copy-room choice into account.
     */
    CopyRoomPopup copyRoomDialog;
    ContextHolder liveDialog;
    Dialog showMoreDialog;
    /**
     * Passed to copyRoomDialog.show; when the popup invokes it, checkText's label changes to show
     * that a choice was made.
     */
    Function0 copyRoomCallback = new Function0() {
        @Override
        public Object invoke() {
            checkText.setText("已选择");
            return null;
        }
    };
    protected InputMethodManager inputMethodManager;
    /**
     * Bound in addotherView; most methods below dereference it, so they rely on addotherView
     * having run first.
     */
    ViewHolderReal realViewHolder;
    ViewHolder visitorViewHolder;
    /**
     * Set by clickcontrol and shut down in onDestroy.
     */
    ExecutorService executor;
    public SVProgressHUD progressHud;
    /**
     * chatId, roomId and liveId are filled either by requestChatId or by the type-7 answer. A null
     * chatId means no room exists yet, which onClickStreaming uses to create the room first.
     */
    private String chatId;
    private String roomId;
    private String liveId;
    private LoginResults.ObjBean loginUser;
    /**
     * 腾讯云聊天室
     */
    private LiveTencentChatFragment chatFragment;
    /**
     * Set in onCreate; onClickExitcomfir subtracts it from the current time to get the live
     * duration.
     */
    private long startTime;
    View tipsUser;

    /**
     * 字母的pattern
     */
    String identifierRegex = "[a-zA-Z][a-zA-Z0-9_-]*";
    /**
     * 占位符
     */
    Pattern placeholderPattern = Pattern.compile("\\{(" + identifierRegex + ")\\}");

    /**
     * Created while the activity is constructed, so its runnables run on the main thread. It
     * carries the 10 s invite timeout, which onDestroy removes.
     */
    Handler handler = new Handler();
    /**
     * Created in addotherView as a daemon timer. It runs heartbeatTask and is cancelled in
     * onDestroy.
     */
    Timer timer;

    public PopupWindow visitorPopup;
    private BaseRecyclerAdapter visitorAdapter;
    private ImageView moreGoodsButton;

    private TextView checkText;
    private View showMoreButton;
    private FrameLayout goodsContainer;


    /**
     * Null until the first showHotGoods; after that the same view is reused and only hidden or
     * shown.
     */
    View hotGoodsView;

    /**
     * Registers with EventBus (undone in onDestroy) and loads the saved login user. It then asks
     * the server whether an earlier live can be continued, with the progress HUD shown until an
     * answer arrives.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        liveDialog = new ContextHolder(this);
        // Clears the static classifyId so a value from an earlier session is not reused before
        // requestChatId or the type-7 answer sets it.
        PLVideoTextureActivity.classifyId = null;
        progressHud = new SVProgressHUD(this);
        initMoreGoodsButton();

        permissionHelper = new PermissionHelper(this);

        // When checkPermissions returns true, the permission screen is launched with request code
        // 4 for App.requiredPermissions.
        if (permissionHelper.checkPermissions(App.requiredPermissions)) {
            requestPermission();
        }

        // loginUser is later dereferenced by getmoblie, fetchLiveInfo, createRoom and
        // requestChatId, so the saved JSON must parse to a user.
        loginUser = JsonUtil.fromJson2(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        progressHud.showWithStatus("请稍候");
        DataPresenter.loadWhetherContinue("" + MainActivity.currentUser.getMobile(), this);


        startTime = new Date().getTime();
        // An intent with REGIONTWO gives an existing liveId and goes straight to the continue-live
        // flow. fetchLiveInfo uses realViewHolder, so addotherView must already have run at this
        // point.
        if (null != getIntent().getStringExtra("REGIONTWO")) {
            liveId = getIntent().getStringExtra("REGIONTWO");
            fetchLiveInfo();
        }

    }

    private void requestPermission() {
        PermissionsActivity.requestPermissions(this, 4, App.requiredPermissions);
    }

    /**
     * Loads the bag image into the more_goods view; showHotGoods later uses this button's position
     * to place the goods card.
     */
    private void initMoreGoodsButton() {
        moreGoodsButton = (ImageView) findViewById(R.id.more_goods);
        Glide.with(this).load(R.drawable.live_bag_white284).into(moreGoodsButton);
    }

    /**
     * Returns null until requestChatId or the type-7 answer sets roomId.
     */
    @Override
    protected String getRoomid() {
        return roomId;
    }

    @Override
    protected String getmoblie() {
        return loginUser.getMobile();
    }

    /**
     * Inflates the overlay on top of the superclass content and binds it. It then hides the
     * conference and control buttons until a room exists and connects every setup control.
     */
    @Override
    protected void addotherView() {
        super.addotherView();
        View view = LayoutInflater.from(this).inflate(R.layout.rtc_stream_a, null);
        rootcontent.addView(view);
        realViewHolder = new ViewHolderReal(view);

        ILFactory.getLoader().loadNet(realViewHolder.ivAvatar, App.userToken, App.headPhotoOptions);
        realViewHolder.name.setText(App.appName);
        // A daemon thread, so a pending heartbeat does not keep the process alive.
        timer = new Timer(true);

        // The enter/done action of the room-title field reaches onEditorAction, which can create
        // the room without the begin button.
        realViewHolder.titele_live.setOnEditorActionListener(this);
        // Both are shown again by setTitleBarVisible(false) once the room is ready.
        realViewHolder.ConferenceCheckBox.setVisibility(View.GONE);

        realViewHolder.ControlButton.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(realViewHolder.titele_live, InputMethodManager.SHOW_FORCED); // 控制键盘弹出

        moreGoodsTips = view.findViewById(R.id.more_goodstips);
        tipsUser = view.findViewById(R.id.tips_user);
        checkText = (TextView) view.findViewById(R.id.tv_text_check);
        showMoreButton = view.findViewById(R.id.showmore);
        goodsContainer = (FrameLayout) view.findViewById(R.id.goodscontainer);

        // The first click builds the show-more dialog (quality and beauty tabs) and shows it;
        // later clicks only toggle that same dialog between showing and dismissed.
        showMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (showMoreDialog == null) {
                    View view = getLayoutInflater().inflate(R.layout.rtcstreaminga_dialog_showmore, null);
                    view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));



                    showMoreDialog = DialogUtil.createBottomDialog(RTCStreamingaActivity.this, view, Gravity.BOTTOM);
                    showMoreDialog.setCanceledOnTouchOutside(true);
                    // A dim amount of 0 keeps the camera preview behind the bottom dialog fully
                    // visible.
                    showMoreDialog.getWindow().setDimAmount(0f);//无蒙板


                    PagerSlidingTabStrip pagerTabStrip = (PagerSlidingTabStrip) view.findViewById(R.id.tabstrip);
                    ViewPager viewPager=(ViewPager) view.findViewById(R.id.pager);
                    // Page 0 holds the resolution radios and page 1 the beauty controls, in the
                    // same order as the two tab titles added below.
                    List<View> viewsdd = new ArrayList<>();
                    View a0 = getLayoutInflater().inflate(R.layout.rtcstreaminga_dialog_showmore_view0, null);
                    a0.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    View a1= getLayoutInflater().inflate(R.layout.rtcstreaminga_dialog_showmore_view1, null);
                    viewsdd.add(a0);
                    viewsdd.add(a1);
                    List<String> tab=new ArrayList<>();
                    tab.add("画质");
                    tab.add("美颜");
                    TabPagerHelper tabPagerHelper=new TabPagerHelper();
                    tabPagerHelper.setupViewPager(RTCStreamingaActivity.this,tab,viewsdd,pagerTabStrip,viewPager);



                    View light_set = a1.findViewById(R.id.light_set);
                    ImageView img_light_set = (ImageView) a1.findViewById(R.id.img_light_set);
                    ImageView img_mopi = (ImageView) a1.findViewById(R.id.img_mopi);
                    ImageView img_honrun = (ImageView) a1.findViewById(R.id.img_honrun);
                    SeekBar beautyLevelSeekBar = (SeekBar) a1.findViewById(R.id.beautyLevel_seekBar);
                    SeekBar mopiLevelSeekBar = (SeekBar) a1.findViewById(R.id.beautyLevel_seekBar1);
                    SeekBar honrunLevelSeekBar = (SeekBar) a1.findViewById(R.id.beautyLevel_seekBar2);
                    // Toggles whiten. From -1 it moves to 0 and shows only the whiten slider; from
                    // 0 it goes back to -1 and hides it; from 1 or 2 it switches to 0, shows the
                    // whiten slider and greys the mopi and honrun icons.
                    light_set.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (beautyMode.get() == -1) {
                                beautyMode.set(0);
                                beautyLevelSeekBar.setVisibility(View.VISIBLE);
                                mopiLevelSeekBar.setVisibility(View.INVISIBLE);
                                honrunLevelSeekBar.setVisibility(View.INVISIBLE);
                                img_light_set.setImageResource(R.drawable.ic_light281);
                            } else if (beautyMode.get() == 0) {
                                beautyMode.set(-1);
                                beautyLevelSeekBar.setVisibility(View.INVISIBLE);
                                img_light_set.setImageResource(R.drawable.ic_light_gray);

                            } else {
                                beautyMode.set(0);
                                beautyLevelSeekBar.setVisibility(View.VISIBLE);
                                mopiLevelSeekBar.setVisibility(View.INVISIBLE);
                                honrunLevelSeekBar.setVisibility(View.INVISIBLE);
                                img_light_set.setImageResource(R.drawable.ic_light281);
                                img_mopi.setImageResource(R.drawable.ic_exfoliating284_gray);
                                img_honrun.setImageResource(R.drawable.ic_ruddy284_grey);
                            }
                            beautyLevelSeekBar.setEnabled(true);
                        }
                    });
                    // Same pattern for mopi: -1 → 1 shows its slider, 1 → -1 hides it, and from 0
                    // or 2 it switches to 1 and greys the other two icons.
                    a1.findViewById(R.id.mopi).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (beautyMode.get() == -1) {
                                beautyMode.set(1);
                                beautyLevelSeekBar.setVisibility(View.INVISIBLE);
                                mopiLevelSeekBar.setVisibility(View.VISIBLE);
                                honrunLevelSeekBar.setVisibility(View.INVISIBLE);
                                img_mopi.setImageResource(R.drawable.ic_exfoliating284);

                            } else if (beautyMode.get() == 1) {
                                beautyMode.set(-1);
                                mopiLevelSeekBar.setVisibility(View.INVISIBLE);
                                img_mopi.setImageResource(R.drawable.ic_exfoliating284_gray);
                            } else {
                                beautyMode.set(1);
                                img_mopi.setImageResource(R.drawable.ic_exfoliating284);
                                beautyLevelSeekBar.setVisibility(View.INVISIBLE);
                                mopiLevelSeekBar.setVisibility(View.VISIBLE);
                                honrunLevelSeekBar.setVisibility(View.INVISIBLE);
                                img_light_set.setImageResource(R.drawable.ic_light_gray);
                                img_honrun.setImageResource(R.drawable.ic_ruddy284_grey);
                            }
                        }
                    });

                    // Same pattern for honrun: -1 → 2, 2 → -1, and from 0 or 1 it switches to 2
                    // and greys the light and mopi icons.
                    a1.findViewById(R.id.honrun).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (beautyMode.get() == -1) {
                                beautyMode.set(2);
                                beautyLevelSeekBar.setVisibility(View.INVISIBLE);
                                mopiLevelSeekBar.setVisibility(View.INVISIBLE);
                                honrunLevelSeekBar.setVisibility(View.VISIBLE);
                                img_honrun.setImageResource(R.drawable.ic_ruddy284);
                            } else if (beautyMode.get() == 2) {
                                beautyMode.set(-1);
                                honrunLevelSeekBar.setVisibility(View.INVISIBLE);
                                img_honrun.setImageResource(R.drawable.ic_ruddy284_grey);
                                
                            } else {
                                beautyMode.set(2);
                                beautyLevelSeekBar.setVisibility(View.INVISIBLE);
                                mopiLevelSeekBar.setVisibility(View.INVISIBLE);
                                honrunLevelSeekBar.setVisibility(View.VISIBLE);
                                img_honrun.setImageResource(R.drawable.ic_ruddy284);
                                img_light_set.setImageResource(R.drawable.ic_light_gray);
                                img_mopi.setImageResource(R.drawable.ic_exfoliating284_gray);
                            }
                            beautyLevelSeekBar.setEnabled(true);
                        }
                    });

                    // Both close buttons hide all three sliders before dismissing; beautyMode
                    // keeps its value.
                    view.findViewById(com.hyphenate.easeui.R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            beautyLevelSeekBar.setVisibility(View.INVISIBLE);
                            mopiLevelSeekBar.setVisibility(View.INVISIBLE);
                            honrunLevelSeekBar.setVisibility(View.INVISIBLE);
                            showMoreDialog.dismiss();
                        }
                    });
                    view.findViewById(R.id.close1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View wv) {
                            beautyLevelSeekBar.setVisibility(View.INVISIBLE);
                            mopiLevelSeekBar.setVisibility(View.INVISIBLE);
                            honrunLevelSeekBar.setVisibility(View.INVISIBLE);
                            showMoreDialog.dismiss();
                        }
                    });

                    // Each move reads the FaceBeautySetting from cameraStreamingSetting, changes
                    // only whiten, and hands the setting to updateFaceBeautySetting; progress is
                    // scaled by 1/100, so 50 gives 0.5.
                    beautyLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            CameraStreamingSetting.FaceBeautySetting fbSetting = cameraStreamingSetting.getFaceBeautySetting();
                            fbSetting.whiten = (float) progress / 100;
                            mRTCStreamingManager.updateFaceBeautySetting(fbSetting);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    // The mopi slider writes beautyLevel with the same 1/100 scaling.
                    mopiLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            CameraStreamingSetting.FaceBeautySetting fbSetting = cameraStreamingSetting.getFaceBeautySetting();
                            fbSetting.beautyLevel = (float) progress / 100;
                            mRTCStreamingManager.updateFaceBeautySetting(fbSetting);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    // The honrun slider writes redden with the same 1/100 scaling.
                    honrunLevelSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            CameraStreamingSetting.FaceBeautySetting fbSetting = cameraStreamingSetting.getFaceBeautySetting();
                            fbSetting.redden = (float) progress / 100;
                            mRTCStreamingManager.updateFaceBeautySetting(fbSetting);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {

                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });


                    showMoreDialog.show();
                    RadioGroup radioGroup = (RadioGroup) a0.findViewById(R.id.radio_group);
                    // Runs only when the dialog is first built, and before the listener below is
                    // attached, so this preselection does not pass through the streamingStarted
                    // check. The mapping is 4 → radio0, 3 → radio1 and 1 → radio2; any other value
                    // leaves the group as the layout defines it.
                    switch (default_encoding_size) {
                        case 3:
                            ((RadioButton) a0.findViewById(R.id.radio1)).setChecked(true);
                            break;
                        case 4:
                            ((RadioButton) a0.findViewById(R.id.radio0)).setChecked(true);
                            break;
                        case 1:
                            ((RadioButton) a0.findViewById(R.id.radio2)).setChecked(true);
                            break;
                        default:
                            break;
                    }
                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup radioGroup, int i) {
                            // Once onClickStreaming has started streaming, a new choice shows a
                            // toast and default_encoding_size keeps its value.
                            if (streamingStarted) {
                                CommonUtils.showToast("请在开播前调整分辨率");
                                return;
                            }
                            switch (i) {
                                case R.id.radio0:
                                    default_encoding_size = 4;
                                    break;
                                case R.id.radio1:
                                    default_encoding_size = 3;
                                    break;
                                case R.id.radio2:
                                    default_encoding_size = 1;
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                } else if (showMoreDialog.isShowing()) {
                    showMoreDialog.dismiss();
                } else {
                    showMoreDialog.show();
                }
            }
        });


        //进入房间
        view.findViewById(R.id.begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Begin button: an empty trimmed room name only shows a toast.
                String room_name = realViewHolder.titele_live.getText().toString().trim();
                String name = realViewHolder.titele_positon.getText().toString().trim();
                if (room_name.length() == 0) {
                    CommonUtils.showToast("请输入房间名称");
                } else {
                    // With the copy-room popup present, a room is created only once a choice
                    // exists and its checked_id is not -1.
                    if (copyRoomDialog != null) {
                        if (copyRoomDialog.getCopyRoomResults() != null && copyRoomDialog.getCopyRoomResults().checked_id != -1) {
                            createRoom(room_name);
                        } else {
                            CommonUtils.showToast("请选择文案");
                        }
                    } else {
                        createRoom(room_name);
                    }
                }
            }
        });
        // Continue button: its enabled state is set by the type-2 answer in baseCallback.
        realViewHolder.continu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fetchLiveInfo();
            }
        });
        // Shows or hides the chat message list. It does nothing until startChatFragment has
        // created chatFragment.
        realViewHolder.showmessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    if (chatFragment != null) {
                        chatFragment.mListViewMsgItems.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (chatFragment != null) {
                        chatFragment.mListViewMsgItems.setVisibility(View.GONE);
                    }
                }
            }
        });

        // Ignores b. The current mIsEncodingMirror is applied to both preview and encoding and
        // then inverted, so toggles alternate: a false flag is applied first and becomes true, and
        // the next toggle applies true.
        realViewHolder.mirror.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mRTCStreamingManager.setPreviewMirror(mIsEncodingMirror);
                mRTCStreamingManager.setEncodingMirror(mIsEncodingMirror);
                mIsEncodingMirror = !mIsEncodingMirror;
                CommonUtils.showToast(getString(R.string.mirror_success));
            }
        });


        // HAS_COPYROOM equal to 1 creates the popup once, shows the copyroom entry, and opens the
        // popup over the decor view with copyRoomCallback.
        if (getIntent().getIntExtra("HAS_COPYROOM", 0) == 1) {
            if (copyRoomDialog == null) {
                copyRoomDialog = new CopyRoomPopup(RTCStreamingaActivity.this);
            }
            realViewHolder.copyroom.setVisibility(View.VISIBLE);
            realViewHolder.copyroom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    copyRoomDialog.show(RTCStreamingaActivity.this.getWindow().getDecorView(), copyRoomCallback);
                }
            });
        }

    }


    @Override
    protected int getStopdrawable() {
        return R.drawable.bg_round_btn_black_bth;
    }

    @Override
    protected int getBegindrawable() {
        return R.drawable.bg_round_btn_red_normal_btn;
    }


    /**
     * Creates the room on a new thread and posts all UI changes back with runOnUiThread. It is
     * called from the type-1 branch, so storeInfoResults is already set.
     */
    private void requestChatId() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // titele_positon's text is sent as the name together with mRoomName, which
                // createRoom set.
                String name = realViewHolder.titele_positon.getText().toString().trim();

                String json = null;
                try {
                    // With the copy-room popup the selected checked_id and 1 are passed; without
                    // it, 0 and 0 are passed.
                    if (copyRoomDialog != null)
                        json = StreamUtils.requestChatidc(loginUser.getMobile(), mRoomName, storeInfoResults.getObj().getAddress(), name, copyRoomDialog.getCopyRoomResults().checked_id, 1, 0);
                    else
                        json = StreamUtils.requestChatidc(loginUser.getMobile(), mRoomName, storeInfoResults.getObj().getAddress(), name, 0, 0, 0);
                    JSONObject object = new JSONObject(json);
                    // Only code "1" fills chatId, roomId, liveId and the static classifyId from
                    // data; any other code shows the server's msg. Exceptions are printed and fall
                    // through to the chatId check below.
                    if (object.get("code").toString().equals("1")) {
                        JSONObject jsonObject1 = new JSONObject(object.get("data").toString());
                        chatId = jsonObject1.get("chat_id").toString();
                        roomId = jsonObject1.get("room_id").toString();
                        liveId = jsonObject1.get("live_id").toString();
                        PLVideoTextureActivity.classifyId = jsonObject1.get("classify_id").toString();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CommonUtils.showToast(object.get("msg").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null chatId shows a retry toast. An empty chatId is treated as a room name
                // already in use and finishes the activity. Any other value starts the chat, the
                // heartbeat and the controls.
                if (null == chatId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast("网络堵塞，请重试");
                        }
                    });
                } else if (chatId.length() == 0) {
                    finish();
                    CommonUtils.showToast("房间名称已存在");
                } else {
                    startChatFragment();
                    try {
                        // Timer.schedule throws IllegalStateException when this TimerTask was
                        // already scheduled or the timer was cancelled; the catch keeps that from
                        // ending this thread.
                        timer.schedule(heartbeatTask, 0, 60 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setTitleBarVisible(false);
                }
                // Reached on every path, including failure, so the HUD shown by createRoom is
                // closed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (progressHud.isShowing()) {
                            progressHud.dismiss();
                        }
                    }
                });

            }
        }).start();


    }


    /**
     * Posts to the UI thread because requestChatId calls it from its worker thread. A new fragment
     * is attached and given the listeners and login data.
     */
    private void startChatFragment() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatFragment = new LiveTencentChatFragment();
                chatFragment.stateListener = chatListener;
                chatFragment.messageListener = chatCallback;
                // Integer.parseInt needs chatId to be a decimal integer string, or it throws
                // NumberFormatException. The login token is the static roomName of
                // RTCStreamingEntryActivity.
                LoginSession.getInstance().setLoginState(Integer.parseInt(chatId));
                LoginSession.getInstance().setLoginToken(RTCStreamingEntryActivity.roomName);
                getSupportFragmentManager().beginTransaction().add(com.tencent.qcloud.timchat.R.id.container, chatFragment).commit();
                // Whenever the fragment invokes this callback, the visitor grid is redrawn if it
                // has been opened.
                chatFragment.setCallback(new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        if (visitorAdapter != null) {
                            visitorAdapter.notifyDataSetChanged();
                        }
                        return null;
                    }
                });

            }
        });
    }

    /**
     * Runs on the Timer's daemon thread: once right away, then every 60 s. It passes liveId, the
     * prizeCount view and viewerCountListener to HomePresenter2.pointPraise.
     */
    TimerTask heartbeatTask = new TimerTask() {
        @Override
        public void run() {
            HomePresenter2.pointPraise(null, null, liveId, realViewHolder.prizeCount, null, viewerCountListener);
        }
    };

    public LiveTencentChatFragment.OnStateListener chatListener = new LiveTencentChatFragment.OnStateListener() {
    };


    LiveTencentChatFragment.OnMessageListener chatCallback = new LiveTencentChatFragment.OnMessageListener() {
    };

    /**
     * Posts to the UI thread because both requestChatId's worker thread and baseCallback call it.
     */
    private void setTitleBarVisible(final boolean isVisible) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    realViewHolder.title_bg.setVisibility(View.VISIBLE);
                } else {
                    realViewHolder.title_bg.setVisibility(View.GONE);
                    // Hiding the title bar ends the setup stage. A start that onClickStreaming put
                    // off (startAfterCreate) now runs with chatId set, and the conference,
                    // control, more-goods and tips views appear.
                    if (startAfterCreate) {
                        onClickStreaming(null);
                    }
                    realViewHolder.ConferenceCheckBox.setVisibility(View.VISIBLE);
                    realViewHolder.ControlButton.setVisibility(View.VISIBLE);
                    moreGoodsButton.setVisibility(View.VISIBLE);
                    moreGoodsTips.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Holder for the visitor-list popup; ButterKnife.bind fills its annotated fields.
     */
    static class ViewHolder {
        @BindView(com.hyphenate.easeui.R.id.search_clear)
        View search_clear;
        @BindView(com.hyphenate.easeui.R.id.query)
        EditText query;
        @BindView(com.luck.picture.lib.R.id.recyclerView)
        RecyclerView recyclerView;
        @BindView(R.id.button)
        TextView button;
        @BindView(R.id.count_all)
        TextView count_all;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Changes the alpha of the whole activity window: 0.95 while the visitor popup is open, and 1
     * again when it is dismissed.
     */
    public void setWindowAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().setAttributes(lp);
    }

    /**
     * Opens the bottom popup listing chatFragment.members. Each entry is a String array: element 0
     * is the shown name, element 1 the image source, and element 2 the value sent with command
     * 503.
     */
    @Override
    protected void showVisitorlist() {

        super.showVisitorlist();

        tipsUser.setVisibility(View.INVISIBLE);
        // chatFragment must already exist here. A null members list shows a toast and opens
        // nothing, but tipsUser has already been hidden by then.
        if (chatFragment.members == null) {
            CommonUtils.showToast("无人请求连麦！");
            return;
        }

        // The popup and its holder are built once and then reused. Its height comes from dimension
        // y1374, and it is focusable so the search field can take input.
        if (visitorPopup == null) {
            View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.rtc_menberlist, null);
            visitorViewHolder = new ViewHolder(view);
            float scale = getResources().getDimension(R.dimen.y1374);
            visitorPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, (int) scale, true);
            visitorPopup.setAnimationStyle(R.style.popwin_anim_style);
        }

        visitorPopup.setFocusable(true);// 取得焦点

        //注意  要是点击外部空白处弹框消息  那么必须给弹框设置一个背景色  不然是不起作用的
        visitorPopup.setOutsideTouchable(true);

        ColorDrawable localColorDrawable = new ColorDrawable(Color.WHITE);
        visitorPopup.setBackgroundDrawable(localColorDrawable);


        View rootView = getLayoutInflater().inflate(R.layout.activity_pl_video_texture, null);
        visitorPopup.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);
        // Dims the window behind the popup; the dismiss listener below restores full alpha.
        setWindowAlpha(0.95f);

        visitorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
        // A new four-column layout manager and adapter are created on every opening, so the
        // selection below starts at -1 each time.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);

        // A one-element array, so the anonymous adapter and click listeners can change the
        // selected position; -1 means nothing is picked.
        final int[] selectindext = {-1};

        visitorAdapter = new BaseRecyclerAdapter(RTCStreamingaActivity.this, R.layout.rtc_stream_a_showvisitorlist) {
            @Override
            public void bindItem(BaseRecyclerHolder holder, Object item, int position) {
                String[] userItem = (String[]) item;
                boolean hasMatches = placeholderPattern.matcher(userItem[1]).find();
                if (userItem[1].length() == 0 || !hasMatches) {
                    ((ImageView) holder.findView(R.id.uimage)).setImageResource(R.mipmap.ic_user_head_img);
                } else {
                    ILFactory.getLoader().loadNet(((ImageView) holder.findView(R.id.uimage)), userItem[1], App.loadingOptions);
                }
                ((TextView) holder.findView(com.hyphenate.easeui.R.id.name)).setText(userItem[0]);

                // Only the row at the stored position gets the highlight; resource 0 clears the
                // background on every other recycled row.
                if (selectindext[0] == position) {
                    holder.findView(R.id.select_bg).setBackgroundResource(R.drawable.rtc_steam_a_item_bg);
                } else {
                    holder.findView(R.id.select_bg).setBackgroundResource(0);
                }

                // A tap stores this position, gives the confirm button its pressed background and
                // redraws every row to move the highlight.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        visitorViewHolder.button.setBackgroundResource(R.drawable.bt_conner_bg_press);
                        selectindext[0] = position;
                        //得到position后执行响应的业务
                        notifyDataSetChanged();
                    }
                });
            }
        };
        visitorAdapter.setData(chatFragment.members);

        visitorViewHolder.recyclerView.setLayoutManager(gridLayoutManager);
        visitorViewHolder.recyclerView.setAdapter(visitorAdapter);

        // Confirm button. With no selection it shows a toast; otherwise it invites the chosen
        // member and waits for an answer.
        visitorViewHolder.button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (selectindext[0] == -1) {
                        CommonUtils.showToast("未选择连麦人选");
                    } else {
                        // While a conference is running, the user on RemoteGLSurfaceViewA is
                        // kicked out before the next invite is sent.
                        if (mIsConferenceStarted) {
                            mRTCStreamingManager.kickoutUser(R.id.RemoteGLSurfaceViewA);
                        }
                        visitorPopup.dismiss();
                        // Sends command 503 with element 2 of the selected member; an exception
                        // here shows a toast instead.
                        chatFragment.sendCommand(503, null, chatFragment.members.get(selectindext[0])[2]);
                        progressHud.showWithStatus("等待确认中...");
                        // If the HUD is still showing after 10 s, the invite is reported as failed
                        // through showError. onDestroy drops this runnable through
                        // removeCallbacksAndMessages.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (progressHud.isShowing()) {
                                            progressHud.dismiss();
                                            showError("粉丝开小差了...");
                                        }
                                    }
                                });
                            }
                        }, 10 * 1000);
                    }
                } catch (Exception e) {
                    CommonUtils.showToast("网络拥堵,请重新选择");
                    e.printStackTrace();
                }
            }
        });

        // The search field's enter action reaches onEditorAction, which reorders members by the
        // keyword.
        visitorViewHolder.query.setOnEditorActionListener(this);
        // Clears the search text and redraws; the order from an earlier search stays in members.
        visitorViewHolder.search_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatFragment.members == null) {
                    return;
                }
                visitorAdapter.notifyDataSetChanged();
                visitorViewHolder.query.setText("");
            }
        });

        // The count line shows the number of entries in members.
        if (chatFragment.members == null) {
            visitorViewHolder.count_all.setText("共有" + "0" + "人请求连麦");
        } else {
            visitorViewHolder.count_all.setText("共有" + chatFragment.members.size() + "人请求连麦");
        }

    }

    /**
     * Posts to the UI thread and shows the message both as the HUD's error state and as a toast.
     */
    private void showError(final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.showErrorWithStatus(message);
                CommonUtils.showToast(message);
            }
        });
    }

    /**
     * Stops what the activity started: pending handler runnables, the heartbeat timer, the
     * executor from clickcontrol, and the EventBus registration from onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        timer.cancel();
        if (executor != null) {
            executor.shutdown();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Holder for the overlay layout from addotherView; it is bound through
     * RTCStreamingaActivity$ViewHolderReal_ViewBinding.
     */
    static class ViewHolderReal {
        @BindView(R.id.adress)
        TextView adress;
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(com.hyphenate.easeui.R.id.name)
        TextView name;
        @BindView(R.id.follow)
        TextView follow;
        @BindView(R.id.prize_count)
        TextView prizeCount;
        @BindView(R.id.head_bg)
        LinearLayout headBg;
        @BindView(R.id.head_linear)
        LinearLayout headLinear;
        @BindView(R.id.count_peoper)
        TextView countPeoper;
        @BindView(R.id.ControlButton)
        Button ControlButton;
        @BindView(R.id.ConferenceCheckBox)
        CheckBox ConferenceCheckBox;
        @BindView(R.id.MuteCheckBox)
        CheckBox MuteCheckBox;
        @BindView(R.id.botoom_linear)
        LinearLayout botoomLinear;

        @BindView(R.id.more_goods)
        ImageView moreGoods;
        @BindView(R.id.title_bg)
        LinearLayout title_bg;
        @BindView(R.id.titele_live)
        EditText titele_live;
        @BindView(R.id.titele_positon)
        EditText titele_positon;
        @BindView(R.id.continu)
        StrokeColorText continu;
        @BindView(R.id.head_title)
        StrokeColorText head_title;
        @BindView(R.id.showmessage)
        CheckBox showmessage;
        @BindView(R.id.mirror)
        CheckBox mirror;
        @BindView(R.id.copyroom)
        LinearLayout copyroom;

        ViewHolderReal(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 更多商品等按钮
     */
    View moreGoodsTips;
    boolean hasFetched = false;

    @Override
    protected boolean islivebegin() {
        return false;
    }


    /**
     * Both popups are created lazily: goodsPop before publishing starts and goodsPop1 after. The
     * HotCountBean handler writes counts into them.
     */
    public PopupHelper goodsPop = null;
    public PopupHelper goodsPop1 = null;

    /**
     * Receives the audience count from pointPraise, narrows the long to int, and shows it in
     * countPeoper.
     */
    private PLVideoTextureActivity.AudienceListener viewerCountListener = new PLVideoTextureActivity.AudienceListener() {
        @Override
        public void onAudienceChanged(long viewers) {
            viewerCount = (int) viewers;
            realViewHolder.countPeoper.setText(viewerCount+ "人正在观看...");

        }
    };
    /**
     * Selects the branch of the type-1 answer: true continues an earlier live through
     * loadContinueLive, false creates a new room through requestChatId. fetchLiveInfo and
     * createRoom each set it just before they request store info.
     */
    boolean fetchingLiveInfo = false;
    int viewerCount = 0;

    /**
     * Continue-live flow, step one: hides the keyboard and requests the store info; the answer
     * arrives as type 1 with fetchingLiveInfo true.
     */
    private void fetchLiveInfo() {
        fetchingLiveInfo = true;
        KeyboardUtils.hideSoftInput(realViewHolder.titele_live);
        progressHud.showWithStatus("正在获取直播信息...");
        DataPresenter.fetchStoreInfo(loginUser.getStoreid(), this);
    }

    /**
     * New-room flow, step one: stores the name in mRoomName, which requestChatId sends later, and
     * requests the store info.
     */
    private void createRoom(final String room_name) {
        fetchingLiveInfo = false;
        KeyboardUtils.hideSoftInput(realViewHolder.titele_live);
        mRoomName = room_name;

        progressHud.showWithStatus("正在创建房间...");
        DataPresenter.fetchStoreInfo(loginUser.getStoreid(), this);
    }

    /**
     * Dispatches DataPresenter answers by type: 7 is Continue_liveResults, 1 is StoreInfoResults,
     * 2 is Whether_continueResults, and 100 only closes the HUD.
     */
    @Override
    public void baseCallback(Object object, int type) {
        if (type == 7) {
            dismissProgress();
            continueLiveResults = (Continue_liveResults) object;
            // Missing data shows the message and returns before any field or id is changed.
            if (continueLiveResults.getData() == null) {
                CommonUtils.showToast(continueLiveResults.getMsg());
                return;
            }
            // A head title longer than 8 characters keeps its first 8 and gains "..", so a
            // 10-character title shows 8 characters plus "..". A null or empty title hides the
            // view.
            String lelie = continueLiveResults.getData().getHead_title();
            if (lelie == null || lelie.length() == 0) {
                realViewHolder.head_title.setVisibility(View.GONE);
            } else {
                realViewHolder.head_title.setVisibility(View.VISIBLE);
                if (lelie.length() > 8) {
                    lelie = lelie.substring(0, 8) + "..";
                }
                realViewHolder.head_title.setText(lelie);
            }
            // storeInfoResults comes from the type-1 answer; in this flow loadContinueLive is
            // requested only after that answer is stored.
            realViewHolder.adress.setText(storeInfoResults.getObj().getAddress());
            // Code "1" copies the room name and ids. The null and empty chatId checks match
            // requestChatId's, except that the activity is not finished here.
            if (continueLiveResults.getCode().equals("1")) {
                mRoomName = continueLiveResults.getData().getRoom_name();
                chatId = continueLiveResults.getData().getChat_id();
                roomId = continueLiveResults.getData().getRoom_id() + "";
                liveId = continueLiveResults.getData().getLive_id() + "";
                PLVideoTextureActivity.classifyId = continueLiveResults.getData().getClassify_id() + "";
                if (null == chatId) {
                    CommonUtils.showToast(continueLiveResults.getMsg());
                } else if (chatId.length() == 0) {
                    CommonUtils.showToast("房间名称已存在");
                } else {
                    startChatFragment();
                    try {
                        // The server's push URL replaces the publish URL in mStreamingProfile. An
                        // invalid URL shows a toast, but the chat, heartbeat and controls still
                        // start.
                        mStreamingProfile.setPublishUrl(continueLiveResults.getData().getPush_url());
                    } catch (URISyntaxException e) {
                        CommonUtils.showToast("无效的推流地址 !");
                        e.printStackTrace();
                    }

                    try {
                        timer.schedule(heartbeatTask, 0, 60 * 1000);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    setTitleBarVisible(false);
                }

            }
        } else if (type == 1) {
            // Store info is kept for later use, and the address is shown first; any exception in
            // this branch is printed and swallowed.
            try {
                storeInfoResults = (StoreInfoResults) object;
                realViewHolder.adress.setText(storeInfoResults.getObj().getAddress());
                if (fetchingLiveInfo) {
                    DataPresenter.loadContinueLive("" + MainActivity.currentUser.getMobile(), liveId, this);
                } else {
                    // New room: head_title shows the titele_positon text when it is not empty, and
                    // is hidden otherwise.
                    String name = realViewHolder.titele_positon.getText().toString().trim();
                    if (name.length() > 0) {
                        realViewHolder.head_title.setVisibility(View.VISIBLE);
                        realViewHolder.head_title.setText(realViewHolder.titele_positon.getText().toString().trim());
                    } else {
                        realViewHolder.head_title.setVisibility(View.GONE);
                    }
                    requestChatId();
                }
                // The mirror and showmessage toggles appear once store info has been handled, in
                // either branch.
                realViewHolder.mirror.setVisibility(View.VISIBLE);
                realViewHolder.showmessage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (type == 100) {
            // Type 100 only closes the progress HUD.
            dismissProgress();
        } else if (type == 2) {
            dismissProgress();
            Whether_continueResults results = (Whether_continueResults) object;
            // The continue button is enabled with the first colour only when code is "1" and flag
            // is 1; any other answer gives the second colour and disables it.
            if (results.getCode().equals("1") && results.getData().getFlag() == 1) {
                realViewHolder.continu.setBackColor(Color.parseColor("#D2BD7E"));
                realViewHolder.continu.setEnabled(true);
            } else {
                realViewHolder.continu.setBackColor(Color.parseColor("#7F734F"));
                realViewHolder.continu.setEnabled(false);
            }
        }

    }


    /**
     * Closes the HUD from any thread by posting to the UI thread, and only if it is still showing.
     */
    private void dismissProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressHud.isShowing()) {
                    progressHud.dismiss();
                }
            }
        });

    }

    /**
     * Shared by the visitor search field and the room-title field; each branch checks the view id.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search runs only for the query field, only for the unspecified or search action, and
        // only with a non-null key event.
        if (v.getId() == com.hyphenate.easeui.R.id.query && (actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_SEARCH) && null != event) {
            try {
                if (chatFragment.members == null) {
                    return false;
                }
                final String keyword = v.getText().toString();
                // Moves members whose element 0 contains the keyword to the front, and items that
                // compare equal keep their order. With keyword "an", names [bo, ann, lan] become
                // [ann, lan, bo].
                chatFragment.members.sort(new Comparator<String[]>() {
                    @Override
                    public int compare(String[] o1, String[] o2) {
                        return (o1[0].contains(keyword) && !o2[0].contains(keyword)) ? -1 : ((!o1[0].contains(keyword)) && o2[0].contains(keyword)) ? 1 : 0;
                    }
                });
                visitorAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                //糟糕捏  报错了
            }
            hideSoftInput();

        }
        // Any editor action in the room-title field with non-empty trimmed text creates the room.
        if (v.getId() == R.id.titele_live) {
            String roomname = v.getText().toString().trim();
            if (roomname.length() != 0) {
                createRoom(roomname);
            }

        }

        // Returning false leaves the action unconsumed, so the IME's default handling still runs.
        return false;
    }

    /**
     * Does nothing when the window's soft-input mode is the hidden state or when no view has
     * focus.
     */
    protected void hideSoftInput() {
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * A count above 0 shows tipsUser, and 0 or less hides it. The conference check box is returned
     * to the caller.
     */
    public View updateTipsVisibility(int count) {
        if (count > 0) {
            tipsUser.setVisibility(View.VISIBLE);
        } else {
            tipsUser.setVisibility(View.GONE);
        }
        return realViewHolder.ConferenceCheckBox;
    }

    /**
     * startAfterCreate is set when streaming was asked for before a room existed. streamingStarted
     * blocks resolution changes once streaming has begun.
     */
    boolean startAfterCreate = false;
    boolean streamingStarted = false;

    /**
     * With no chatId, the click is put off: startAfterCreate is set and createRoom uses the title
     * text, and setTitleBarVisible(false) calls back here once the room exists. An empty mRoomName
     * shows a toast instead.
     */
    @Override
    public void onClickStreaming(View v) {
        if (chatId == null) {
            if (mRoomName.length() == 0) {
                CommonUtils.showToast("请输入房间名称");
            } else {
                startAfterCreate = true;
                createRoom(realViewHolder.titele_live.getText().toString().trim());

            }

        } else {
            // With a room in place, streaming is marked started, the goods tips are hidden, and
            // the superclass starts the stream.
            streamingStarted = true;
            moreGoodsTips.setVisibility(View.GONE);
            super.onClickStreaming(v);
        }
    }

    /**
     * Holds non-zero samples until a batch of five is saved with LitePal.
     */
    List<Log_collectBean.Log_collect.LiveDataBean> liveDataList = new ArrayList<>();
    /**
     * -1 until the first batch is saved, which keeps weak-network detection off; after that it is
     * the largest computeBaseline result from the first three batches.
     */
    int baselineRate = -1;
    /**
     * Counts saved batches, so that only batches 1 to 3 can raise baselineRate.
     */
    AtomicInteger sampleCount = new AtomicInteger(0);

    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Receives the network, audio and video rates from the superclass. It checks the network rate
     * against baselineRate, shows the current stats, and batches samples for storage.
     */
    @Override
    protected void statecallback(int rate_net, int audio_rate, int video_rate) {

        // With baselineRate 500, a rate below 150 (30%) adds one to weakRateCount and any other
        // rate resets it to 0. All-zero rates warn when the count reaches 2; other weak streaks
        // warn at 6. Because the tests are equalities, counts past 6 raise no further warning
        // until a good sample resets the count.
        if (baselineRate != -1) {
            if (rate_net < baselineRate * 0.3) {
                weakRateCount++;
            } else
                weakRateCount = 0;
            if (rate_net == 0 && audio_rate == 0 && video_rate == 0) {
                if (weakRateCount == 2)
                    showNetworkWarning();

            } else if (weakRateCount == 6) {
                showNetworkWarning();
            }
        }

        final Log_collectBean.Log_collect.LiveDataBean liveDataBean = new Log_collectBean.Log_collect.LiveDataBean();
        liveDataBean.setNet_rate(rate_net + "");
        liveDataBean.setAudio_rate(audio_rate + "");
        liveDataBean.setVideo_rate(video_rate + "");
        // f[0], f[1] and f[2] go to sum_memory, app_memory and sys_enable_memory, each with two
        // decimals, so 123.456 becomes 123.46.
        float[] f = DeviceInfo.getMemoryStats(this);
        liveDataBean.setSum_memory(decimalFormat.format(f[0]));
        liveDataBean.setApp_memory(decimalFormat.format(f[1]));
        liveDataBean.setSys_enable_memory(decimalFormat.format(f[2]));
        liveDataBean.setLog_time(TimeFormatUtils.dateFormat.format(new Date()));


        // The stats line is updated for every sample, including all-zero ones.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String t = "当前网速: " + liveDataBean.getNet_rate() + " kb/s" + "\n内存占用: " + liveDataBean.getApp_memory() + "MB";
                mStatTextView.setText(t);
            }
        });
        // All-zero samples are shown but not stored, and they do not count toward a batch.
        if (rate_net == 0 && audio_rate == 0 && video_rate == 0) {


        } else {
            liveDataList.add(liveDataBean);
            // Each fifth stored sample saves the list and clears it. The first three saves raise
            // baselineRate to the largest result, so batches giving 400, 520 and 480 leave 520,
            // and later batches leave it unchanged.
            if (liveDataList.size() >= 5) {
                LitePal.saveAll(liveDataList);
                int count = sampleCount.addAndGet(1);
                if (count >= 1 && count <= 3) {
                    baselineRate = Math.max(baselineRate, LiveStats.Companion.computeBaseline(liveDataList));
                }
                liveDataList.clear();
            }

        }
    }

    /**
     * Builds and shows the dialog on the UI thread, because statecallback posts its own UI work as
     * well.
     */
    private void showNetworkWarning() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(RTCStreamingaActivity.this);

                builder.setTitle("提示");
                builder.setMessage("您当前网络不稳定，可能会导致直播中断或其他问题!");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }



    /**
     * Keeps the executor returned by StreamPusher's scheduler, so onDestroy can shut it down.
     */
    @Override
    protected void clickcontrol() {
        executor = StreamPusher.Companion.startScheduler();
    }

    /**
     * The number of weak samples in a row; statecallback resets it on any sample at or above 30%
     * of baselineRate.
     */
    int weakRateCount = 0;

    /**
     * from 0 writes the count into goodsPop's title and any other value into goodsPop1's. If that
     * popup has not been created, the exception is caught and printed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotCountBean result) {

        try {

            if (result.from == 0)
                ((TextView) goodsPop.getView().findViewById(R.id.count_title)).setText("门店所有商品" + result.count);
            else
                ((TextView) goodsPop1.getView().findViewById(R.id.count_title)).setText("全部宝贝 " + result.count);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 热卖商品展示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final StoregoodslistResults.GoodlistBean result) {
        // Sends the chosen goods as JSON in custom message 510, then shows the card locally;
        // chatFragment must exist.
        chatFragment.sendCustomMessage(510, null, null, JsonUtil.toJson(result));
        showHotGoods(result);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotRefreshBean refreshBean) {
        // A HotRefreshBean only sends command 511 through the chat.
        chatFragment.sendCommand(511, null, null);
    }


    /**
     * Acts only after a chat fragment exists: it sends signal 520, formats the time since
     * onCreate, and submits it with liveId.
     */
    @Override
    protected void onClickExitcomfir() {
        if (null != chatFragment) {
            chatFragment.sendSignal(520);
            String[] strings = new String[4];
            TimeFormatUtils.formatDuration(new Date().getTime() - startTime, strings);
            // Parts 1 to 3 filled by formatDuration are padded and joined, so {_, "1", "5", "30"}
            // gives "01:05:30".
            String time = joinTimePart(strings[1], ":") + joinTimePart(strings[2], ":") + joinTimePart(strings[3], "");

            ApiCalls.submitWithdraw(liveId, time);

        }
    }

    /**
     * A null part becomes "00", one character gets a leading "0", and two characters are kept; d
     * is appended each time.
     */
    private String joinTimePart(String s, String d) {
        if (null == s) {
            return "00" + d;
        } else if (s.length() == 1) {
            return "0" + s + d;
        } else if (s.length() == 2) {
            return s + d;
        } else {
            return null;
        }
    }

    /**
     * Created on the first showHotGoods; when its delayed message arrives it hides hotGoodsView.
     */
    ActivityHandler goodsHandler;

    public void showHotGoods(final StoregoodslistResults.GoodlistBean result) {
        if (goodsHandler == null) {
            goodsHandler = new ActivityHandler(this) {
                @Override
                public void handleMessage(Message msg) {
                    if (null != hotGoodsView)
                        hotGoodsView.setVisibility(View.GONE);//60s取消展示
                }
            };
        }
        // Removing the pending message before queuing a new one restarts the window, so the card
        // hides 60 s after the latest call.
        goodsHandler.removeMessages(1);
        goodsHandler.sendEmptyMessageDelayed(1, 60000);


        // The card is built and added to goodsContainer once; later calls only show it again and
        // refresh its content.
        if (hotGoodsView == null) {
            hotGoodsView = LayoutInflater.from(this).inflate(R.layout.hotgoods_pop, null);

            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(CommonUtils.dp2px(this, 220), CommonUtils.dp2px(this, 76));
            layoutParams.leftMargin = CommonUtils.dp2px(this, 18);
            // Placed 18 dp from the left and 80 dp above moreGoodsButton's top, measured once when
            // the card is created; its size is 220 by 76 dp.
            layoutParams.topMargin = moreGoodsButton.getTop() - CommonUtils.dp2px(this, 80);
            hotGoodsView.setLayoutParams(layoutParams);
            goodsContainer.addView(hotGoodsView);
        } else {
            hotGoodsView.setVisibility(View.VISIBLE);
        }
        ImageView img_hot = (ImageView) hotGoodsView.findViewById(cn.jzvd.R.id.image);
        ILFactory.getLoader().loadNet(img_hot, result.getThumb(), App.loadingOptions);
        TextView textView = (TextView) hotGoodsView.findViewById(cn.udesk.R.id.title);
        TextView oldprice = (TextView) hotGoodsView.findViewById(R.id.price);

        textView.setText(result.getTitle());
        oldprice.setText("¥ " + result.getMarketPrice());

        ImageView img_title = (ImageView) hotGoodsView.findViewById(R.id.img_type);

        // A liveHot value of 1 shows the type image; any other value hides it.
        if (result.getLiveHot() == 1) {
            img_title.setVisibility(View.VISIBLE);
        } else {
            img_title.setVisibility(View.GONE);
        }

        // The slide-in animation plays on every call, including when only the content changes.
        Animation animation_in = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        hotGoodsView.startAnimation(animation_in);

        // Close hides the card and plays the slide-out animation; the pending delayed message
        // stays queued.
        hotGoodsView.findViewById(com.hyphenate.easeui.R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hotGoodsView.setVisibility(View.GONE);
                Animation animation_out = AnimationUtils.loadAnimation(RTCStreamingaActivity.this, R.anim.push_bottom_out);
                hotGoodsView.startAnimation(animation_out);
            }
        });
    }

    /**
     * Once publishing has started this forwards to showProvincePop1. Otherwise the pre-stream
     * goods popup is built once, with HotSettingFragment's keyword set to chatId at that moment,
     * and shown 380 dp tall.
     */
    public void showProvincePop(View v) {
        if (mIsPublishStreamStarted) {
            showProvincePop1(v);
        } else {
            if (goodsPop == null) {
                HotSettingFragment.Companion.setKeyword(chatId);
                View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_goods_setting, null);
                goodsPop = new PopupHelper(this, view);
            }
            goodsPop.show(Gravity.BOTTOM, getLayoutInflater().inflate(R.layout.activity_capture_streaming, null), CommonUtils.dp2px(this, 380));
        }
    }

    /**
     * The in-stream goods popup is built once, with HotSettingaFragment's keyword set to chatId,
     * and shown 380 dp tall from the bottom.
     */
    public void showProvincePop1(View v) {
        if (goodsPop1 == null) {
            HotSettingaFragment.Companion.setKeyword(chatId);
            View view = ((LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_goods_setting_1, null);
            goodsPop1 = new PopupHelper(this, view);
        }
        goodsPop1.show(Gravity.BOTTOM, getLayoutInflater().inflate(R.layout.activity_capture_streaming, null), CommonUtils.dp2px(this, 380));
    }

}
