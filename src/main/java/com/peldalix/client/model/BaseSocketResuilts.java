/*
 * Base of live socket frames; a reader picks the subclass by type, and type stays 0 if it is never
 * set.
 */
package com.peldalix.client.model;

/**
 * Frame received on the live room's web socket; type tells which kind of frame it is.
 *
 * type : 0
 */
public class BaseSocketResuilts {

    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
