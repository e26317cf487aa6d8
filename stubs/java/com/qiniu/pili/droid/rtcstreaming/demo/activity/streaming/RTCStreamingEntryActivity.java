/*
 * Stand-in for the Qiniu RTC demo's RTCStreamingEntryActivity (not served): the app uses only its
 * static room name, which the demo's entry screen set and nothing sets here.
 */
package com.qiniu.pili.droid.rtcstreaming.demo.activity.streaming;

import android.support.v7.app.AppCompatActivity;

public class RTCStreamingEntryActivity extends AppCompatActivity {

    public static String roomName;
}
