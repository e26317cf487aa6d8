/*
 * Holds one package-private int, type, which is zero until assigned.
 */
package com.peldalix.client.model.busbean;

public class GiftOparateBean {
    int type;
}
