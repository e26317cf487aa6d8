/*
 * Carries one public flag, isok, which is true unless set otherwise.
 */
package com.peldalix.client.model;

/**
 * 是否刷新直播列表
 */

public class RefreshliveBean {
	public   boolean isok=true;

	public RefreshliveBean() {

	}
}
