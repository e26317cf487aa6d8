package com.peldalix.client.tencentchat;

/**
 * 聊天实现的基类
 */
public abstract class BaseChat {
}
