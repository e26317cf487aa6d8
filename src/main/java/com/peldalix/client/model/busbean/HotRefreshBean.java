/*
 * Empty class with no state, so only its type matters.
 */
package com.peldalix.client.model.busbean;

public class HotRefreshBean {
}
