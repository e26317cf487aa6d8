/*
 * Response model holding one DataBean with a category id and a category image string, keyed as in
 * the JSON sample above.
 */
package com.peldalix.client.model;

/**
 * data : {"cate_id":0,"cate_img":""}
 */
public class ItemCategoryResults extends BaseResults {

    /**
     * Null until set, so check getData() before use.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * cate_id : 0
     * cate_img :
     */
    public static class DataBean {

        /**
         * Primitive int, so an absent cate_id reads as 0, the same value the sample shows.
         */
        private int cate_id;
        private String cate_img;

        public int getCate_id() {
            return cate_id;
        }

        public void setCate_id(int cate_id) {
            this.cate_id = cate_id;
        }

        public String getCate_img() {
            return cate_img;
        }

        public void setCate_img(String cate_img) {
            this.cate_img = cate_img;
        }
    }
}
