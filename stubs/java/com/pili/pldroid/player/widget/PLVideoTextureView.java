/*
 * Stand-in for PLDroid player's PLVideoTextureView (not served): the player decodes and renders
 * with its native library, which isn't here. The view keeps what it is given (options, path,
 * looping, display settings, cover, indicator, controller, listeners) and its play state, and
 * shows nothing but its background. It never opens the stream, so it has no info, size,
 * buffering, completion or error to report, and calls no listener.
 */
package com.pili.pldroid.player.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.IMediaController;
import com.pili.pldroid.player.PLOnBufferingUpdateListener;
import com.pili.pldroid.player.PLOnCompletionListener;
import com.pili.pldroid.player.PLOnErrorListener;
import com.pili.pldroid.player.PLOnInfoListener;
import com.pili.pldroid.player.PLOnVideoSizeChangedListener;

import java.util.HashMap;

public class PLVideoTextureView extends FrameLayout {

    private AVOptions options;
    private String videoPath;
    private boolean looping;
    private boolean playing;
    private int displayAspectRatio;
    private int displayOrientation;
    private View coverView;
    private View bufferingIndicator;
    private IMediaController mediaController;
    private PLOnInfoListener onInfoListener;
    private PLOnErrorListener onErrorListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnBufferingUpdateListener onBufferingUpdateListener;
    private PLOnVideoSizeChangedListener onVideoSizeChangedListener;

    public PLVideoTextureView(Context context) {
        super(context);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PLVideoTextureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAVOptions(AVOptions options) {
        this.options = options;
    }

    public void setVideoPath(String path) {
        videoPath = path;
    }

    public void start() {
        // Only marks the view as playing: nothing is opened, decoded or drawn, while the player's
        // start() begins playback of the set path.
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    public void stopPlayback() {
        // Only clears the flag, as pause() does, since no player was made here; the player's
        // stopPlayback() also releases what it opened.
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setDisplayAspectRatio(int ratio) {
        displayAspectRatio = ratio;
    }

    public int getDisplayAspectRatio() {
        return displayAspectRatio;
    }

    public void setDisplayOrientation(int degrees) {
        displayOrientation = degrees;
    }

    public void setCoverView(View coverView) {
        this.coverView = coverView;
    }

    public void setBufferingIndicator(View bufferingIndicator) {
        this.bufferingIndicator = bufferingIndicator;
    }

    public void setMediaController(IMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setOnErrorListener(PLOnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnBufferingUpdateListener(PLOnBufferingUpdateListener listener) {
        onBufferingUpdateListener = listener;
    }

    public void setOnVideoSizeChangedListener(PLOnVideoSizeChangedListener listener) {
        onVideoSizeChangedListener = listener;
    }

    /** The stream's metadata: none, as the stream is never opened. */
    public HashMap<String, String> getMetadata() {
        return new HashMap<>();
    }

    /** Frames decoded per second: none are decoded. */
    public int getVideoFps() {
        return 0;
    }

    /** Bits per second decoded: none are decoded. */
    public long getVideoBitrate() {
        return 0;
    }
}
