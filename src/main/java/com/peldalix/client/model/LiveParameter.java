package com.peldalix.client.model;

/**
 * Static fields are shared across the whole process. The ints read 0 and chatName reads null until
 * they are assigned.
 */
public class LiveParameter {


    public static int uid ;//直播间所需 uid

    public static int chatid ;//直播间所需 聊天组id

    public static int chatAnchor ;//直播间所需 主播id

    public static String chatName ;//直播间所需 主播名
}
