/*
 * The constructor takes count first and then from, the reverse of field order.
 */
package com.peldalix.client.model.busbean;

public class HotCountBean {
    public HotCountBean(int count, int from) {
        this.from = from;
        this.count = count;
    }

    public int from;
    public int count;
}
