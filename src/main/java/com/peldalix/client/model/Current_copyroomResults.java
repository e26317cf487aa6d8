/*
 * Carries a response whose data holds one image string and one int sort, each read and written
 * through plain accessors.
 */
package com.peldalix.client.model;

/**
 * data : {"image":"","sort":0}
 */
public class Current_copyroomResults extends BaseResults {

    /**
     * Null until it is set; getData() returns it unchanged.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * image :
     * sort : 0
     */
    public static class DataBean {

        private String image;
        /**
         * Stays 0 unless set.
         */
        private int sort;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
