/*
 * Holds an appointment item list whose data is a JSON array, so data is a List of DataBean rather
 * than a single object as in the about or anchor responses.
 */
package com.peldalix.client.model;

import java.util.List;

/**
 * data : [{"item_name":"","item_img":"","item_price":"","duration":"","buy_num":""}]
 */
public class AppointItemListResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Stores the given list by reference; no copy is made.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * item_name :
     * item_img :
     * item_price :
     * duration :
     * buy_num :
     */
    public static class DataBean {

        /**
         * All five values are Strings, item_price and buy_num included, so they read null rather
         * than 0 when unset and must be parsed before any arithmetic.
         */
        private String item_name;
        private String item_img;
        private String item_price;
        private String duration;
        private String buy_num;

        public String getItem_name() {
            return item_name;
        }

        public void setItem_name(String item_name) {
            this.item_name = item_name;
        }

        public String getItem_img() {
            return item_img;
        }

        public void setItem_img(String item_img) {
            this.item_img = item_img;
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
    }
}
