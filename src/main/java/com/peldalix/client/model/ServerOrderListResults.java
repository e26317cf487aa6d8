/*
 * Holds a response with a list of DataBean entries, each describing one appointment order: ids and
 * serial number, creation time, status, item name, image, price and duration, counts, and service
 * code, tip and QR text. Numbers come in mixed forms: appoint_id, status and appoint_num are ints,
 * while the prices and buy_num are Strings. No method converts between them.
 */
package com.peldalix.client.model;

import java.util.List;

public class ServerOrderListResults extends BaseResults {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested entry; int fields read 0 when unset and String fields stay null.
     */
    public static class DataBean {

        private int appoint_id;
        private String create_time;
        private String appoint_sn;
        /**
         * status is a primitive int, so an entry whose status was never set reads 0 and can't be
         * told from a real 0.
         */
        private int status;
        /**
         * item_price and sum_price are Strings, so totals need parsing first: new
         * BigDecimal("19.90") multiplied by 2 gives 39.80. Double.parseDouble throws on null.
         */
        private String item_price;
        private String item_name;
        /**
         * appoint_num is an int while buy_num is a String, so comparing the two counts needs
         * Integer.parseInt, which throws NumberFormatException on empty or non-numeric text.
         */
        private int appoint_num;
        private String item_img;
        private String duration;
        /**
         * id_interestrate and item_id are public with no accessors and, unlike appoint_id, are
         * Strings.
         */
        public String id_interestrate;
        public String item_id;
        private String buy_num;
        private String code_service;
        private String code_service_tips;
        private String qrcode_service;
        private String sum_price;

        public int getAppoint_id() {
            return appoint_id;
        }

        public void setAppoint_id(int appoint_id) {
            this.appoint_id = appoint_id;
        }

        public String getAppoint_sn() {
            return appoint_sn;
        }

        public void setAppoint_sn(String appoint_sn) {
            this.appoint_sn = appoint_sn;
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

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public String getItem_price() {
            return item_price;
        }

        public void setItem_price(String item_price) {
            this.item_price = item_price;
        }

        public int getAppoint_num() {
            return appoint_num;
        }

        public void setAppoint_num(int appoint_num) {
            this.appoint_num = appoint_num;
        }

        public String getCode_service() {
            return code_service;
        }

        public void setCode_service(String code_service) {
            this.code_service = code_service;
        }

        public String getQrcode_service() {
            return qrcode_service;
        }

        public void setQrcode_service(String qrcode_service) {
            this.qrcode_service = qrcode_service;
        }


        public String getBuy_num() {
            return buy_num;
        }

        public void setBuy_num(String buy_num) {
            this.buy_num = buy_num;
        }

        public String getCode_service_tips() {
            return code_service_tips;
        }

        public void setCode_service_tips(String code_service_tips) {
            this.code_service_tips = code_service_tips;
        }

        public String getSum_price() {
            return sum_price;
        }

        public void setSum_price(String sum_price) {
            this.sum_price = sum_price;
        }
    }
}
