/*
 * Runs the anchor side of an examine live stream. It lays a control overlay over the streaming
 * screen inherited from RTCStreamingActivity, creates a new room or resumes an earlier one, and
 * then starts publishing. Setup is a chain: createRoom or requestLiveInfo fetches store info,
 * baseCallback routes each result by request code, and then either createRoomInBackground or the
 * continue-live result fills chatId, roomId and liveId. After that, addChatFragment attaches chat
 * and reportTask polls once a minute. The chat fragment's members list feeds the co-host picker,
 * EventBus events relay goods selections into chat commands, and statecallback logs bitrate
 * samples and raises network warnings.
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
import com.peldalix.client.model.Assess_listResults;
import com.peldalix.client.model.Continue_liveResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.StoreInfoResults;
import com.peldalix.client.model.StoregoodslistResults;
import com.peldalix.client.model.Whether_continueResults;
import com.peldalix.client.model.busbean.ExamineRefreshBean;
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
 * Serves as the editor-action listener for both the room title field and the picker's search
 * field, and receives DataPresenter results through baseCallback.
 */
public class RTCStreamingExamineActivity extends RTCStreamingActivity implements TextView.OnEditorActionListener, NetBaseCallBack {

    private final String tag = RTCStreamingExamineActivity.class.getSimpleName();
    ContextHolder liveDialog;
    /**
     * Built on the first showVisitorlist call that finds members, then reused on later calls.
     */
    public PopupWindow visitorPopup;

    /**
     * chatId stays null until a room exists, and onClickStreaming uses that to decide whether to
     * create a room first. An empty string from the server means the room name is taken.
     */
    private String chatId;
    private String roomId;
    private LiveTencentChatFragment chatFragment;
    private LoginResults.ObjBean loginUser;
    private BaseRecyclerAdapter visitorAdapter;

    private View showMoreView;
    private FrameLayout goodsContainer;
    ViewHolder visitorHolder;
    ViewHolderReal liveHolder;
    Continue_liveResults continueLiveResult;
    StoreInfoResults storeInfo;

    private ImageView moreGoodsView;
    public PermissionHelper permissionHelper;
    protected InputMethodManager inputMethodManager;
    /**
     * Tracks which beauty slider is active: -1 means none, 0 means whiten (wSeekbar), 1 means
     * beauty level (bSeekbar) and 2 means redden (rSeekbar). The AtomicInteger is a mutable holder
     * that all three click listeners share.
     */
    AtomicInteger beautyMode = new AtomicInteger(-1);
    boolean isStarted = false;
    Assess_listResults.DataBean.PersonListBean selectedPerson;
    View goodsTipsView, userTipsView;
    private TextView checkText;
    /**
     * Passed to copyRoomDialog.show, which invokes it so the overlay's check label reads as
     * selected.
     */
    Function0 selectedCallback = new Function0() {
        @Override
        public Object invoke() {
            checkText.setText("已选择");
            return null;
        }
    };

    CopyRoomPopup copyRoomDialog;
    Dialog moreDialog;
    /**
     * Taken in onCreate; onClickExitcomfir subtracts it from the exit time to get the reported
     * duration.
     */
    private long startTime;

    public SVProgressHUD progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the three onEventMainThread handlers receive events, and onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        liveDialog = new ContextHolder(this);
        // A static value shared with PLVideoTextureActivity. It is cleared here, and both room
        // paths set it again from the server's classify_id.
        PLVideoTextureActivity.classifyId = null;
        progressHud = new SVProgressHUD(this);
        initMoreGoodsIcon();
        permissionHelper = new PermissionHelper(this);
        // Permissions are requested, with request code 4, only when checkPermissions returns true.
        if (permissionHelper.checkPermissions(App.requiredPermissions)) {
            requestPermissions();
        }
        // The stored login JSON supplies the mobile number and store id. createRoom,
        // requestLiveInfo and getmoblie all read from it.
        loginUser = JsonUtil.fromJson2(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        inputMethodManager = ((InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE));
        progressHud.showWithStatus("请稍候");
        // The answer comes back as request code 2 in baseCallback, where it enables or disables
        // the continue button.
        DataPresenter.loadWhetherContinue(MainActivity.currentUser.getMobile() + "", this);
        startTime = new Date().getTime();

        // When the REGIONTWO extra is present, its value becomes liveId and an earlier live is
        // resumed. Otherwise a new room is created, named after the selected person. Both paths
        // touch liveHolder, so it must already exist at this point.
        if (getIntent().getStringExtra("REGIONTWO") != null) {
            liveId = getIntent().getStringExtra("REGIONTWO");
            requestLiveInfo();
        }
        selectedPerson = getIntent().getParcelableExtra("PERSONLISTBEAN");
        if (getIntent().getStringExtra("REGIONTWO") == null) {
            createRoom(selectedPerson.getAssess_name());
        }
        // Hides the title panel and reveals the stream controls. isLiveStarting is still false
        // here, so streaming does not start.
        setControlsVisible(false);
    }

    private void requestPermissions() {
        PermissionsActivity.requestPermissions(this, 4, App.requiredPermissions);
    }

    /**
     * Looks up more_goods in the activity's content view, so this needs the layout to be set
     * already, which super.onCreate has done by this point.
     */
    private void initMoreGoodsIcon() {
        moreGoodsView = findViewById(R.id.more_goods);
        Glide.with(this).load(R.drawable.live_bag_white284).into(moreGoodsView);

    }

    @Override
    protected void addotherView() {
        super.addotherView();
        View view = LayoutInflater.from(this).inflate(R.layout.rtc_stream_a, null);
        rootcontent.addView(view);
        liveHolder = new ViewHolderReal(view);
        ILFactory.getLoader().loadNet(liveHolder.ivAvatar, App.userToken, App.headPhotoOptions);
        liveHolder.name.setText(App.appName);
        // A daemon timer, so it does not keep the process alive. reportTask is scheduled on it
        // later, and onDestroy cancels it.
        liveTimer = new Timer(true);
        liveHolder.titele_live.setOnEditorActionListener(this);
        // The conference checkbox and control button stay hidden until setControlsVisible(false)
        // shows them once a room is set up.
        liveHolder.ConferenceCheckBox.setVisibility(View.GONE);
        liveHolder.ControlButton.setVisibility(View.GONE);
        InputMethodManager imm1 = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // Forces the keyboard open so the anchor can type a room title straight away.
        imm1.showSoftInput(liveHolder.titele_live, InputMethodManager.SHOW_FORCED);
        goodsTipsView = view.findViewById(R.id.more_goodstips);
        userTipsView = view.findViewById(R.id.tips_user);
        checkText = view.findViewById(R.id.tv_text_check);
        showMoreView = view.findViewById(R.id.showmore);
        goodsContainer = view.findViewById(R.id.goods_container);
        // The first tap builds the settings dialog and shows it. Later taps only toggle between
        // show and dismiss, so the sliders and radio state survive between openings.
        showMoreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (moreDialog == null) {
                    View more_dialogView = getLayoutInflater().inflate(R.layout.rtcstreaminga_dialog_showmore, null);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    more_dialogView.setLayoutParams(params);
                    moreDialog = DialogUtil.createDialog(RTCStreamingExamineActivity.this, more_dialogView, Gravity.BOTTOM);
                    moreDialog.setCanceledOnTouchOutside(true);
                    // A zero dim amount keeps the camera preview fully visible behind the bottom
                    // dialog.
                    moreDialog.getWindow().setDimAmount(0f);
                    PagerSlidingTabStrip tabs = more_dialogView.findViewById(R.id.tabs);
                    ViewPager viewPager = more_dialogView.findViewById(R.id.view_pager);
                    View view1 = getLayoutInflater().inflate(R.layout.rtcstreaminga_dialog_showmore_view0, null);
                    RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    view1.setLayoutParams(params3);
                    View view2 = getLayoutInflater().inflate(R.layout.rtcstreaminga_dialog_showmore_view1, null);
                    List<View> Views = new ArrayList<>();
                    Views.add(view1);
                    Views.add(view2);
                    List<String> Titles = new ArrayList<>();
                    Titles.add("画质");
                    Titles.add("美颜");
                    // Tab titles pair with pages by list position: the first is picture quality
                    // (view1) and the second is beauty (view2).
                    new TabPagerHelper().setupViewPager(RTCStreamingExamineActivity.this, Titles, Views, tabs, viewPager);
                    View lightSet = view2.findViewById(R.id.light_set);
                    ImageView imglightSet = view2.findViewById(R.id.img_light_set);
                    ImageView imgmopi = view2.findViewById(R.id.img_mopi);
                    ImageView imghonrun = view2.findViewById(R.id.img_honrun);
                    SeekBar wSeekbar = view2.findViewById(R.id.beautyLevel_seekBar);
                    SeekBar bSeekbar = view2.findViewById(R.id.beautyLevel_seekBar1);
                    SeekBar rSeekbar = view2.findViewById(R.id.beautyLevel_seekBar2);


                    lightSet.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping light cycles the state. Example: from -1 it goes to 0 and
                            // only the whiten slider shows; a second tap goes back to -1 and hides
                            // it; from 1 or 2 it switches to 0 and greys the other two icons.
                            if (beautyMode.get() == -1) {
                                beautyMode.set(0);
                                wSeekbar.setVisibility(View.VISIBLE);
                                bSeekbar.setVisibility(View.INVISIBLE);
                                rSeekbar.setVisibility(View.INVISIBLE);
                                imglightSet.setImageResource(R.drawable.ic_light281);

                            } else if (beautyMode.get() == 0) {

                                beautyMode.set(-1);
                                wSeekbar.setVisibility(View.INVISIBLE);
                                imglightSet.setImageResource(R.drawable.ic_light_gray);
                            } else {
                                beautyMode.set(0);
                                wSeekbar.setVisibility(View.VISIBLE);
                                bSeekbar.setVisibility(View.INVISIBLE);
                                rSeekbar.setVisibility(View.INVISIBLE);
                                imglightSet.setImageResource(R.drawable.ic_light281);
                                imgmopi.setImageResource(R.drawable.ic_exfoliating284_gray);
                                imghonrun.setImageResource(R.drawable.ic_ruddy284_grey);
                            }
                            wSeekbar.setEnabled(true);
                        }
                    });
                    view2.findViewById(R.id.mopi).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Mirrors the light handler for state 1: from -1 it selects the
                            // beauty-level slider, from 1 it deselects, and from 0 or 2 it
                            // switches over and greys the other icons.
                            if (beautyMode.get() == -1) {
                                beautyMode.set(1);
                                wSeekbar.setVisibility(View.INVISIBLE);
                                bSeekbar.setVisibility(View.VISIBLE);
                                rSeekbar.setVisibility(View.INVISIBLE);
                                imgmopi.setImageResource(R.drawable.ic_exfoliating284);

                            } else if (beautyMode.get() == 1) {
                                beautyMode.set(-1);
                                bSeekbar.setVisibility(View.INVISIBLE);
                                imgmopi.setImageResource(R.drawable.ic_exfoliating284_gray);
                            } else {
                                beautyMode.set(1);
                                imgmopi.setImageResource(R.drawable.ic_exfoliating284);
                                wSeekbar.setVisibility(View.INVISIBLE);
                                bSeekbar.setVisibility(View.VISIBLE);
                                rSeekbar.setVisibility(View.INVISIBLE);
                                imglightSet.setImageResource(R.drawable.ic_light_gray);
                                imghonrun.setImageResource(R.drawable.ic_ruddy284_grey);
                            }
                        }
                    });
                    view2.findViewById(R.id.honrun).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same pattern for state 2, the redden slider.
                            if (beautyMode.get() == -1) {
                                beautyMode.set(2);
                                wSeekbar.setVisibility(View.INVISIBLE);
                                bSeekbar.setVisibility(View.INVISIBLE);
                                rSeekbar.setVisibility(View.VISIBLE);
                                imghonrun.setImageResource(R.drawable.ic_ruddy284);
                            } else if (beautyMode.get() == 2) {
                                beautyMode.set(-1);
                                rSeekbar.setVisibility(View.INVISIBLE);
                                imghonrun.setImageResource(R.drawable.ic_ruddy284_grey);
                            } else {
                                beautyMode.set(2);
                                wSeekbar.setVisibility(View.INVISIBLE);
                                bSeekbar.setVisibility(View.INVISIBLE);
                                rSeekbar.setVisibility(View.VISIBLE);
                                imghonrun.setImageResource(R.drawable.ic_ruddy284);
                                imglightSet.setImageResource(R.drawable.ic_light_gray);
                                imgmopi.setImageResource(R.drawable.ic_exfoliating284_gray);
                            }
                            wSeekbar.setEnabled(true);
                        }
                    });
                    // Both close buttons hide every slider before dismissing but leave beautyMode
                    // unchanged, so the icons keep their state until the next tap.
                    more_dialogView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wSeekbar.setVisibility(View.INVISIBLE);
                            bSeekbar.setVisibility(View.INVISIBLE);
                            rSeekbar.setVisibility(View.INVISIBLE);
                            moreDialog.dismiss();
                        }
                    });
                    more_dialogView.findViewById(R.id.close1).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            wSeekbar.setVisibility(View.INVISIBLE);
                            bSeekbar.setVisibility(View.INVISIBLE);
                            rSeekbar.setVisibility(View.INVISIBLE);
                            moreDialog.dismiss();
                        }
                    });

                    wSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            // Each slider reads the current face beauty setting, changes one field
                            // and pushes it back. Progress 40 gives 0.4, so a 0 to 100 slider
                            // range maps to 0.0 to 1.0.
                            CameraStreamingSetting.FaceBeautySetting fbSetting = cameraStreamingSetting.getFaceBeautySetting();
                            fbSetting.whiten = progress / 100.0F;
                            mRTCStreamingManager.updateFaceBeautySetting(fbSetting);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {

                        }
                    });
                    bSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            CameraStreamingSetting.FaceBeautySetting fbSetting = cameraStreamingSetting.getFaceBeautySetting();
                            fbSetting.beautyLevel = progress / 100.0F;
                            mRTCStreamingManager.updateFaceBeautySetting(fbSetting);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                    rSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                        @Override
                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                            CameraStreamingSetting.FaceBeautySetting fbSetting = cameraStreamingSetting.getFaceBeautySetting();
                            fbSetting.redden = progress / 100.0F;
                            mRTCStreamingManager.updateFaceBeautySetting(fbSetting);
                        }

                        @Override
                        public void onStartTrackingTouch(SeekBar seekBar) {
                        }

                        @Override
                        public void onStopTrackingTouch(SeekBar seekBar) {
                        }
                    });
                    moreDialog.show();
                    //设置分辨率
                    RadioGroup radioGroup = view1.findViewById(R.id.radio_group);

                    // Preselects the radio button that matches the current size: 1 maps to radio2,
                    // 3 to radio1 and 4 to radio0. Any other value leaves none checked.
                    switch (default_encoding_size) {
                        case 1:
                            ((RadioButton) view1.findViewById(R.id.radio2)).setChecked(true);
                            break;
                        case 3:
                            ((RadioButton) view1.findViewById(R.id.radio1)).setChecked(true);
                            break;
                        case 4:
                            ((RadioButton) view1.findViewById(R.id.radio0)).setChecked(true);
                            break;
                    }

                    radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            // isResolutionLocked is set when publishing starts. After that a
                            // change only shows a toast and default_encoding_size stays as it was.
                            if (isResolutionLocked) {
                                CommonUtils.showToast("请在开播前调整分辨率");
                            } else {
                                switch (checkedId) {
                                    case R.id.radio2:
                                        default_encoding_size = 1;
                                        break;
                                    case R.id.radio1:
                                        default_encoding_size = 3;
                                        break;
                                    case R.id.radio0:
                                        default_encoding_size = 4;
                                        break;
                                }
                            }
                        }
                    });
                } else if (moreDialog.isShowing()) {
                    moreDialog.dismiss();
                } else {
                    moreDialog.show();
                }
            }
        });
        // Creating a room needs a non-empty title. In copy mode it also needs a chosen copy whose
        // checked_id is not -1; without copy mode only the title is checked.
        view.findViewById(R.id.add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String room = liveHolder.titele_live.getText().toString().trim();
                String position = liveHolder.titele_positon.getText().toString().trim();
                if (room.length() == 0) {
                    CommonUtils.showToast("请输入房间名称");
                } else if (copyRoomDialog != null) {
                    if (copyRoomDialog.getSelected() == null || copyRoomDialog.getSelected().checked_id == -1) {
                        CommonUtils.showToast("请选择文案");
                        return;
                    }
                    createRoom(room);
                } else {
                    createRoom(room);
                }

            }
        });

        // Continuing reuses liveId, taken from the REGIONTWO extra or from an earlier room.
        liveHolder.continu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestLiveInfo();
            }
        });
        // Shows or hides the chat message list. It does nothing before addChatFragment has created
        // the fragment.
        liveHolder.showmessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    if (chatFragment != null) {
                        chatFragment.mListViewMsgItems.setVisibility(View.VISIBLE);
                    }
                } else if (!isChecked) {
                    if (chatFragment != null) {
                        chatFragment.mListViewMsgItems.setVisibility(View.GONE);
                    }
                }
            }
        });

        liveHolder.mirror.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Applies the current flag and then flips it, so each tap applies the state the
                // previous tap prepared. Example: with the flag at false, the first tap sets both
                // mirrors to false and leaves the flag at true. isChecked is not consulted.
                mRTCStreamingManager.setPreviewMirror(mIsEncodingMirror);
                mRTCStreamingManager.setEncodingMirror(mIsEncodingMirror);
                mIsEncodingMirror = !mIsEncodingMirror;
                CommonUtils.showToast(getString(R.string.mirror_success));
            }
        });
        // With HAS_COPYROOM equal to 1, the copy entry is shown and copyRoomDialog exists. Its
        // presence also makes the add button require a selection and makes createRoomInBackground
        // take the requestChatidb path.
        if (getIntent().getIntExtra("HAS_COPYROOM", 0) == 1) {
            if (copyRoomDialog == null) {
                copyRoomDialog = new CopyRoomPopup(this);
            }
            liveHolder.copyroom.setVisibility(View.VISIBLE);
            liveHolder.copyroom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    copyRoomDialog.show(RTCStreamingExamineActivity.this.getWindow().getDecorView(), selectedCallback);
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
     * Runs the room request on a worker thread because StreamUtils performs the network call in
     * that thread. Results reach the UI through runOnUiThread or through addChatFragment and
     * setControlsVisible, which post to it themselves.
     */
    private void createRoomInBackground() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String room = mRoomName;
                String position = liveHolder.titele_positon.getText().toString().trim();
                try {
                    // Copy mode sends the chosen copy id. Otherwise the call passes 0, 2 and the
                    // selected person's uid.
                    String json = copyRoomDialog != null ? StreamUtils.requestChatidb(loginUser.getMobile(), room, storeInfo.getObj().getAddress(), position, copyRoomDialog.getSelected().checked_id)
                            : StreamUtils.requestChatidc(loginUser.getMobile(), room, storeInfo.getObj().getAddress(), position, 0, 2, selectedPerson.getAssess_uid());
                    JSONObject jasonObject = new JSONObject(json);
                    // Only code "1" fills the ids. Any other code shows the server's msg, and a
                    // parse failure is only logged, so chatId keeps whatever value it had before.
                    if ((jasonObject.get("code").toString()).equals("1")) {
                        JSONObject object = new JSONObject(jasonObject.get("data").toString());
                        chatId = object.get("chat_id").toString();
                        roomId = object.get("room_id").toString();
                        liveId = object.get("live_id").toString();
                        PLVideoTextureActivity.classifyId = object.get("classify_id").toString();
                    } else {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CommonUtils.showToast(jasonObject.get("msg").toString());
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // null chatId means no usable answer and shows a network toast. An empty chatId
                // means the name is taken, so the screen closes. Any other value attaches chat,
                // starts reporting and reveals the controls.
                if (chatId != null) {
                    if (chatId.length() == 0) {
                        finish();
                        CommonUtils.showToast("房间名称已存在");
                    } else {
                        addChatFragment();
                        try {
                            // A TimerTask can be scheduled only once, so a second schedule of
                            // reportTask throws IllegalStateException, which is caught here.
                            liveTimer.schedule(reportTask, 0, 60000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setControlsVisible(false);
                    }
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            CommonUtils.showToast("网络堵塞，请重试");
                        }
                    });
                }
                // Runs after every outcome, so the progress HUD shown by createRoom never stays on
                // screen.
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

    private void addChatFragment() {
        // Posted to the UI thread because createRoomInBackground calls this from its worker.
        // chatId must be a decimal integer string here, or Integer.parseInt throws. The
        // setCallback hook refreshes the co-host grid whenever the fragment reports member
        // changes.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatFragment = new LiveTencentChatFragment();
                chatFragment.stateListener = chatCallback;
                chatFragment.messageListener = chatEventListener;
                LoginSession.getInstance().setLoginState(Integer.parseInt(chatId));
                LoginSession.getInstance().setLoginToken(RTCStreamingEntryActivity.roomName);
                getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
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

    //显示观众连麦列表

    @Override
    protected void showVisitorlist() {
        // Opens the co-host picker over the fragment's members list, in which each item is a
        // String array holding name, avatar and id. When there are no members it only shows a
        // toast. Otherwise it reuses the popup and builds a fresh adapter each time.
        super.showVisitorlist();
        userTipsView.setVisibility(View.INVISIBLE);
        if (chatFragment.members == null) {
            CommonUtils.showToast("无人请求连麦！");
        } else {
            if (visitorPopup == null) {
                LayoutInflater inflater = (LayoutInflater) RTCStreamingExamineActivity.this.getSystemService(RTCStreamingExamineActivity.this.LAYOUT_INFLATER_SERVICE);
                View menView = inflater.inflate(R.layout.rtc_menberlist, null);
                //利用布局文件View 生成一个PopUpWindow对象
                visitorHolder = new ViewHolder(menView);
                visitorPopup = new PopupWindow(menView, LinearLayout.LayoutParams.MATCH_PARENT,
                        (int) getResources().getDimension(R.dimen.y1374), true);
                visitorPopup.setAnimationStyle(R.style.popwin_anim_style);
            }
            visitorPopup.setFocusable(true);
            visitorPopup.setOutsideTouchable(true);
            ColorDrawable colorDrawable = new ColorDrawable(Color.WHITE);
            visitorPopup.setBackgroundDrawable(colorDrawable);
            // Anchors the popup at the bottom using a freshly inflated view as its parent
            // reference.
            visitorPopup.showAtLocation(getLayoutInflater().inflate(R.layout.activity_pl_video_texture, null), Gravity.BOTTOM, 0, 0);
            // Slightly dims the window while the popup shows; the dismiss listener sets alpha back
            // to 1.
            setWindowAlpha(0.95f);
            visitorPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1);
                }
            });
            //管理器
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            // A one-element array, so the item and button listeners can change the selection. -1
            // means nothing has been chosen.
            final int[] currentPosition = {-1};

            //适配器

            visitorAdapter = new BaseRecyclerAdapter(this, R.layout.rtc_stream_a_showvisitorlist) {
                @Override
                public void bindItem(BaseRecyclerHolder holder, Object o, int position) {
                    String[] item = (String[]) o;
                    // The avatar URL is loaded only when it is non-empty and contains a {name}
                    // placeholder. Example: "a{user_1}" loads, while "a.png" falls back to the
                    // default head image.
                    boolean ismach = placeholderPattern.matcher(item[1]).find();
                    if (item[1].length() == 0 || !ismach) {
                        ((ImageView) holder.findView(R.id.img)).setImageResource(R.mipmap.ic_user_head_img);
                    } else {
                        ILFactory.getLoader().loadNet((ImageView) holder.findView(R.id.img), item[1], App.loadingOptions);
                    }
                    ((TextView) holder.findView(R.id.name)).setText(item[0]);
                    // Only the selected cell gets the highlight background; resource 0 clears it
                    // on every other cell as views are recycled.
                    if (currentPosition[0] == position) {
                        holder.findView(R.id.select_bg).setBackgroundResource(R.drawable.rtc_steam_a_item_bg);
                    } else {
                        holder.findView(R.id.select_bg).setBackgroundResource(0);
                    }
                    holder.getItemView().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap records the position and rebinds the whole grid, which moves
                            // the highlight and shows the confirm button as pressed.
                            visitorHolder.button.setBackgroundResource(R.drawable.bt_conner_bg_press);
                            currentPosition[0] = position;
                            notifyDataSetChanged();
                        }
                    });
                }
            };
            // This is the same list that onEditorAction sorts, so after a search the grid shows
            // the reordered members.
            visitorAdapter.setData(chatFragment.members);
            visitorHolder.recyclerView.setLayoutManager(gridLayoutManager);
            visitorHolder.recyclerView.setAdapter(visitorAdapter);
            visitorHolder.button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Confirming needs a selection. If a conference is already running, the
                        // current remote guest is kicked out first, and then command 503 goes to
                        // the chosen member's id, item[2].
                        if (currentPosition[0] == -1) {
                            CommonUtils.showToast("未选择连麦人选");
                        } else {
                            if (mIsConferenceStarted) {
                                mRTCStreamingManager.kickoutUser(R.id.RemoteGLSurfaceViewA);
                            }
                            visitorPopup.dismiss();
                            chatFragment.sendCommand(503, null, chatFragment.members.get(currentPosition[0])[2]);
                            progressHud.showWithStatus("等待确认中...");
                            // If nothing has dismissed the HUD within 10000 ms, the HUD is closed
                            // and an error toast is shown. onDestroy removes this callback if the
                            // screen closes first.
                            mainHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (progressHud.isShowing()) {
                                                progressHud.dismiss();
                                                showErrorToast("粉丝开小差了...");
                                            }
                                        }
                                    });
                                }
                            }, 10000);


                        }
                    } catch (Exception e) {
                        CommonUtils.showToast("网络拥堵,请重新选择");
                        e.printStackTrace();
                    }

                }
            });
            visitorHolder.query.setOnEditorActionListener(this);
            // Clears the search text and rebinds. The order set by the last search stays as it is.
            visitorHolder.search_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (chatFragment.members != null) {
                        visitorAdapter.notifyDataSetChanged();
                        visitorHolder.query.setText("");
                    }
                }
            });
            if (chatFragment.members == null) {
                // The header shows how many members asked to join, such as 3 for a three-item
                // list.
                visitorHolder.count_all.setText("共有0人请求连麦");
            } else {
                visitorHolder.count_all.setText("共有" + chatFragment.members.size() + "人请求连麦");
            }
        }
    }

    /**
     * Posts to the UI thread, so it can be called from the delayed handler or from a background
     * thread.
     */
    private void showErrorToast(String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressHud.showErrorWithStatus(msg);
                CommonUtils.showToast(msg);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending handler posts, such as the 10 s confirmation timeout, and stops the timer
        // and the scheduler started by clickcontrol. Unregistering from EventBus ends event
        // delivery to this activity.
        mainHandler.removeCallbacksAndMessages(null);
        liveTimer.cancel();
        if (executor != null)
            executor.shutdown();

        EventBus.getDefault().unregister(this);
    }

    @Override
    protected String getRoomid() {
        // null until a room is created or resumed.
        return roomId;
    }

    @Override
    protected String getmoblie() {
        // Read from the login data parsed in onCreate.
        return loginUser.getMobile();
    }

    /**
     * Holds the co-host popup's views; the generated ViewHolder_ViewBinding fills these fields
     * when ButterKnife.bind runs.
     */
    static class ViewHolder {

        @BindView(R.id.button)
        TextView button;
        @BindView(R.id.count_all)
        TextView count_all;
        @BindView(R.id.query)
        EditText query;
        @BindView(R.id.search_clear)
        View search_clear;
        @BindView(R.id.recyclerView)
        RecyclerView recyclerView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Holds the main overlay's views, filled through ViewHolderReal_ViewBinding; addotherView
     * creates the only instance.
     */
    static class ViewHolderReal {
        @BindView(R.id.iv_avatar)
        ImageView ivAvatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.adress)
        TextView adress;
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
        @BindView(R.id.botoom_linear)
        LinearLayout botoomLinear;
        @BindView(R.id.ConferenceCheckBox)
        CheckBox ConferenceCheckBox;
        @BindView(R.id.ControlButton)
        Button ControlButton;
        @BindView(R.id.MuteCheckBox)
        CheckBox MuteCheckBox;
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
     * Sets window transparency, where 1 is fully opaque; showVisitorlist uses 0.95 while the
     * picker is open.
     */
    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.alpha = alpha;
        getWindow().setAttributes(attributes);
    }

    /**
     * Both listeners are empty implementations handed to the chat fragment in addChatFragment.
     */
    LiveTencentChatFragment.OnStateListener chatCallback = new LiveTencentChatFragment.OnStateListener() {

    };
    LiveTencentChatFragment.OnMessageListener chatEventListener = new LiveTencentChatFragment.OnMessageListener() {
    };

    /**
     * Set by clickcontrol and shut down in onDestroy if it was ever created.
     */
    ExecutorService executor;

    /**
     * Chooses what the store-info result does in baseCallback: true resumes a live, false creates
     * a room.
     */
    boolean fetchLiveInfo = false;

    /**
     * Handles two fields and returns false on every path. For the picker's search field, the
     * search key (actionId 3, or 0 with a key event) reorders members. For the title field, any
     * editor action with a non-empty title creates a room.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        //判断是否是搜索键

        if (v.getId() == R.id.query && (actionId == 0 || actionId == 3) && event != null) {
            // A missing member list, or any exception during the sort, leaves the list untouched
            // and is swallowed.
            try {
                if (chatFragment.members == null) {
                    return false;
                } else {
                    final String inputText = v.getText().toString();
                    //搜索
                    chatFragment.members.sort(new Comparator<String[]>() {
                        @Override
                        public int compare(String[] o1, String[] o2) {
                            return compareKeyword(o1, o2);
                        }

                        // Members whose name contains the input move ahead of those whose name
                        // does not; all other pairs compare equal. Example: for input "li", the
                        // pair ("lily", "tom") gives -1.
                        public int compareKeyword(String[] o1, String[] o2) {
                            int val = 0;
                            if (o1[0].contains(inputText) && !o2[0].contains(inputText)) {
                                val = -1;
                            } else if (!o1[0].contains(inputText) && o2[0].contains(inputText)) {
                                val = +1;
                            }
                            return val;
                        }
                    });
                    visitorAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {

            }
            hideSoftInput();
        }
        // An empty title is ignored here; the add button shows the empty-title toast instead.
        if (v.getId() == R.id.titele_live) {
            String title = v.getText().toString().trim();
            if (title.length() == 0) {
            } else {
                createRoom(title);
            }
        }

        return false;
    }

    /**
     * Starts the create-room chain. fetchLiveInfo is set to false so the store-info result,
     * arriving as request code 1, goes on to createRoomInBackground using mRoomName.
     */
    private void createRoom(String title) {
        fetchLiveInfo = false;
        KeyboardUtils.hideSoftInput(liveHolder.titele_live);
        mRoomName = title;
        progressHud.showWithStatus("正在创建房间...");
        DataPresenter.fetchStoreInfo(loginUser.getStoreid(), this);
    }

    /**
     * Starts the resume chain. With fetchLiveInfo true, the store-info result asks for the
     * continue-live data, which arrives as request code 7.
     */
    private void requestLiveInfo() {
        fetchLiveInfo = true;
        KeyboardUtils.hideSoftInput(liveHolder.titele_live);
        progressHud.showWithStatus("正在获取直播信息...");
        DataPresenter.fetchStoreInfo(loginUser.getStoreid(), this);
    }

    /**
     * Runs on the timer thread every 60000 ms from the moment a room is ready. It passes liveId,
     * the prize count label and viewerCountListener to HomePresenter2.pointPraise.
     */
    TimerTask reportTask = new TimerTask() {
        @Override
        public void run() {
            HomePresenter2.pointPraise(null, null, liveId, liveHolder.prizeCount, null, viewerCountListener);
        }
    };


    // matches "{name}" placeholders
    String placeholderRegex = "[a-zA-Z][a-zA-Z0-9_-]*";
    /**
     * Matches a {name} placeholder whose name starts with a letter followed by letters, digits, _
     * or -. Example: "{user_1}" matches, while "{1x}" does not.
     */
    Pattern placeholderPattern = Pattern.compile("\\{(" + placeholderRegex + ")\\}");

    /**
     * Created during field initialisation of the activity, so it posts to the main thread.
     */
    Handler mainHandler = new Handler();
    Timer liveTimer;
    /**
     * Both goods popups are created on first use and reused afterwards.
     */
    PopupHelper goodsSettingPopup = null;
    PopupHelper goodsSettingPopupA = null;
    //直播间ID
    private String liveId;

    // 观看人数
    int visitorCount = 0;
    private PLVideoTextureActivity.AudienceListener viewerCountListener = new PLVideoTextureActivity.AudienceListener() {
        @Override
        public void onAudienceChanged(long count) {
            // The count is narrowed to int before it is shown in the viewer label.
            visitorCount = (int) count;
            liveHolder.countPeoper.setText(visitorCount + "人正在观看...");
        }
    };

    //setting
    public void showProvincePop(View v) {
        // Before publishing starts this shows the store goods setting popup; once publishing has
        // started it shows the other goods list.
        if (mIsPublishStreamStarted) {
            showProvincePop1(v);
        } else {
            if (goodsSettingPopup == null) {
                // The chat id becomes the fragment keyword only when the popup is first built, so
                // a room created later does not update it.
                HotSettingFragment.Companion.setKeyword(chatId);
                View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_goods_setting, null);
                goodsSettingPopup = new PopupHelper(this, dialogView);
            }
            // Both popups open at the bottom, 380 dp high, anchored to a freshly inflated layout
            // view.
            goodsSettingPopup.show(Gravity.BOTTOM, getLayoutInflater().inflate(R.layout.activity_capture_streaming, null), CommonUtils.dp2px(this, 380));
        }
    }

    //显示所有宝贝
    public void showProvincePop1(View v) {

        if (goodsSettingPopupA == null) {
            HotSettingaFragment.Companion.setKeyword(chatId);
            View dialogView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.live_goods_setting_1, null);
            goodsSettingPopupA = new PopupHelper(this, dialogView);
        }
        goodsSettingPopupA.show(Gravity.BOTTOM, getLayoutInflater().inflate(R.layout.activity_capture_streaming, null), CommonUtils.dp2px(this, 380));
    }

    boolean isLiveStarting = false;
    boolean isResolutionLocked = false;

    /**
     * Routes DataPresenter results by request code. Code 7 is the continue-live data, 1 is store
     * info, 100 only closes the HUD, and 2 is the continue-eligibility check.
     */
    @Override
    public void baseCallback(Object result, int requestCode) {
        if (requestCode == 7) {
            dismissProgress();
            continueLiveResult = (Continue_liveResults) result;
            // Without data, the server's message is shown and nothing else changes.
            if (continueLiveResult.getData() == null) {
                CommonUtils.showToast(continueLiveResult.getMsg());
                return;
            }
            String headtitle = continueLiveResult.getData().getHead_title();
            if (headtitle == null || headtitle.length() == 0) {
                liveHolder.head_title.setVisibility(View.GONE);

            } else {
                liveHolder.head_title.setVisibility(View.VISIBLE);
                // Long head titles are cut to 8 characters plus "..". Example: "ABCDEFGHIJ"
                // becomes "ABCDEFGH..".
                if (headtitle.length() > 8) {
                    headtitle = headtitle.substring(0, 8) + "..";
                }
                liveHolder.head_title.setText(headtitle);
            }
            // storeInfo is set at this point because, in this flow, code 7 is requested only from
            // the code 1 branch after storeInfo has been assigned.
            liveHolder.adress.setText(storeInfo.getObj().getAddress());
            // Code "1" restores the ids and the push URL for the earlier live, then follows the
            // same ready steps as createRoomInBackground.
            if (continueLiveResult.getCode().equals("1")) {
                mRoomName = continueLiveResult.getData().getRoom_name();
                chatId = continueLiveResult.getData().getChat_id();
                roomId = continueLiveResult.getData().getRoom_id() + "";
                liveId = continueLiveResult.getData().getLive_id() + "";
                PLVideoTextureActivity.classifyId = continueLiveResult.getData().getClassify_id() + "";
                if (chatId != null) {
                    if (chatId.length() == 0) {
                        CommonUtils.showToast("房间名称已存在");
                    } else {
                        addChatFragment();
                        try {
                            // An invalid push URL only shows a toast; the chat and the timer are
                            // still started.
                            mStreamingProfile.setPublishUrl(continueLiveResult.getData().getPush_url());
                        } catch (URISyntaxException e) {
                            CommonUtils.showToast("无效的推流地址 !");
                            e.printStackTrace();
                        }
                        try {
                            liveTimer.schedule(reportTask, 0, 60000);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        setControlsVisible(false);

                    }
                } else {
                    CommonUtils.showToast(continueLiveResult.getMsg());
                }
            }

        } else if (requestCode == 1) {
            try {
                storeInfo = (StoreInfoResults) result;
                liveHolder.adress.setText(storeInfo.getObj().getAddress());
                // fetchLiveInfo decides whether this store result resumes a live or creates a new
                // room.
                if (fetchLiveInfo) {
                    DataPresenter.loadContinueLive(MainActivity.currentUser.getMobile() + "", liveId, this);
                } else {
                    // The position text, when non-empty, becomes the visible head title; it is not
                    // cut to 8 characters here.
                    if (liveHolder.titele_positon.getText().toString().trim().length() > 0) {
                        liveHolder.head_title.setVisibility(View.VISIBLE);
                        liveHolder.head_title.setText(liveHolder.titele_positon.getText().toString().trim());
                    } else {
                        liveHolder.head_title.setVisibility(View.GONE);
                    }

                    createRoomInBackground();
                }
                // The mirror and message toggles appear once store info has arrived, whichever
                // path is taken.
                liveHolder.mirror.setVisibility(View.VISIBLE);
                liveHolder.showmessage.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 100) {
            dismissProgress();
        } else if (requestCode == 2) {
            dismissProgress();
            Whether_continueResults submitResults = (Whether_continueResults) result;
            // Only code "1" with flag 1 enables the continue button and gives it the lighter
            // colour; anything else disables it.
            if (submitResults.getCode().equals("1") && submitResults.getData().getFlag() == 1) {
                liveHolder.continu.setBackColor(Color.parseColor("#D2BD7E"));
                liveHolder.continu.setEnabled(true);
            } else {
                liveHolder.continu.setBackColor(Color.parseColor("#7F734F"));
                liveHolder.continu.setEnabled(false);
            }
        }
    }

    /**
     * Posts to the UI thread so that it can be called from any callback thread.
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

    private void setControlsVisible(boolean isVisible) {
        // true only shows the title panel. false hides the panel, reveals the stream controls and
        // goods tips, and resumes a start that was requested before the room existed.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible) {
                    liveHolder.title_bg.setVisibility(View.VISIBLE);
                } else {
                    liveHolder.title_bg.setVisibility(View.GONE);
                    // Completes the deferred start. onClickStreaming set isLiveStarting and
                    // created the room, and once chatId has been filled this second call takes the
                    // publishing branch.
                    if (isLiveStarting) {
                        onClickStreaming(null);
                    }
                    liveHolder.ConferenceCheckBox.setVisibility(View.VISIBLE);
                    liveHolder.ControlButton.setVisibility(View.VISIBLE);
                    moreGoodsView.setVisibility(View.VISIBLE);
                    goodsTipsView.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    protected void hideSoftInput() {
        // Skips the work when the window's soft input mode is already the hidden state, or when no
        // view has focus to supply a window token.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    @Override
    public void onClickStreaming(View view) {
        // With no chatId, a tap creates the room first and sets isLiveStarting so
        // setControlsVisible starts publishing later. With a chatId, it locks the resolution,
        // hides the goods tip and starts publishing. An empty mRoomName only shows a toast.
        if (chatId == null) {
            if (mRoomName.length() == 0) {
                CommonUtils.showToast("请输入房间名称");
            } else {
                isLiveStarting = true;
                createRoom(liveHolder.titele_live.getText().toString().trim());
            }
        } else {
            isResolutionLocked = true;
            goodsTipsView.setVisibility(View.GONE);
            super.onClickStreaming(view);
        }
    }

    @Override
    protected boolean islivebegin() {
        return false;
    }


    // stat record
    List<Log_collectBean.Log_collect.LiveDataBean> liveDataList = new ArrayList<>();

    /**
     * -1 means no baseline has been computed yet, and warnings stay off until the first batch sets
     * one.
     */
    int baselineRate = -1;
    /**
     * Counts saved batches, so only the first three update the baseline.
     */
    AtomicInteger sampleCount = new AtomicInteger(0);
    int lowRateCount = 0;
    DecimalFormat decimalFormat = new DecimalFormat("0.00");

    /**
     * Receives each bitrate sample. It compares netRate with the baseline, updates the stat label,
     * and batches samples for LitePal and for computing the baseline.
     */
    @Override
    protected void statecallback(int netRate, int audioRate, int videoRate) {
        if (baselineRate != -1) {
            // A sample is low below 30% of the baseline. Example: with a baseline of 800, any
            // netRate under 240 increments the counter and any other sample resets it to 0.
            if (netRate < baselineRate * 0.3) {
                lowRateCount++;
            } else {
                lowRateCount = 0;
            }

            // The warning fires when the counter reaches exactly 2 during an all-zero sample, or
            // exactly 6 otherwise, so one low streak raises at most these two prompts.
            if (netRate == 0 && audioRate == 0 && videoRate == 0) {
                if (lowRateCount == 2) {
                    showNetworkWarning();
                }
            } else {
                if (lowRateCount == 6) {
                    showNetworkWarning();
                }
            }
        }
        Log_collectBean.Log_collect.LiveDataBean bean = new Log_collectBean.Log_collect.LiveDataBean();
        bean.setNet_rate(netRate + "");
        bean.setAudio_rate(audioRate + "");
        bean.setVideo_rate(videoRate + "");
        // The three entries are formatted with two decimals and stored as total, app and available
        // system memory, in that order.
        float[] result = DeviceInfo.getMemoryStats(this);
        bean.setSum_memory(decimalFormat.format(result[0]));
        bean.setApp_memory(decimalFormat.format(result[1]));
        bean.setSys_enable_memory(decimalFormat.format(result[2]));
        bean.setLog_time(TimeFormatUtils.dateFormat.format(new Date()));
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String logStr = "当前网速: " + bean.getNet_rate() + " kb/s\n" +
                        "内存占用: " + bean.getApp_memory() + "MB";
                mStatTextView.setText(logStr);
            }
        });

        // All-zero samples still update the label and the low counter, but they are never stored
        // and never feed the baseline.
        if (netRate == 0 && audioRate == 0 && videoRate == 0) {
            return;
        }

        liveDataList.add(bean);
        // Each batch of five is saved together. The first three batches can raise the baseline,
        // using the largest of the computed values, and later batches only save.
        if (liveDataList.size() >= 5) {
            LitePal.saveAll(liveDataList);

            int count = sampleCount.addAndGet(1);
            if (count >= 1 && count <= 3) {
                baselineRate = Math.max(baselineRate, LiveStats.Companion.computeBaselineRate(liveDataList));
            }
            liveDataList.clear();
        }
    }

    private void showNetworkWarning() {
        // Posted to the UI thread because statecallback builds a dialog that needs the activity's
        // window.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder dialog = new AlertDialog.Builder(RTCStreamingExamineActivity.this);
                dialog.setTitle("提示");
                dialog.setMessage("您当前网络不稳定，可能会导致直播中断或其他问题!");
                dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    @Override
    protected void clickcontrol() {
        // The returned executor is kept so onDestroy can shut it down.
        executor = StreamPusher.Companion.startScheduler();

    }


    /**
     * from 0 updates the store goods popup's title count, and any other value updates the full
     * goods list popup. The catch also covers a popup that has not been created yet.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotCountBean event) {
        try {
            if (event.from == 0) {
                ((TextView) goodsSettingPopup.getView().findViewById(R.id.count_title)).setText("门店所有商品" + event.count);
            } else {
                ((TextView) goodsSettingPopupA.getView().findViewById(R.id.count_title)).setText("全部宝贝 " + event.count);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StoregoodslistResults.GoodlistBean bean) {
        // Sends the chosen goods item to the room as JSON under custom message 510, then shows its
        // card over the stream.
        chatFragment.sendCustomMessage(510, null, null, JsonUtil.toJson(bean));
        showHotGoodsPop(bean);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HotRefreshBean bean) {
        // Relays a refresh as command 511 through the chat fragment.
        chatFragment.sendCommand(511, null, null);
    }

    @Override
    protected void onClickExitcomfir() {
        // Runs only when chat was set up. It sends signal 520, submits the elapsed time as
        // HH:MM:SS for liveId, and posts ExamineRefreshBean so subscribers can refresh.
        if (chatFragment != null) {
            chatFragment.sendSignal(520);
            String[] time = new String[4];
            TimeFormatUtils.formatDuration(new Date().getTime() - startTime, time);
            // Pads the last three slots of the duration. Example: "1", "5" and "30" give
            // "01:05:30".
            String dur = padTime(time[1], ":") + padTime(time[2], ":") + padTime(time[3], "");
            ApiCalls.submitWithdraw(liveId, dur);
            EventBus.getDefault().post(new ExamineRefreshBean());
        }

    }

    private String padTime(String str, String tail) {
        // null gives "00", one digit gains a leading zero, two digits pass through, and longer
        // input returns null.
        if (str == null)
            return "00" + tail;
        if (str.length() == 1)
            return "0" + str + tail;
        if (str.length() == 2)
            return str + tail;
        return null;
    }

    View hotGoodsView;
    ActivityHandler hideHandler2;

    public void showHotGoodsPop(StoregoodslistResults.GoodlistBean result) {
        // The handler is created once; its message 1 hides the goods card.
        if (hideHandler2 == null)
            hideHandler2 = new ActivityHandler(RTCStreamingExamineActivity.this) {
                @Override
                public void handleMessage(Message msg) {
                    if (hotGoodsView != null)
                        hotGoodsView.setVisibility(View.GONE);
                }
            };
        //1分钟关闭
        hideHandler2.removeMessages(1);
        hideHandler2.sendEmptyMessageDelayed(1, 60000);
        // The card is inflated once at 220 by 76 dp and placed 80 dp above the goods icon's top,
        // measured on the first call. Later calls only make it visible again and refill it.
        if (hotGoodsView == null) {
            hotGoodsView = LayoutInflater.from(this).inflate(R.layout.hotgoods_pop, null);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(CommonUtils.dp2px(this, 220), CommonUtils.dp2px(this, 76));
            params.leftMargin = CommonUtils.dp2px(this, 18);
            params.topMargin = moreGoodsView.getTop() - CommonUtils.dp2px(this, 80);
            hotGoodsView.setLayoutParams(params);
            goodsContainer.addView(hotGoodsView);
        } else {
            hotGoodsView.setVisibility(View.VISIBLE);
        }
        ImageView image = hotGoodsView.findViewById(R.id.image);
        ILFactory.getLoader().loadNet(image, result.getThumb(), App.loadingOptions);
        TextView title = hotGoodsView.findViewById(R.id.title);
        TextView price = hotGoodsView.findViewById(R.id.price);
        title.setText(result.getTitle());
        price.setText("¥ " + result.getMarketPrice());
        ImageView attr = hotGoodsView.findViewById(R.id.attribute);
        // The hot badge appears only when getLiveHot returns 1.
        if (result.getLiveHot() == 1) {
            attr.setVisibility(View.VISIBLE);
        } else {
            attr.setVisibility(View.GONE);
        }
        Animation bottomAnimation_in = AnimationUtils.loadAnimation(this, R.anim.push_bottom_in);
        hotGoodsView.startAnimation(bottomAnimation_in);
        // Closing hides the card before the slide-out animation starts; the 60 s message stays
        // pending and only hides it again.
        hotGoodsView.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hotGoodsView.setVisibility(View.GONE);
                Animation bottomAnimation_in = AnimationUtils.loadAnimation(RTCStreamingExamineActivity.this, R.anim.push_bottom_out);
                hotGoodsView.startAnimation(bottomAnimation_in);
            }
        });
    }

    /**
     * Asks for confirmation before leaving. The negative button carries the confirm action, which
     * reports the session through onClickExitcomfir and then finishes; the positive button only
     * closes the dialog.
     */
    @Override
    public void onClickExit(View v) {

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("提示");
        dialog.setMessage("确定保存此次录像吗？");
        dialog.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                onClickExitcomfir();


                finish();
            }
        });
        dialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
