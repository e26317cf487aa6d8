/*
 * Holds a single public int, type, initialised to zero.
 */
package com.peldalix.client.model.busbean;

public class LiveCenterEventDElownBean {
    public int type = 0;
}
