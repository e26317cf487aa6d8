/*
 * Rate-limits user actions by comparing System.currentTimeMillis() with timestamps kept in static
 * fields, and every check is synchronized on the class. isFastClick and isTooFrequent read and
 * overwrite the same lastClickTime, so a call to either moves the reference point for both. While
 * a stored time is 0, a call records now and returns false.
 */
package com.peldalix.client.kit;

public class ClickThrottle {
    private static long lastClickTime = 0;
    private static final long MIN_INTERVAL = 300;

    public static long lastLongActionTime = 0;
    private static final long LONG_INTERVAL = 5 * 1000;

    private static final long MIN_TOO_FREQUENT = 1000;

    public synchronized static boolean isFastClick() {
        boolean flag = false;
        long nowTime = System.currentTimeMillis();
        if (lastClickTime == 0) {
            lastClickTime = nowTime;
            return flag;
        }
        // Example: calls at 1000 and 1200 ms give 200 < 300, so the result is true. The time is
        // still updated, so taps every 250 ms keep returning true.
        if (nowTime - lastClickTime < MIN_INTERVAL) {
            flag = true;
        }
        lastClickTime = nowTime;
        return flag;
    }

    public synchronized static boolean isRepeatedRequest() {
        boolean flag = false;
        long nowTime = System.currentTimeMillis();
        if (lastLongActionTime == 0) {
            lastLongActionTime = nowTime;
            return flag;
        }

        // Returns true within 5000 ms of lastLongActionTime. This method writes that public field
        // only when it is 0.
        if (nowTime - lastLongActionTime < LONG_INTERVAL) {
            flag = true;
        }
        return flag;
    }

    public synchronized static boolean isTooFrequent() {
        boolean flag = false;
        long nowTime = System.currentTimeMillis();
        if (lastClickTime == 0) {
            lastClickTime = nowTime;
            return flag;
        }
        if (nowTime - lastClickTime < MIN_TOO_FREQUENT) {
            flag = true;
        }
        lastClickTime = nowTime;
        return flag;
    }


}
