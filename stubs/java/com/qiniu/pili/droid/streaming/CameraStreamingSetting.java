/*
 * Stand-in for Qiniu's CameraStreamingSetting (not served): the camera settings, of which the app
 * uses only the face-beauty levels (0 to 1).
 */
package com.qiniu.pili.droid.streaming;

public class CameraStreamingSetting {

    private final FaceBeautySetting faceBeautySetting = new FaceBeautySetting();

    public FaceBeautySetting getFaceBeautySetting() {
        return faceBeautySetting;
    }

    public static class FaceBeautySetting {
        public float beautyLevel;
        public float whiten;
        public float redden;
    }
}
