/*
 * Runs an RTC streaming screen with a chat panel on top. onCreate lets the superclass set up,
 * swaps the render views, starts streaming through the control button's handler, then adds the
 * chat fragment for the chat id from the intent.
 */
package com.peldalix.client.ui.liveplay;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.qiniu.pili.droid.rtcstreaming.demo.activity.streaming.RTCStreamingActivity;
import com.qiniu.pili.droid.rtcstreaming.demo.activity.streaming.RTCStreamingEntryActivity;
import com.peldalix.client.R;
import com.peldalix.client.tencentchat.a.LoginSession;
import com.peldalix.client.ui.hxchat.LiveTencentChatFragment;

public class RTCStreamingbActivity extends RTCStreamingActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRTCStreamingManager.switchRenderView(mRTCVideoWindowA.getRTCSurfaceView(), mCameraPreviewFrameView);
        // Passes the control button as if it had been tapped, so streaming starts without user
        // action.
        onClickStreaming(findViewById(R.id.ControlButton));
        chatId = getIntent().getStringExtra("chatid");
        initChat();
    }

    private LiveTencentChatFragment chatFragment;
    private String chatId;

    @Override
    protected void addotherView() {
        super.addotherView();
        View cramp = LayoutInflater.from(this).inflate(R.layout.rtc_steam_b, null);
        rootcontent.addView(cramp);
    }

    @Override
    protected int getStopdrawable() {
        return R.drawable.bg_round_btn_black_bth;
    }

    @Override
    protected int getBegindrawable() {
        return R.drawable.bg_round_btn_red_normal_btn;
    }

    private void initChat() {
        try {
            chatFragment = new LiveTencentChatFragment();
            // If the chat id is missing or not numeric, parsing throws and the fragment is never
            // added.
            LoginSession.getInstance().setLoginState(Integer.parseInt(chatId));
            LoginSession.getInstance().setLoginToken(RTCStreamingEntryActivity.roomName);
            getSupportFragmentManager().beginTransaction().add(com.tencent.qcloud.timchat.R.id.container, chatFragment).commit();
            // Shows the input menu one second after the commit, once the fragment has had time to
            // attach.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    chatFragment.keepInputMenu = false;
                    chatFragment.setInputVisible(true);
                }
            }, 1000);
        } catch (Exception e) {
        }
    }
}
