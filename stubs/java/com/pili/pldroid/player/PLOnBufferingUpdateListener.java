/*
 * Stand-in for PLDroid player's PLOnBufferingUpdateListener (not served).
 */
package com.pili.pldroid.player;

public interface PLOnBufferingUpdateListener {

    void onBufferingUpdate(int percent);
}
