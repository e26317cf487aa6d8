/*
 * Stand-in for the Qiniu RTC demo's RTCStreamingActivity (not served), the base of the app's
 * streaming screens. It holds the fields and hooks the subclasses use: a full-screen root
 * (rootcontent) with a camera preview area, a co-host window, the chat container and a statistics
 * line, to which addotherView() adds the subclass's controls. Capture and publishing need Qiniu's
 * streaming service, which isn't here, so no stream starts and no statistics arrive.
 */
package com.qiniu.pili.droid.rtcstreaming.demo.activity.streaming;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.qiniu.pili.droid.rtcstreaming.RTCMediaStreamingManager;
import com.qiniu.pili.droid.rtcstreaming.RTCVideoWindow;
import com.qiniu.pili.droid.rtcstreaming.demo.R;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.qiniu.pili.droid.streaming.StreamingProfile;

public class RTCStreamingActivity extends AppCompatActivity {

    protected RTCMediaStreamingManager mRTCStreamingManager;
    protected CameraStreamingSetting cameraStreamingSetting;
    protected StreamingProfile mStreamingProfile;
    protected String mRoomName = "";
    public boolean mIsConferenceStarted;
    protected boolean mIsPublishStreamStarted;
    protected boolean mIsEncodingMirror;
    /** The encoding size level the quality choice sets (1, 3 or 4); 0 until one is chosen. */
    protected int default_encoding_size;
    protected ViewGroup rootcontent;
    protected View mCameraPreviewFrameView;
    protected RTCVideoWindow mRTCVideoWindowA;
    protected TextView mStatTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtcstreaming_activity);
        rootcontent = (ViewGroup) findViewById(R.id.rtcstreaming_root);
        mCameraPreviewFrameView = findViewById(R.id.rtcstreaming_preview);
        mRTCVideoWindowA = new RTCVideoWindow(findViewById(R.id.RemoteGLSurfaceViewA));
        mStatTextView = (TextView) findViewById(R.id.rtcstreaming_stat);
        mRTCStreamingManager = new RTCMediaStreamingManager();
        cameraStreamingSetting = new CameraStreamingSetting();
        mStreamingProfile = new StreamingProfile();
        addotherView();

        // The controls come with the subclass's overlay, and an overlay may lack either.
        View controlButton = findViewById(R.id.ControlButton);
        if (controlButton != null) {
            controlButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickStreaming(v);
                }
            });
        }
        View conferenceCheckBox = findViewById(R.id.ConferenceCheckBox);
        if (conferenceCheckBox != null) {
            conferenceCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showVisitorlist();
                }
            });
        }
    }

    /** Adds the subclass's views to rootcontent; called once from onCreate. */
    protected void addotherView() {
    }

    /** Joining the co-host conference needs Qiniu's RTC service, which isn't here: nothing starts. */
    public boolean startConferenceInternal() {
        return false;
    }

    /** The start control: publishing can't start here, so it says so. */
    public void onClickStreaming(View v) {
        clickcontrol();
        Toast.makeText(this, "直播推流服务在此不可用", Toast.LENGTH_SHORT).show();
    }

    /** Runs when the start control is used, before publishing would start. */
    protected void clickcontrol() {
    }

    /** The co-host control: lists the viewers who asked to join. */
    protected void showVisitorlist() {
    }

    /** Leaves the screen after the subclass's exit work. */
    public void onClickExit(View v) {
        onClickExitcomfir();
        finish();
    }

    protected void onClickExitcomfir() {
    }

    /** Receives the publishing statistics (network, audio and video rates); none arrive here. */
    protected void statecallback(int netRate, int audioRate, int videoRate) {
    }

    protected boolean islivebegin() {
        return false;
    }

    protected String getRoomid() {
        return null;
    }

    protected String getmoblie() {
        return null;
    }

    /** The start control's background while publishing. */
    protected int getStopdrawable() {
        return 0;
    }

    /** The start control's background while not publishing. */
    protected int getBegindrawable() {
        return 0;
    }
}
