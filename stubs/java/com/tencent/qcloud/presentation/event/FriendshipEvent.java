/*
 * Stand-in for the TIMChat demo's FriendshipEvent (not served): in the demo it hooks its listener into
 * the IM user config. Nothing here listens for its events, so init() hands the config back unchanged.
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

public class FriendshipEvent {

    private static final FriendshipEvent instance = new FriendshipEvent();

    public static FriendshipEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
