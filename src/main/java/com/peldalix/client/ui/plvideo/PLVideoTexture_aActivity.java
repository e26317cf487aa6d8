/*
 * Plays the video at the given url in a PLVideoTextureView with a cover image and a buffering
 * view. The live flag read in onCreate shapes both the player options and the controller, and the
 * lifecycle methods then start, pause and stop the same view and controller.
 */
package com.peldalix.client.ui.plvideo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.peldalix.client.App;
import com.peldalix.client.R;
import com.pili.pldroid.player.AVOptions;
import com.pili.pldroid.player.widget.PLVideoTextureView;

/**
 * Plays one assessment video full screen. The callers pass "videoPath" (the play url),
 * "liveStreaming" (true for a live assessment) and "coverimg" (the cover shown until playback).
 */
public class PLVideoTexture_aActivity extends VideoPlayerBaseActivity {

    private PLVideoTextureView videoView;
    private MediaController mediaController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pl_video_texture_a);
        // A missing extra counts as recorded video.
        boolean isLiveStreaming = getIntent().getBooleanExtra("liveStreaming", false);

        videoView = (PLVideoTextureView) findViewById(R.id.VideoView);
        ImageView coverView = (ImageView) findViewById(R.id.CoverView);
        ILFactory.getLoader().loadNet(coverView, getIntent().getStringExtra("coverimg"), App.loadingOptions);
        videoView.setCoverView(coverView);
        videoView.setBufferingIndicator(findViewById(R.id.LoadingView));

        AVOptions options = new AVOptions();
        // the unit of timeout is ms
        options.setInteger("timeout", 10 * 1000);
        // 1 marks the stream as live for the player, 0 as a recorded file.
        options.setInteger("live-streaming", isLiveStreaming ? 1 : 0);
        videoView.setAVOptions(options);

        // For a live stream this passes useFastForward false and disableProgressBar true; for a
        // recorded video the reverse.
        mediaController = new MediaController(this, !isLiveStreaming, isLiveStreaming);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(getIntent().getStringExtra("videoPath"));
        videoView.start();

        findViewById(R.id.bt_back_click).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts playback after onPause paused it; on the first resume it follows the start in
        // onCreate.
        videoView.start();
    }

    @Override
    protected void onPause() {
        // Hidden before pausing, so the controls are not left showing over a paused video.
        if (mediaController.isShowing())
            mediaController.hide();
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity goes away.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
