/*
 * Response model holding one DataBean with a single img string; data stays null until set, so
 * check getData() before getImg().
 */
package com.peldalix.client.model;

/**
 * data : {"img":""}
 */
public class Live_signupResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * img :
     */
    public static class DataBean {

        private String img;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }
    }
}
