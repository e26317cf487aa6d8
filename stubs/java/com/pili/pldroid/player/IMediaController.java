/*
 * Stand-in for PLDroid player's IMediaController (not served): what PLVideoTextureView takes as
 * its playback controls. It holds the two members the app calls on its own MediaController.
 */
package com.pili.pldroid.player;

public interface IMediaController {

    boolean isShowing();

    void hide();
}
