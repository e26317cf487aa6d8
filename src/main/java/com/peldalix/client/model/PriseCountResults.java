/*
 * Extends BaseSocketResuilts rather than BaseResults. data wraps one int, num, which reads 0 both
 * for a zero count and when never set.
 */
package com.peldalix.client.model;

/**
 * Frame of type 1 on the live room's web socket: the audience count.
 *
 * data : {"num":0}
 */
public class PriseCountResults extends BaseSocketResuilts {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * num : 0
     */
    public static class DataBean {

        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
