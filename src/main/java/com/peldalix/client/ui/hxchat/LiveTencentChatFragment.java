/*
 * Drives the chat panel of a live room by logging into the chat service, receiving chat and group
 * events through the StatusListener and ChatViewCallback methods, and showing them as a message
 * list, a subtitle strip and a member/voice indicator on the host activity. Incoming text goes
 * through appendMessage into a pending queue, which flushPending moves into the adapter's list in
 * batches, re-posting itself through the handler until a pass finds nothing new. Outgoing text,
 * custom commands and the pause/resume notices go through chatManager. Views are bound by
 * ButterKnife in onCreateView and unbound in onDestroyView, which also drops queued flushes and
 * nulls chatManager.
 */
package com.peldalix.client.ui.hxchat;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.kit.JSONUtil;
import cn.droidlover.xdroidmvp.log.XLog;

import com.hyphenate.easeui.ui.EaseBaseFragment;
import com.peldalix.client.App;
import com.peldalix.client.R;
import com.peldalix.client.adapter.MessageAdapter;
import com.peldalix.client.kit.AppEnvironment;
import com.peldalix.client.kit.ClickThrottle;
import com.peldalix.client.kit.CommonUtils;
import com.peldalix.client.kit.PhoneValidator;
import com.peldalix.client.kit.SharedPrefsUtil;
import com.peldalix.client.kit.StringFilter;
import com.peldalix.client.model.LiveListResults;
import com.peldalix.client.model.LoginResults;
import com.peldalix.client.tencentchat.ChatSession;
import com.peldalix.client.tencentchat.TencentChatManager;
import com.peldalix.client.tencentchat.c.ChatViewCallback;
import com.peldalix.client.tencentchat.c.StatusListener;
import com.peldalix.client.tencentchat.a.ChatCounters;
import com.peldalix.client.tencentchat.a.LoginSession;
import com.peldalix.client.tencentchat.a.UserData;
import com.peldalix.client.ui.liveplay.PLVideoTextureWrapActivity;
import com.peldalix.client.ui.liveplay.RTCStreamingaActivity;
import com.peldalix.client.ui.liveplay.RTCStreamingbActivity;
import com.peldalix.client.ui.plvideo.PLVideoTextureActivity;
import com.peldalix.client.widget.NotouchListView;
import com.peldalix.client.widget.RipplebImageView;
import com.peldalix.client.widget.ScrollTextView;
import com.peldalix.client.widget.dialog.AlertDialogBuilder;
import com.peldalix.client.widget.permissionhelper.PermissionsActivity;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.group.TIMGroupDetailInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function1;

/**
 * 直播间聊天
 */
public class LiveTencentChatFragment extends EaseBaseFragment implements View.OnTouchListener, StatusListener, ChatViewCallback {
    private static final String TAG = LiveTencentChatFragment.class.getSimpleName();
    @BindView(R.id.frag_bg)
    RelativeLayout fragBg;

    @BindView(R.id.to_bottom)
    TextView toBottom;

    @BindView(R.id.message_list)
    public NotouchListView mListViewMsgItems;

    @BindView(R.id.close_view)
    ImageView closeView;
    @BindView(R.id.input_menu)
    EditText inputMenu;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.scroll_view)
    LinearLayout inputMenubg;

    @BindView(R.id.spoke_text)
    public ScrollTextView spokeText;

    @BindView(R.id.spoke_bg)
    public LinearLayout spokeBg;

    private MessageAdapter messageAdapter;

    Unbinder unbinder;


    private Dialog loadingDialog;
    private ArrayList<UserData> messages;
    /**
     * When true, onStatusChanged starts two repeating tasks that push numbered test lines into the
     * list after a successful login.
     */
    boolean testMode = false;

    public OnStateListener stateListener;
    public OnMessageListener messageListener;
    /**
     * Mirrors the last login result passed to onStatusChanged.
     */
    private boolean hasStarted = false;

    protected InputMethodManager inputMethodManager;
    int screenWidth = 0;

    private LoginResults.ObjBean loginUser;

    public TencentChatManager chatManager;
    public ChatSession chatSession;

    int modeFlag = 1;

    /**
     * Sender label used for the join and leave notices built in onReply and onRename.
     */
    final String systemSender = "系统消息";
    public boolean spokeVisible = true;


    /**
     * Counts quits since the last leave notice; onRename shows a notice only on every third quit.
     */
    int quitCount = 0;

    /**
     * True while pendingMessages holds items that flushPending has not yet moved into messages.
     */
    private boolean hasPending = false;
    private ArrayList<UserData> pendingMessages = new ArrayList<>();
    /**
     * True while a flush chain through the handler is running, so enqueueMessage leaves further
     * items for the next handler pass instead of flushing again.
     */
    private boolean flushing = false;

    /**
     * Built without a Looper argument, so it runs on the thread that creates the fragment;
     * MESSAGE_FLUSH is the only handled code.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_FLUSH:
                    flushPending();
                    break;
            }
            return false;
        }
    });

    /**
     * Each entry is {name, wheatId, userJSON} with nulls turned into empty strings; created lazily
     * in onUpdate, so it stays null until the first update.
     */
    public Vector<String[]> members;

    boolean fetchEnabled = true;

    /**
     * Takes the member count from the first group detail in the result; errors and empty results
     * leave memberNum unchanged.
     */
    TIMValueCallBack<List<TIMGroupDetailInfo>> groupInfoCallback = new TIMValueCallBack<List<TIMGroupDetailInfo>>() {
        @Override
        public void onError(int i, String s) {

        }

        @Override
        public void onSuccess(List<TIMGroupDetailInfo> timGroupDetailInfos) {
            if (timGroupDetailInfos != null && timGroupDetailInfos.size() > 0) {
                memberNum = timGroupDetailInfos.get(0).getMemberNum();
            }
        }

    };

    private long memberNum = 0;

    public interface OnMessageListener {
    }

    public interface OnStateListener {
    }

    public LiveTencentChatFragment() {
    }

    /**
     * Invoked with null after each change to members, through updateVoiceIcon.
     */
    Function1 membersCallback;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before any view is used; chatSession.login() starts the login whose
        // result arrives in onStatusChanged, which checks chatManager for null because the manager
        // is created only on the next lines.
        View view = inflater.inflate(R.layout.ease_fragment_chat_live, container, false);
        screenWidth = AppEnvironment.getDisplayMetrics(getActivity()).widthPixels;
        unbinder = ButterKnife.bind(this, view);
        chatSession = new ChatSession(getActivity(), this);
        chatSession.login();
        chatManager = new TencentChatManager(getActivity(), this);
        messages = new ArrayList<>();
        // flushPending appends to this same messages list and then calls notifyDataSetChanged on
        // this adapter.
        messageAdapter = new MessageAdapter(getActivity(), mListViewMsgItems, messages, toBottom);
        mListViewMsgItems.setEnabled(false);
        mListViewMsgItems.setAdapter(messageAdapter);
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        setInputVisible(false);
        mListViewMsgItems.setOnItemClickListener(null);
        // The stored login JSON is parsed here; startLiveActivity later reads the mobile number
        // from it.
        loginUser = JSONUtil.fromJson(SharedPrefsUtil.getValue("saveLoginUserData", "").toString(), LoginResults.ObjBean.class);
        return view;
    }

    @Override
    protected void setUpView() {
        fragBg.setOnTouchListener(this);
    }

    @Override
    protected void initView() {

    }


    /**
     * Removing handler messages stops a pending MESSAGE_FLUSH from calling flushPending after the
     * views are unbound, and nulling chatManager makes onStatusChanged skip initConversation.
     */
    @Override
    public void onDestroyView() {
        Log.e("LiveTencentChatFragment", "onDestroyView");
        super.onDestroyView();
        unbinder.unbind();
        handler.removeCallbacksAndMessages(null);
        chatManager.removeMessageListener2();
        chatManager = null;
        chatSession.release();

        System.gc();
    }

    /**
     * On success the login state is stored as the unread count and used, as a string, as the
     * conversation id, unless it is -1.
     */
    @Override
    public void onStatusChanged(int retCode, boolean success) {
        if (success) {
            hasStarted = true;
            ChatCounters.setUnreadCount(LoginSession.getInstance().getLoginState());
            LoginSession.getInstance().setUserSig(LoginSession.getInstance().getUserSig());
            if (chatManager != null && LoginSession.getInstance().getLoginState() != -1) {
                chatManager.initConversation(LoginSession.getInstance().getLoginState() + "");
            }

            if (testMode) {

                // Both tasks share one counter and hop to the UI thread before calling onSend, so
                // test lines are numbered in the order they are appended; the first task fires
                // every 100 ms and the second every 50 ms.
                final AtomicInteger[] counter = {new AtomicInteger(0)};

                onSend("测试测试0", "小哥 ->");
                ScheduledExecutorService service = Executors.newScheduledThreadPool(2);
                service.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSend("测试" + counter[0].getAndIncrement(), "小哥 ->");
                            }
                        });

                    }
                }, 0, 100, TimeUnit.MILLISECONDS);

                service.scheduleAtFixedRate(new Runnable() {
                    @Override
                    public void run() {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                onSend("测试" + counter[0].getAndIncrement(), "宝宝 ->");
                            }
                        });
                    }
                }, 0, 50, TimeUnit.MILLISECONDS);


            }

        } else {
            hasStarted = false;
        }
    }


    @OnClick({R.id.btn_send, R.id.to_bottom, R.id.close_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                sendTextMessage();
                break;
            case R.id.to_bottom:
                // Posted to the list's queue so the selection uses the count after any pending
                // updates; selecting the last row also hides the jump-to-bottom label.
                mListViewMsgItems.post(new Runnable() {
                    @Override
                    public void run() {
                        mListViewMsgItems.setSelection(mListViewMsgItems.getCount() - 1);
                        toBottom.setVisibility(View.GONE);
                    }
                });
                break;
            case R.id.close_view:
                setInputVisible(false);
                break;
        }
    }

    /**
     * Does nothing on empty input. The length check uses the untrimmed text, while the text placed
     * in the message is trimmed.
     */
    private void sendTextMessage() {
        if (inputMenu.getText().toString().length() > 0) {
            //如果在防重复点击时间内,则点击事件无效
            if (ClickThrottle.isRepeatedRequest()) {
                // When ClickThrottle reports a repeat within its window, a toast is shown and the
                // typed text is kept.
                CommonUtils.showToast(getString(R.string.live_messge_send_time));
                return;
            }
            //记录本次点击事件的时间
            ClickThrottle.lastLongActionTime = System.currentTimeMillis();
            TIMMessage msg = new TIMMessage();
            //添加文本内容
            TIMTextElem elem = new TIMTextElem();
            elem.setText(inputMenu.getText().toString().trim());
            //将elem添加到消息
            if (msg.addElement(elem) == 0) {
                //发送消息
                chatManager.sendGroupMessage(msg);
                // Reached only when addElement returned 0, so the box keeps its text if the
                // element was not added.
                inputMenu.setText("");
            }
        }
    }


    @Override
    public void onClear() {
        // Shows the loading dialog only if one exists, the fragment has an activity and the dialog
        // is not already showing.
        if (loadingDialog != null && getActivity() != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }

    /**
     * sendData is the message body and message is the sender label; they are swapped into
     * appendMessage's (name, message) order with type 0, and a null body is dropped.
     */
    @Override
    public void onSend(String sendData, String message) {
        if (sendData != null) {
            appendMessage(message, sendData, 0);
        }
    }

    @Override
    public void onMark(String sendData, String message, boolean animation) {
        if (isAdded()) {
            // A null text or one equal to "clearSubtitles" after trimming hides the strip; any
            // other text is shown in white, with the strip visible only while spokeVisible is
            // true.
            if (!(sendData != null && !sendData.trim().equals("clearSubtitles"))) {
                spokeBg.setVisibility(View.GONE);
            } else {
                if (spokeBg != null) {
                    if (spokeVisible)
                        spokeBg.setVisibility(View.VISIBLE);
                    else
                        spokeBg.setVisibility(View.GONE);

                    spokeText.setText(sendData);

                    spokeText.setTextColor(Color.parseColor("#ffffff"));
                }
            }
        }

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSelect(String message) {
        // A select event triggers a fresh login rather than a list action.
        chatSession.login();
    }

    @Override
    public void onDelete(String identity) {

    }


    @Override
    public void onReply(String identity, String name) {
        try {
            synchronized (this) {
                if (getActivity() instanceof PLVideoTextureActivity) {
                    ((PLVideoTextureActivity) getActivity()).updateAudience(true);
                }
                // A name that PhoneValidator accepts is shown as a fixed prefix plus its last
                // three characters, computed by name.length() - 3. Any exception in this block is
                // caught and ignored, so a failing audience update also drops the join notice.
                onSend((PhoneValidator.isValidPhone(name) ? "手机用户" + name.substring(name.length() - 3) : name) + "加入了直播间", systemSender);
            }
        } catch (Exception e) {

        }
    }


    @Override
    public void onRename(String identity, String name) {
        Log.e("livetencentchat", "memberQuit-name=" + name);
        // indexOfMember returns -1 while members is null, so this removal is skipped until
        // onUpdate has created the list.
        int idx = indexOfMember(members, name);
        if (members != null && idx != -1) {
            members.remove(idx);
            updateVoiceIcon();
        }

        try {
            synchronized (this) {
                if (getActivity() instanceof PLVideoTextureActivity) {
                    ((PLVideoTextureActivity) getActivity()).updateAudience(false);
                }
                quitCount++;
                // Example: quits by A, B and C produce a single notice naming C, then the counter
                // resets to 0; A and B get no notice.
                if (quitCount >= 3) {
                    onSend(name + "离开了直播间", systemSender);
                    quitCount = 0;
                }

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onLoad() {
        if (loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
    }

    @Override
    public void onMove(String sendData, String message) {

    }

    @Override
    public void onSubscribe(String sendData, String message) {

    }


    /**
     * UserData is reused as a chat record: userId holds the sender label, userSig the text, and
     * status the type (onSend passes 0).
     */
    public void appendMessage(String name, String message, int type) {
        UserData data = new UserData();
        data.setUserId(name);
        data.setUserSig(message);
        data.setStatus(type);
        enqueueMessage(data);
    }


    private static final int MESSAGE_FLUSH = 5;

    /**
     * If no flush chain is running, the item is shown at once; otherwise it waits for the next
     * handler pass.
     */
    private void enqueueMessage(UserData data) {
        hasPending = true;
        pendingMessages.add(data);
        if (!flushing) {
            flushPending();
        }
    }

    // Moves queued messages into the list in batches; the handler re-runs this until the queue stays empty.
    private void flushPending() {
        // Example: the first message is flushed immediately and posts MESSAGE_FLUSH; messages
        // arriving before the handler runs are added in one addAll with a single notify; when a
        // handler pass finds nothing new, flushing is cleared so the next message flushes at once.
        if (hasPending) {
            flushing = true;
            hasPending = false;
            messages.addAll(pendingMessages);
            pendingMessages.clear();

            messageAdapter.notifyDataSetChanged();
            handler.sendEmptyMessage(MESSAGE_FLUSH);
        } else {
            flushing = false;
        }
    }

    /**
     * Showing the bar passes false to setTouchbke, clears the box and asks the input method to
     * show the keyboard; hiding passes true and hides the keyboard.
     */
    public void setInputVisible(boolean visible) {
        if (visible) {
            mListViewMsgItems.setTouchbke(false);
            inputMenubg.setVisibility(View.VISIBLE);
            inputMenu.requestFocus();
            inputMenu.setText("");
            inputMethodManager
                    .showSoftInput(inputMenu, 0);
        } else {
            mListViewMsgItems.setTouchbke(true);
            inputMenubg.setVisibility(View.GONE);
            hideKeyboard();
        }
    }

    protected void hideKeyboard() {
        // Skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when no view has
        // focus, since the hide call needs a window token.
        if ((getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)) {
            if (getActivity().getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus()
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Decides whether a background touch that closes the keyboard also hides the input bar (true)
     * or leaves it showing (false).
     */
    public boolean keepInputMenu = true;

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Attached to fragBg in setUpView; the touch is consumed only while the input method is
        // active for inputMenu, and otherwise passes through.
        if (inputMethodManager.isActive(inputMenu)) {
            mListViewMsgItems.setTouchbke(true);
            if (keepInputMenu) {
                inputMenubg.setVisibility(View.GONE);
            } else {
                inputMenubg.setVisibility(View.VISIBLE);
            }

            hideSoftKeyboard();
            return true;
        }
        return false;
    }

    @Override
    public void onUpdate(String name, String wheatId, String userJSON) {
        // Only acts when the host is an RTCStreamingaActivity; a name already listed is not added
        // again, but the icon is refreshed in both cases.
        if (getActivity() instanceof RTCStreamingaActivity) {
            if (members == null) {
                members = new Vector<String[]>();
            }
            if (indexOfMember(members, name) == -1) {
                String[] data = new String[3];
                data[0] = name;
                data[1] = StringFilter.nullToEmpty(wheatId);
                data[2] = StringFilter.nullToEmpty(userJSON);

                members.add(data);
            }
            updateVoiceIcon();
        }
    }

    /**
     * Casts the host to RTCStreamingaActivity and reads members.size(), so callers need that host
     * and a non-null list; an empty list shows live_voice_a with count 0, any other size shows
     * live_voice_b with the count.
     */
    private void updateVoiceIcon() {
        RTCStreamingaActivity activity = (RTCStreamingaActivity) getActivity();

        if (members.size() == 0) {
            activity.updateTipsVisibility(0).setBackgroundResource(R.drawable.live_voice_a);
        } else {
            activity.updateTipsVisibility(members.size()).setBackgroundResource(R.drawable.live_voice_b);
        }

        if (membersCallback != null) {
            membersCallback.invoke(null);
        }
    }

    public void setCallback(Function1 callback) {
        membersCallback = callback;
    }

    /**
     * Matches on the first element of each entry; a null list or a null entry throws inside the
     * try and yields -1, the same as not found.
     */
    private int indexOfMember(List<String[]> dataSet, String member) {
        try {
            for (int i = 0; i < dataSet.size(); i++) {
                if (dataSet.get(i)[0].equals(member)) {
                    return i;
                }
            }
        } catch (Exception e) {
            return -1;
        }
        return -1;
    }

    @Override
    public void onOpen(String name) {
        XLog.d("agreeScreen ==" + name);
        // The apply dialog opens only in a PLVideoTextureWrapActivity and only when the event
        // names the logged-in user.
        if (getActivity() instanceof PLVideoTextureWrapActivity &&
                name.equals(TIMManager.getInstance().getLoginUser())) {
            showApplyDialog();
        }
    }

    public void sendCustomMessage(int action, String identity, String name, String userSig) {
        chatManager.sendCustomDetail(action, identity, name, userSig);
    }

    public void sendCommand(int action, String identity, String name) {
        chatManager.sendCustomResult(action, identity, name);
    }

    public void sendSignal(int action) {
        chatManager.sendCustomAction(action);
    }

    /**
     * The ripple view's countdown closes the dialog when it ends; "取消" stops the countdown, and
     * "开始" either requests the missing permissions or stops the countdown and starts the live
     * screen.
     */
    private void showApplyDialog() {
        final AlertDialogBuilder builder = new AlertDialogBuilder(getActivity()).builder();
        View view = getActivity().getLayoutInflater().inflate(R.layout.plv_apply_time, null);
        final RipplebImageView voice = (RipplebImageView) view.findViewById(R.id.voice);

        voice.setCallback(new RipplebImageView.Callback2() {

            @Override
            public void onCountdownFinished() {
                builder.dismiss();
            }
        });

        voice.start();

        builder.setView(view, 0);
        builder.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                voice.stop();
            }
        });

        builder.setPositiveButton("开始", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (App.permissionHelper.lacksPermissions(App.requiredPermissions)) {
                    requestPermission();
                } else {
                    voice.stop();
                    startLiveActivity();
                }
            }
        });
        builder.show();
    }

    /**
     * Sends custom action 504 before leaving, reads LiveData from the fragment arguments, launches
     * RTCStreamingbActivity as role 2 and finishes the host. Integer.parseInt throws
     * NumberFormatException if the chat id is not numeric, before the launch.
     */
    private void startLiveActivity() {
        sendSignal(504);

        LiveListResults.LiveData liveData = getArguments().getParcelable("LiveData");
        Intent intent = new Intent(getActivity(), RTCStreamingbActivity.class);
        intent.putExtra("role", 2);
        intent.putExtra("roomName", liveData.getTitle());
        intent.putExtra("swcodec", true);
        intent.putExtra("orientation", false);
        intent.putExtra("beauty", true);
        intent.putExtra("room_id", liveData.getRoom_id());
        intent.putExtra("mobile", loginUser.getMobile());
        intent.putExtra("chatid", liveData.getChat_id());
        PLVideoTextureWrapActivity.visitorCount = Integer.parseInt(liveData.getChat_id());
        startActivity(intent);
        getActivity().finish();
    }

    private void requestPermission() {
        // Request code 4 is the one onActivityResult matches to continue into startLiveActivity.
        PermissionsActivity.startForResult(getActivity(), 4, App.requiredPermissions);
    }

    @Override
    public void onRemove(String name) {
        if (getActivity() instanceof RTCStreamingaActivity) {
            final RTCStreamingaActivity activity = (RTCStreamingaActivity) getActivity();
            int idx = indexOfMember(members, name);
            if (idx != -1) {
                members.remove(idx);
                updateVoiceIcon();
                // Runs on a new thread and starts the conference only if the activity has not
                // already started it.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (!activity.mIsConferenceStarted) {
                            activity.startConferenceInternal();
                        }
                    }
                }).start();

            }
            // The progress HUD and the visitor popup are dismissed on the UI thread because this
            // callback may arrive on another thread.
            if (activity.progressHud.isShowing()) {
                activity.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        activity.progressHud.dismiss();
                        if (activity.visitorPopup.isShowing()) {
                            activity.visitorPopup.dismiss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 4: {
                // A result code of 0 is treated as permissions granted; any other code shows the
                // denial toast.
                if (resultCode == 0) {

                    startLiveActivity();
                } else {
                    CommonUtils.showToast("权限被拒绝");
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Set to 1 in onPause and cleared in onResume, so the return notice is sent only after a real
     * pause and not on the first resume.
     */
    int pauseState = 0;

    @Override
    public void onPause() {
        super.onPause();

        spokeText.paused = true;

        pauseState = 1;

        if (getActivity() instanceof RTCStreamingaActivity) {
            // In the streaming activity, the host-left notice is broadcast as custom message 525,
            // paired with 526 in onResume.
            chatManager.sendNamedCustomMessage(525, "系统消息", "主播离开了直播间");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        spokeText.paused = false;

        if (pauseState == 1) {
            pauseState = 0;
            if (getActivity() instanceof RTCStreamingaActivity) {
                chatManager.sendNamedCustomMessage(526, "系统消息", "主播回到了直播间");
            }
        }
    }

}
