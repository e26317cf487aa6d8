/*
 * Stand-in for the TIMChat demo's FriendshipInfo (not served): the demo's cache of the user's IM
 * friends. No IM session runs here, so the cache stays empty and clear() has nothing to drop.
 */
package com.tencent.qcloud.timchat.model;

public class FriendshipInfo {

    private static final FriendshipInfo instance = new FriendshipInfo();

    public static FriendshipInfo getInstance() {
        return instance;
    }

    public void clear() {
    }
}
