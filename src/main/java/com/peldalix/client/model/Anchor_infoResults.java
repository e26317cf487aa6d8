/*
 * Holds the data object of the anchor info response: address, gz_num and fs_num as strings and
 * score as an int, all inside DataBean.
 */
package com.peldalix.client.model;

/**
 * data : {"address":"","gz_num":"","fs_num":"","score":0}
 */
public class Anchor_infoResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * address :
     * gz_num :
     * fs_num :
     * score : 0
     */
    public static class DataBean {

        private String address;
        private String gz_num;
        private String fs_num;
        /**
         * An int, unlike the string fields beside it, so it reads 0 rather than null before it is
         * set, and a sample value of 0 can't be told from an unset one.
         */
        private int score;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGz_num() {
            return gz_num;
        }

        public void setGz_num(String gz_num) {
            this.gz_num = gz_num;
        }

        public String getFs_num() {
            return fs_num;
        }

        public void setFs_num(String fs_num) {
            this.fs_num = fs_num;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }
    }
}
