/*
 * Carries one settlement summary under data as a single DataBean. It holds the store, the item
 * with its price and duration, two counts and a total, all as strings with plain accessors.
 * Nothing here computes sum_price from item_price and the counts; the total is read as given, so a
 * screen that shows both relies on the payload to agree.
 */
package com.peldalix.client.model;

/**
 * data : {"store_name":"","store_tel":"","address":"","item_img":"","item_name":"","item_price":"","duration":"","buy_num":"","num":"","sum_price":""}
 */
public class GetSettlementResults extends BaseResults {

    /**
     * One object, not a list. It is null until set, so read it only after a null check.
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
     * store_tel :
     * address :
     * item_img :
     * item_name :
     * item_price :
     * duration :
     * buy_num :
     * num :
     * sum_price :
     */
    public static class DataBean {

        private String store_name;
        private String store_tel;
        private String address;
        private String item_img;
        private String item_name;
        /**
         * item_price and sum_price are text such as "99.00", so convert them with new BigDecimal
         * before any arithmetic. It throws NumberFormatException on an empty string and
         * NullPointerException on null.
         */
        private String item_price;
        private String duration;
        /**
         * buy_num and num are two separate count fields, both strings; neither is derived from the
         * other here.
         */
        private String buy_num;
        private String num;
        private String sum_price;

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public String getStore_tel() {
            return store_tel;
        }

        public void setStore_tel(String store_tel) {
            this.store_tel = store_tel;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
        }

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }
    }
}
