/*
 * Holds a result whose data is a flat list of goods rows, each with six strings and one int.
 * Header rows and the others arrive in the same list, so a caller splits them by testing
 * goods_type. A null goods_type must be handled as well as an empty one.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"goods_id":"","goods_type":"","goods_title":"","goods_img":"","goods_price":"","goods_exchange_score":0,"tips":""}]
 */
public class Score_goodsResults extends BaseResults {

    /**
     * Null until set; an empty list has neither header rows nor others.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * goods_type "week_new_update" marks the goods shown in the header; the others have an empty
     * type.
     *
     * goods_id :
     * goods_type :
     * goods_title :
     * goods_img :
     * goods_price :
     * goods_exchange_score : 0
     * tips :
     */
    public static class DataBean {

        private String goods_id;
        /**
         * Compare with "week_new_update".equals(goods_type) so a null type yields false instead of
         * throwing.
         */
        private String goods_type;
        private String goods_title;
        private String goods_img;
        /**
         * goods_price is text while goods_exchange_score is an int; e.g. a row may hold "99.00"
         * and 500. The two are never converted into each other here.
         */
        private String goods_price;
        private int goods_exchange_score;
        /**
         * tips may be null or empty; it is stored exactly as given.
         */
        private String tips;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_type() {
            return goods_type;
        }

        public void setGoods_type(String goods_type) {
            this.goods_type = goods_type;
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

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public int getGoods_exchange_score() {
            return goods_exchange_score;
        }

        public void setGoods_exchange_score(int goods_exchange_score) {
            this.goods_exchange_score = goods_exchange_score;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }
    }
}
