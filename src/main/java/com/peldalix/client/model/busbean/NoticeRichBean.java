/*
 * Carries one public int, hava_notice, which is zero until assigned.
 */
package com.peldalix.client.model.busbean;

/**
 * 刷新今日动态中的内容
 */
public class NoticeRichBean {
    public int hava_notice = 0;
}
