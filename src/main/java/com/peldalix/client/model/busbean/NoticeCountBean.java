/*
 * Holds one public mutable count, which starts at zero.
 */
package com.peldalix.client.model.busbean;

public class NoticeCountBean {
    public int count = 0;
}
