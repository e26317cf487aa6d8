package com.peldalix.client.model.busbean;

public class ScoreCountBean {
    /**
     * The constructor always overwrites the = 0 initializer below.
     */
    public ScoreCountBean(int count) {
        this.count = count;
    }

    public int count = 0;
}
