/*
 * Holds one public position index, zero until a caller sets it.
 */
package com.peldalix.client.model.busbean;

public class RefreshBean {
    public int position;
}
