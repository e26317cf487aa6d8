/*
 * Plays a live room on top of the base video-texture activity and adds live-room extras over it.
 * start2 launches it with the list entry and a liveStreaming flag. onCreate starts a stats event
 * and wires the setting and request buttons. For rooms whose status is 1 it also opens a web
 * socket whose messages go to socketCallback, pings that socket on a schedule, and sends two API
 * requests whose replies arrive in baseCallback. socketCallback and baseCallback both edit the
 * shared bannerPics list and pager and then rebuild the orientation layout. onDestroy ends the
 * stats event and tears down the socket, the ping executor and the handler.
 */
package com.peldalix.client.ui.liveplay;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.log.XLog;

import com.baidu.mobstat.StatService;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.presenter.ApiCalls;
import com.peldalix.client.kit.ActivityHandler;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.JsonUtil;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.TimeFormatUtils;
import com.peldalix.client.model.BaseSocketResuilts;
import com.peldalix.client.model.CopyroomResults;
import com.peldalix.client.model.Current_copyroomResults;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.Live_endResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.model.PriseCountResults;
import com.peldalix.client.services.WebSocketClient;
import com.peldalix.client.ui.hxchat.LiveTencentChatFragment;
import com.peldalix.client.ui.liveplay.livedialog.ContextHolder;
import com.peldalix.client.ui.maintab.MainActivity;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;
import com.peldalix.client.widget.RippleaImageView;

import java.util.Date;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public class PLVideoTextureWrapActivity extends PLVideoTextureActivity implements View.OnClickListener {

    /**
     * Ignores the call during a throttled fast tap or whenever the shared counter is not 1. The
     * status goes into the intent as liveStreaming: 1 for status 1 and 0 for any other value, so
     * status 2 yields 0.
     */
    public static void start2(Context activity, LiveListResults.LiveData data) {
        if (ClickThrottle.isFastClick() || counter.get() != 1) {
            return;
        }
        Intent intent = new Intent(activity, PLVideoTextureWrapActivity.class);
        intent.putExtra("LiveData", data);
        switch (+data.getStatu()) {
            case 1:
                intent.putExtra("liveStreaming", 1);
                break;
            default:
                intent.putExtra("liveStreaming", 0);
                break;
        }
        activity.startActivity(intent);
    }

    public static int liveState = 0;
    public static int visitorCount = 0;
    private PopupWindow settingPopup, applyPopup;
    private RippleaImageView voiceButton;
    ContextHolder liveDialog;
    WebSocketClient socketClient;
    /**
     * Created only for status-1 rooms in onCreate, together with socketClient; onDestroy cancels
     * them inside the socketClient null check, so the three must be set together.
     */
    ScheduledFuture pingTask;
    private ScheduledExecutorService pingExecutor;
    private String statTag;

    /**
     * Parses each raw socket message twice: first into the base type to read its type code, then
     * into the concrete result for that code. Types 1 and 2 are handled, while type 0, a null
     * parse and any other type are dropped. Any exception is printed and swallowed, so a bad
     * message is simply ignored.
     */
    Function1<? super String, Object> socketCallback = new Function1<String, Object>() {

        @Override
        public Object invoke(String o) {
            try {
                BaseSocketResuilts result = JSONUtil.fromJson(o, BaseSocketResuilts.class);
                if (result == null || result.getType() == 0)
                    return null;
                switch (result.getType()) {
                    case 1: {//接收浏览数
                        PriseCountResults result2 = JsonUtil.fromJson2(o, PriseCountResults.class);
                        // A missing payload or a count of zero or less is ignored, so the label
                        // only ever shows a positive viewer count.
                        if (result2 == null || result2.getData() == null || result2.getData().getNum() <= 0)
                            return null;
                        audienceCount = result2.getData().getNum();
                        countPeoper.setText(result2.getData().getNum() + "人正在观看...");
                        break;
                    }
                    case 2: {//接收当前展示的图片
                        CopyroomResults result3 = JSONUtil.fromJson(o, CopyroomResults.class);
                        XLog.d("WebSocketClient --- tostring==" + result3.data.toString());
                        if (result3 == null || result3.data.getImage() == null)
                            return null;
                        // Action 1 turns preview mode on and any other action turns it off;
                        // turning it off forces the layout rebuild further down.
                        if (result3.data.getAction() == 1) {
                            isPreviewing = true;
                        } else {
                            isPreviewing = false;
                        }
                        // Finds the image in bannerPics by equals. An unseen image is appended, so
                        // with three pictures a new one lands at index 3 and the pager moves
                        // there; a known image only moves the pager to its index.
                        int pos = -1;
                        for (int i = 0; i < bannerPics.size(); i++) {
                            if (bannerPics.get(i).equals(result3.data.getImage())) {
                                pos = i;
                                break;
                            }
                        }
                        if (pos == -1) {
                            bannerPics.add(result3.data.getImage());
                            pos = bannerPics.size() - 1;
                        }
                        bannerPager.getAdapter().notifyDataSetChanged();
                        // Keeps every page other than the current one alive off screen, so the
                        // limit grows as pictures are appended.
                        bannerPager.setOffscreenPageLimit(bannerPics.size() - 1);
                        bannerPager.setCurrentItem(pos);
                        // The layout is rebuilt only when the pager is hidden or preview mode is
                        // off; a preview update with a visible pager only changes the page.
                        if (bannerPager.getVisibility() == View.GONE || !isPreviewing) {
                            if (isPortrait) {
                                setPortraitLayout();
                            } else {
                                setLandscapeLayout();
                            }
                        }
                        XLog.d("WebSocketClient --- copyroom end== isportrait " + isPortrait);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;

        }
    };

    LiveTencentChatFragment.OnMessageListener chatListener = new LiveTencentChatFragment.OnMessageListener() {
    };

    LiveTencentChatFragment.OnStateListener chatCallback = new LiveTencentChatFragment.OnStateListener() {
    };

    /**
     * Called once the chat fragment exists, and hands it the two listener objects.
     */
    @Override
    protected void onChatLoaded() {
        chatFragment.stateListener = chatCallback;
        chatFragment.messageListener = chatListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any failure in this block, such as missing stored login or live data, sends the user out
        // through MainActivity and finishes before any socket is set up.
        try {
            // Falls back to the login JSON stored under saveLoginUserData when no user is held in
            // memory.
            if (loginUser == null)
                loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
            // The tag combines the user's mobile, the formatted current time and the chat id.
            // onDestroy must pass this same string to onEventEnd.
            statTag = loginUser.getMobile() + "--" + TimeFormatUtils.dateFormat.format(new Date()) + "加入" + liveData.getChat_id() + "直播间";
            StatService.onEventStart(this, "102", statTag);
            setting.setOnClickListener(this);
            setting_a.setOnClickListener(this);
            requestscreen.setOnClickListener(this);
        } catch (Exception e) {
            MainActivity.launchOut(this);
            finish();
            return;
        }
        // Only status-1 rooms, the ones start2 flags as liveStreaming, get the socket, the pinger
        // and the two server queries.
        if (liveData.getStatu() == 1) {
            // The mobile and chat id go through a static field of WebSocketClient, so they are set
            // before the client is created.
            WebSocketClient.queryParams = "mobile=" + MainActivity.currentUser.getMobile() + "&chat_id=" + liveData.getChat_id();
            socketClient = WebSocketClient.create((Function1) socketCallback);
            pingExecutor = Executors.newScheduledThreadPool(1);
            // A single-thread scheduler sends the ping message 15 seconds after start, then again
            // 20 seconds after each send finishes, for as long as the activity lives.
            pingTask = pingExecutor.scheduleWithFixedDelay(new Runnable() {
                @Override
                public void run() {
                    socketClient.send("{\"scene\": \"ping\"}");
                }
            }, 15, 20, TimeUnit.SECONDS);
            // baseCallback handles the results of these two requests: it reads a Live_endResults
            // for status 10 and a Current_copyroomResults for status 11.
            ApiCalls.endLive(liveData.getId() + "", this, this);
            ApiCalls.getCurrentCopyroom(liveData.getChat_id(), this, this);
        }
        liveDialog = new ContextHolder(this);
        // This call only creates dismissHandler, which hides endPanel on any message.
        updateChatUserName();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Ends the stats event with the same tag that onCreate started it with.
        StatService.onEventEnd(this, "102", statTag);
        super.onDestroy();
        // The socket, the ping task and the executor exist together, so one null check guards all
        // three. Cancelling the task and shutting down the executor stops the pings once the
        // socket is gone.
        if (socketClient != null) {
            socketClient.disconnect();
            socketClient = null;
            pingTask.cancel(true);
            pingExecutor.shutdownNow();
        }
        // Drops pending messages so the handler cannot touch endPanel after destruction.
        if (dismissHandler != null) {
            dismissHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onClick(View view) {
        // Both setting buttons open the same settings popup, and the request button opens the
        // apply popup.
        switch (view.getId()) {
            case R.id.requestscreen:
                downloadCoverImage();
                break;
            case R.id.setting:
            case R.id.setting_a:
                initLiveViews();
                break;
        }

    }

    /**
     * Builds the apply popup and its voice button on first use and reuses them afterwards. Each
     * opening restarts the button animation, re-registers its click listener and dims the window
     * until the popup is dismissed.
     */
    private void downloadCoverImage() {
        if (applyPopup == null) {
            View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.plv_apply_screen, null);
            applyPopup = new PopupWindow(contentView, -1, (int) getResources().getDimension(R.dimen.y708), true);
            applyPopup.setAnimationStyle(R.style.popwin_anim_style);
            voiceButton = (RippleaImageView) contentView.findViewById(R.id.voice);
        }
        voiceButton.start();
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Throttled taps and a missing chat fragment are ignored. Otherwise command 502
                // goes through the chat with the token and mobile, and the popup closes.
                if (ClickThrottle.isFastClick() || chatFragment == null) return;
                chatFragment.sendCommand(502, App.userToken, loginUser.getMobile());
                voiceButton.stop();
                applyPopup.dismiss();
                CommonUtils.showToast("申请已提交");
            }
        });
        applyPopup.setFocusable(true);
        applyPopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        applyPopup.setBackgroundDrawable(dw);
        View rootview = getLayoutInflater().inflate(R.layout.activity_pl_video_texture, null);
        applyPopup.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        // The dismiss listener set below restores full opacity, which undoes this dimming.
        setWindowAlpha(0.95f);

        applyPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });
    }

    /**
     * Uses the same build-once pattern as the apply popup: the popup and its switch wiring are
     * created once, and each later call only shows it again and dims the window.
     */
    private void initLiveViews() {
        if (settingPopup == null) {
            View contentView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.plv_setting_pop, null);
            settingPopup = new PopupWindow(contentView, -1, (int) getResources().getDimension(R.dimen.y450), true);
            settingPopup.setAnimationStyle(R.style.popwin_anim_style);
            bindSwitches((EaseSwitchButton) contentView.findViewById(R.id.tab_one), (EaseSwitchButton) contentView.findViewById(R.id.tab_two));
        }
        settingPopup.setFocusable(true);
        settingPopup.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(0xffffffff);
        settingPopup.setBackgroundDrawable(dw);
        View rootview = getLayoutInflater().inflate(R.layout.activity_pl_video_texture, null);
        settingPopup.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(0.95f);

        settingPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            // 在dismiss中恢复透明度
            public void onDismiss() {
                setWindowAlpha(1f);
            }
        });

    }

    /**
     * One listener serves both switches and tells them apart by view id. tab_one toggles the chat
     * message list, and any other switch toggles the spoke banner.
     */
    private void bindSwitches(final EaseSwitchButton tabOne, final EaseSwitchButton tabTwo) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps made before the chat fragment exists change nothing, not even the switch
                // state.
                if (chatFragment == null) return;
                EaseSwitchButton senderView = (EaseSwitchButton) view;
                if (senderView.isSwitchOpen()) {
                    senderView.closeSwitch();
                    if (senderView.getId() == R.id.tab_one) {
                        chatFragment.mListViewMsgItems.setVisibility(View.GONE);
                    } else {
                        chatFragment.spokeVisible = false;
                        chatFragment.spokeBg.setVisibility(View.GONE);
                    }
                } else {
                    senderView.openSwitch();
                    if (senderView.getId() == R.id.tab_one) {
                        chatFragment.mListViewMsgItems.setVisibility(View.VISIBLE);
                    } else {
                        chatFragment.spokeVisible = true;
                        // Turning the banner on shows it only if its text is not blank, so an
                        // empty banner stays hidden even with the switch open.
                        if (chatFragment.spokeText.getText().toString().trim().length() > 0) {
                            chatFragment.spokeBg.setVisibility(View.VISIBLE);
                        } else {
                            chatFragment.spokeBg.setVisibility(View.GONE);
                        }
                    }
                }
            }
        };
        tabOne.setOnClickListener(listener);
        tabTwo.setOnClickListener(listener);
    }

    ActivityHandler dismissHandler;

    private void updateChatUserName() {
        // Creates the handler at most once; later calls leave the existing one in place.
        if (dismissHandler == null) {
            dismissHandler = new ActivityHandler(this) {
                @Override
                public void handleMessage(android.os.Message msg) {
                    // When endPanel is null, a message does nothing.
                    if (endPanel != null)
                        endPanel.setVisibility(View.GONE);
                }
            };
        }
    }

    View endPanel;

    @Override
    protected void onRotationAngle(int angle) {
        if (endPanel != null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(CommonUtils.dp2px(this, 178),
                    CommonUtils.dp2px(this, 58));
            lp.leftMargin = CommonUtils.dp2px(this, 24);
            lp.topMargin = moreGoods.getTop() - CommonUtils.dp2px(this, 60);
            endPanel.setLayoutParams(lp);
        }
    }

    @Override
    public void baseCallback(Object bean, int status) {
        // Runs the superclass handling first, then handles the two request results. Any exception,
        // such as a wrong type or missing data, is swallowed.
        super.baseCallback(bean, status);
        try {
            if (status == 10) {
                Live_endResults result = (Live_endResults) bean;
                // Data status 2 inflates the end panel stub and fills it with the host picture,
                // name, address, two info lines and length.
                if (result.getData().getStatu() == 2) {
                    ((ViewStub) findViewById(R.id.stub_import)).inflate();
                    Live_endResults.DataBean dataBean = result.getData();
                    ViewGroup rootPanel = (ViewGroup) findViewById(R.id.panel_import);
                    ImageView head = (ImageView) rootPanel.findViewById(R.id.head);
                    ILFactory.getLoader().loadNet(head, dataBean.getImg(), App.loadingOptions);
                    ((TextView) rootPanel.findViewById(com.hyphenate.easeui.R.id.name)).setText(dataBean.getName());
                    ((TextView) rootPanel.findViewById(R.id.address)).setText(dataBean.getAddress());
                    ((TextView) rootPanel.findViewById(R.id.end_info1)).setText(dataBean.getEnd_info1());
                    ((TextView) rootPanel.findViewById(R.id.end_info2)).setText(dataBean.getEnd_info2());
                    ((TextView) rootPanel.findViewById(R.id.length)).setText(dataBean.getDb_length());
                }
            } else if (status == 11) {
                Current_copyroomResults result = (Current_copyroomResults) bean;
                if (result.getData().getImage() == null) return;
                isPreviewing = true;
                // The sort value is 1-based: sort 3 replaces bannerPics index 2, moves the pager
                // there and rebuilds the layout. A sort larger than the list size is ignored.
                if (result.getData().getSort() <= bannerPics.size()) {
                    int pos = result.getData().getSort() - 1;
                    bannerPics.remove(pos);
                    bannerPics.add(pos, result.getData().getImage());
                    bannerPager.getAdapter().notifyDataSetChanged();
                    bannerPager.setCurrentItem(pos);
                    if (isPortrait) {
                        setPortraitLayout();
                    } else {
                        setLandscapeLayout();
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
