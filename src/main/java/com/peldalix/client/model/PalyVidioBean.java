/*
 * Holds live_id and type behind accessors plus two public int fields, and prints all four in
 * toString.
 */
package com.peldalix.client.model;

public class PalyVidioBean {
    private String live_id;
    private String type;
    public int is_list;
    public int categroy_id;

    public PalyVidioBean() {
    }

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Concatenation turns a null String into "null", so with live_id "7" and nothing else set
        // this gives PalyVidioBean{live_id='7', type='null', is_list=0, categroy_id=0}.
        return "PalyVidioBean{" +
                "live_id='" + live_id + '\'' +
                ", type='" + type + '\'' +
                ", is_list=" + is_list +
                ", categroy_id=" + categroy_id +
                '}';
    }
}
