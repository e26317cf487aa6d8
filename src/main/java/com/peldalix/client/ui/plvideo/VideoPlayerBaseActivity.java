/*
 * Base activity for the video players that, on creation, requests a fullscreen window with the
 * navigation bar hidden and keeps the screen on.
 */
package com.peldalix.client.ui.plvideo;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

public class VideoPlayerBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY requires KitKat, so older devices skip the system UI
        // flags entirely.
        if ( Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(
                    // 全屏
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                            // 隐藏导航栏
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY );
        }
        // This applies on every API level and stops the display from dimming while this window is
        // shown.
        getWindow().addFlags( WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON );
    }
}
