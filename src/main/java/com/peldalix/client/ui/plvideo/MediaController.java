/*
 * Implements the player's controller interface on a FrameLayout. The two flags are fixed at
 * construction, and hide changes the showing flag and the view's visibility together;
 * PLVideoTexture_aActivity asks isShowing before calling hide when it pauses.
 */
package com.peldalix.client.ui.plvideo;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.pili.pldroid.player.IMediaController;

/**
 * Playback controls handed to the player (PLVideoTextureView) of the live and exam video screens.
 * It keeps whether it is showing and the listener the screens give for the speed buttons.
 */
public class MediaController extends FrameLayout implements IMediaController {

    public interface OnClickSpeedAdjustListener {
        void onClickNormal();

        void onClickFaster();

        void onClickSlower();
    }

    /**
     * Final, so a screen picks both options once; the assessment player asks for fast-forward on
     * recorded video and a disabled progress bar on live video.
     */
    private final boolean useFastForward;
    private final boolean disableProgressBar;
    private boolean showing;
    private OnClickSpeedAdjustListener speedAdjustListener;

    public MediaController(Context context, boolean useFastForward, boolean disableProgressBar) {
        super(context);
        this.useFastForward = useFastForward;
        this.disableProgressBar = disableProgressBar;
    }

    /**
     * Replaces any listener given earlier.
     */
    public void setOnClickSpeedAdjustListener(OnClickSpeedAdjustListener listener) {
        speedAdjustListener = listener;
    }

    @Override
    public boolean isShowing() {
        return showing;
    }

    @Override
    public void hide() {
        showing = false;
        setVisibility(View.GONE);
    }
}
