package com.peldalix.client.tencentchat.c;

/**
 * 状态监听器
 */
public interface StatusListener {

    /**
     * 状态更改
     */
    void onStatusChanged(int error, boolean result);
}
