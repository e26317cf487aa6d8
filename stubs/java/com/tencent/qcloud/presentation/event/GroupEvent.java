/*
 * Stand-in for the TIMChat demo's GroupEvent (not served): in the demo it hooks its listener into
 * the IM user config. Nothing here listens for its events, so init() hands the config back unchanged.
 */
package com.tencent.qcloud.presentation.event;

import com.tencent.imsdk.TIMUserConfig;

public class GroupEvent {

    private static final GroupEvent instance = new GroupEvent();

    public static GroupEvent getInstance() {
        return instance;
    }

    public TIMUserConfig init(TIMUserConfig config) {
        return config;
    }
}
