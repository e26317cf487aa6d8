/*
 * Carries one exchange order under data, and data is a single object, not a list. DataBean keeps
 * one field per key of the sample JSON, each with a plain getter and setter and no other logic.
 * Every value is a String except status, so the reader must parse anything numeric before doing
 * arithmetic with it.
 */
package com.peldalix.client.model;


/**
 * data : {"order_id":"","order_sn":"","act_name":"","create_time":"","status":0,"goods_img":"","goods_title":"","goods_property":"","goods_exchange_score":"","goods_price":"","goods_num":""}
 * (one order: MyScoreFragment wraps it in a one-element list)
 */
public class Exchange_orderResults extends BaseResults {

    /**
     * A single object that is null until set, so check it for null before reading any DataBean
     * field.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * order_id :
     * order_sn :
     * act_name :
     * create_time :
     * status : 0
     * goods_img :
     * goods_title :
     * goods_property :
     * goods_exchange_score :
     * goods_price :
     * goods_num :
     */
    public static class DataBean {

        /**
         * Every String field starts as null, not as an empty string, so display code must handle
         * null before calling String methods on it.
         */
        private String order_id;
        private String order_sn;
        private String act_name;
        private String create_time;
        /**
         * The only int in the bean. It starts at 0, which is also the sample's value, so a status
         * that was never set cannot be told apart from a real 0.
         */
        private int status;
        private String goods_img;
        private String goods_title;
        private String goods_property;
        /**
         * The score, price and count are kept as text, for example "120" rather than 120. Convert
         * them with Integer.parseInt or new BigDecimal before comparing or adding them; both throw
         * on an empty string, and new BigDecimal throws on null.
         */
        private String goods_exchange_score;
        private String goods_price;
        private String goods_num;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getAct_name() {
            return act_name;
        }

        public void setAct_name(String act_name) {
            this.act_name = act_name;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getGoods_title() {
            return goods_title;
        }

        public void setGoods_title(String goods_title) {
            this.goods_title = goods_title;
        }

        public String getGoods_property() {
            return goods_property;
        }

        public void setGoods_property(String goods_property) {
            this.goods_property = goods_property;
        }

        public String getGoods_exchange_score() {
            return goods_exchange_score;
        }

        public void setGoods_exchange_score(String goods_exchange_score) {
            this.goods_exchange_score = goods_exchange_score;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(String goods_price) {
            this.goods_price = goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }
    }
}
