/*
 * Carries one height set by the constructor, still publicly writable afterwards.
 */
package com.peldalix.client.model.busbean;

public class RecycleHeightBean {
    public RecycleHeightBean(int height) {
        this.height = height;
    }

    public int height;
}
