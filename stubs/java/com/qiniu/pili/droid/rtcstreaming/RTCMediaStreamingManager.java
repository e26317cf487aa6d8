/*
 * Stand-in for Qiniu's RTCMediaStreamingManager (not served): camera capture, co-host conference
 * and publishing run in Qiniu's native streaming service, which isn't here. Nothing is captured,
 * rendered or published, so the settings it is handed have nothing to act on.
 */
package com.qiniu.pili.droid.rtcstreaming;

import android.content.Context;
import android.view.View;

import com.qiniu.pili.droid.streaming.CameraStreamingSetting;

public class RTCMediaStreamingManager {

    public static void init(Context context, int serverRegion) {
    }

    public static void deinit() {
    }

    public void updateFaceBeautySetting(CameraStreamingSetting.FaceBeautySetting setting) {
    }

    public void setPreviewMirror(boolean mirror) {
    }

    public void setEncodingMirror(boolean mirror) {
    }

    /** Swaps which of the two views shows the local preview and which the remote guest. */
    public void switchRenderView(View first, View second) {
    }

    /** Removes the guest shown in the given remote window; no guest ever joins here. */
    public void kickoutUser(int remoteWindowId) {
    }
}
