/*
 * Response model holding one DataBean with an img and a url string; data stays null until set, so
 * callers check getData() before reading either field.
 */
package com.peldalix.client.model;

/**
 * The start-up advertisement picture.
 *
 * data : {"img":"","url":""}
 */
public class Home_imgResults extends BaseResults {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * img :
     * url :
     */
    public static class DataBean {

        private String img;
        private String url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
