/*
 * Holds one image entry with an int id, an image URL and an int push status; both ints read 0
 * until they are set.
 */
package com.peldalix.client.model;

public class HotImageDetailBean {

    private int id;
    private String live_img;
    private int push_status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLive_img() {
        return live_img;
    }

    public void setLive_img(String live_img) {
        this.live_img = live_img;
    }

    public int getPush_status() {
        return push_status;
    }

    public void setPush_status(int push_status) {
        this.push_status = push_status;
    }
}
