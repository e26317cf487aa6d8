/*
 * Holds process-wide chat counters in static fields, with accessors and a text form for the unread
 * count.
 */
package com.peldalix.client.tencentchat.a;

public class ChatCounters {
    public static long unreadCount;

    private static String cachedUserId = "";

    private static String cachedNickname = "";

    public static int offlineCount = 0;

    public static int groupCount = 0;

    public static long getUnreadCount() {
        return unreadCount;
    }

    public static void setUnreadCount(long unreadCount) {
        ChatCounters.unreadCount = unreadCount;
    }

    public static String getUnreadCountText(){
        // String concatenation gives the decimal text, e.g. 12 becomes "12".
        return unreadCount + "";
    }
}
