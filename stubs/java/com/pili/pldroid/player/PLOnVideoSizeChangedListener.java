/*
 * Stand-in for PLDroid player's PLOnVideoSizeChangedListener (not served).
 */
package com.pili.pldroid.player;

public interface PLOnVideoSizeChangedListener {

    void onVideoSizeChanged(int width, int height);
}
