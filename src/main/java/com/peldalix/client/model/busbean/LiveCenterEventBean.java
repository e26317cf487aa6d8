/*
 * Carries one public int, type, which starts at zero until set.
 */
package com.peldalix.client.model.busbean;

public class LiveCenterEventBean {
    public int type = 0;
}
