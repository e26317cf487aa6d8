/*
 * Shows one video with JZVideoPlayerStandard, playing a fixed remote mp4 with a title and a
 * thumbnail loaded by Glide. onPause releases all players. The back key goes to the player first,
 * and the activity closes only if the player did not use it.
 */
package com.peldalix.client.ui.share;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.peldalix.client.R;

public class PsharetestActivity extends AppCompatActivity {

    JZVideoPlayerStandard videoPlayer;
    Button tinyWindowButton;
    Button directPlayButton;
    Button listButton;
    Button apiButton;
    Button webviewButton;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pshare_test_activity);

        tinyWindowButton = (Button) findViewById(R.id.tiny_window);
        directPlayButton = (Button) findViewById(R.id.direct_play);
        listButton = (Button) findViewById(com.example.clander.R.id.listview);
        apiButton = (Button) findViewById(R.id.api);
        webviewButton = (Button) findViewById(R.id.webview);

        videoPlayer = (JZVideoPlayerStandard) findViewById(R.id.jz_video);

        videoPlayer.setUp("http://video.example/342a5f7ef6124a4a8faf00e738b8bee4/cf6d9db0bd4d41f59d09ea0a81e918fd-5287d2089db37e62345123a1be272f8b.mp4"
                , 0, "饺子快长大");
        // The thumbnail is loaded into the player's own thumbImageView, so it shows until playback
        // starts.
        Glide.with(this).load("http://pic.example/jzvd-pic/1bb2ebbe-140d-4e2e-abd2-9e7e564f71ac.png")
                .into(videoPlayer.thumbImageView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All playing videos are released as soon as the activity is paused.
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // backPress returns true when the player used the back key itself, for example to leave
        // full screen.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
