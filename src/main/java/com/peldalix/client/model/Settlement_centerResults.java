/*
 * Carries one record in a DataBean: store contact text, one item's title, image, property and
 * count, and two integer scores. The fields mirror the keys in the sample above. Nothing is
 * computed or checked, and a field that is never set stays null or 0.
 */
package com.peldalix.client.model;

/**
 * data : {"store_name":"","mobile":"","address":"","goods_title":"","goods_img":"","goods_property":"","goods_exchange_score":0,"goods_num":"","sum_score":0}
 */
public class Settlement_centerResults extends BaseResults {

    /**
     * Null until setData is called, so callers must check it before reading fields.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * store_name :
     * mobile :
     * address :
     * goods_title :
     * goods_img :
     * goods_property :
     * goods_exchange_score : 0
     * goods_num :
     * sum_score : 0
     */
    public static class DataBean {

        private String store_name;
        private String mobile;
        private String address;
        private String goods_title;
        private String goods_img;
        private String goods_property;
        /**
         * An int, so an unset value reads as 0, not null, and cannot be told apart from a real 0.
         */
        private int goods_exchange_score;
        /**
         * Text, not a number, even though it sits beside integer scores; a caller that adds or
         * compares it must parse it first and handle non-numeric or null text.
         */
        private String goods_num;
        /**
         * Held on its own; nothing here checks that it matches goods_exchange_score, goods_num or
         * any combination of them.
         */
        private int sum_score;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_property() {
            return goods_property;
        }

        public void setGoods_property(String goods_property) {
            this.goods_property = goods_property;
        }

        public int getGoods_exchange_score() {
            return goods_exchange_score;
        }

        public void setGoods_exchange_score(int goods_exchange_score) {
            this.goods_exchange_score = goods_exchange_score;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public int getSum_score() {
            return sum_score;
        }

        public void setSum_score(int sum_score) {
            this.sum_score = sum_score;
        }
    }
}
