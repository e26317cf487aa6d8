/*
 * Stand-in for Qiniu's RTCVideoWindow (not served): the window a co-host's video would show in.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.view.View;

public class RTCVideoWindow {

    private final View surfaceView;

    public RTCVideoWindow(View surfaceView) {
        this.surfaceView = surfaceView;
    }

    public View getRTCSurfaceView() {
        return surfaceView;
    }
}
