/*
 * Stand-in for the TIMChat demo's GroupInfo (not served): the demo's cache of the user's IM
 * groups. No IM session runs here, so the cache stays empty and clear() has nothing to drop.
 */
package com.tencent.qcloud.timchat.model;

public class GroupInfo {

    private static final GroupInfo instance = new GroupInfo();

    public static GroupInfo getInstance() {
        return instance;
    }

    public void clear() {
    }
}
