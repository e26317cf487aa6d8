/*
 * Process-wide static counters and cached identity strings. Nothing here belongs to an instance,
 * so every caller reads and writes the same values.
 */
package com.peldalix.client.tencentchat.a;

public class ChatCounters {
    public static int unreadCount;

    private static String cachedUserId = "";

    private static String cachedNickname = "";

    public static int offlineCount = 0;

    public static int groupCount = 0;

    public static int getUnreadCount() {
        return unreadCount;
    }

    public static void setUnreadCount(int unreadCount) {
        ChatCounters.unreadCount = unreadCount;
    }

    /**
     * Returns the count as decimal text by string concatenation; for example, 3 gives "3".
     */
    public static String getUnreadCountText(){
        return unreadCount + "";
    }
}
